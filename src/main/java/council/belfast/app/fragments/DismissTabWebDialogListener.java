/*
 * TabWebFragment dialog button handler; dismiss() on a dialog that is already closed does nothing,
 * so repeated clicks have no further effect.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class DismissTabWebDialogListener
implements DialogInterface.OnClickListener {
  final TabWebFragment fragment;

  DismissTabWebDialogListener(TabWebFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
