/*
 * Click handler that shows the dashboard in the home activity when built with enabled set to true,
 * and the login screen otherwise. The choice is fixed at construction.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {
  public final boolean enabled;
  public final MyOrdersFragment owner;

  public ToggleClickListener(boolean enabled, MyOrdersFragment owner) {
    this.enabled = enabled;
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    if (enabled) {
      // A new fragment instance is created on every click.
      owner.showInHomeActivity(new DashboardFragment());
    } else {
      owner.showInHomeActivity(new LoginFragment());
    }
  }
}
