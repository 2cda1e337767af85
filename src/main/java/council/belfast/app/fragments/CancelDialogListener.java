/*
 * Cancels the dialog, then synchronously pops the top back-stack entry of the host activity held
 * by the given NestedTabsFragment.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final NestedTabsFragment fragment;
  
  CancelDialogListener(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
      this.fragment.activity.getSupportFragmentManager().popBackStackImmediate();
  }
}
