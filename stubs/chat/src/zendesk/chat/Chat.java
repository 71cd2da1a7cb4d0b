package zendesk.chat;

import android.content.Context;

/**
 * Stand-in for the Zendesk Chat SDK's entry point (README "Stand-ins"): no chat service can be reached here, so
 * {@link #init} only keeps the account it was given and {@link #providers()} hands out a provider that keeps the
 * visitor's messages in memory.
 */
public enum Chat {
    INSTANCE;

    private Providers providers;
    private String accountKey;

    public void init(Context context, String accountKey, String appId) {
        if (providers == null || !accountKey.equals(this.accountKey)) {
            providers = new Providers();
        }
        this.accountKey = accountKey;
    }

    /** null until {@link #init} was called. */
    public Providers providers() {
        return providers;
    }

    public String getAccountKey() {
        return accountKey;
    }
}
