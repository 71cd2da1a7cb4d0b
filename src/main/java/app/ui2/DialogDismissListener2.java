/*
 * Dialog button handler that dismisses the dialog held by the owning ProfileFragment, whichever
 * button was pressed.
 */
package app.ui2;

import android.app.Dialog;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
  public final ProfileFragment owner;

  public DialogDismissListener2(ProfileFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    int DEFAULT_ARG = ProfileFragment.DEFAULT_ARG;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Dialog mDialog = owner.mDialog;
    // mDialog must be assigned before any button can be pressed. If it is still null, an
    // uninitialized-property exception is thrown instead of dismissing.
    if (mDialog == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mDialog");
      throw null;
    }
    mDialog.dismiss();
  }
}
