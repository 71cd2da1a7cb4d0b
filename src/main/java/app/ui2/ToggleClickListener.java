package app.ui2;

import android.view.View;

import runtime.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {
  public final boolean enabled;
  public final MyOrdersFragment owner;

  public ToggleClickListener(boolean enabled, MyOrdersFragment owner) {
    this.enabled = enabled;
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    int initialCount = MyOrdersFragment.initialCount;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    if (enabled) {
      owner.showInHomeActivity(new AccountFragment2());
    } else {
      owner.showInHomeActivity(new CheckoutFragment());
    }
  }
}
