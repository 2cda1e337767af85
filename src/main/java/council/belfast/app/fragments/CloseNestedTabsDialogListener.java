/*
 * NestedTabsFragment dialog button handler: dismiss() closes the dialog on any button and still
 * calls the dialog's OnDismissListener, if one was set.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog by dismissing it. No cancel listener runs.
 */
class CloseNestedTabsDialogListener implements DialogInterface.OnClickListener {
  final NestedTabsFragment fragment;
  
  CloseNestedTabsDialogListener(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
  }
}
