package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class DismissDialogListener2
implements DialogInterface.OnClickListener {
  final TabWebFragment fragment;

  DismissDialogListener2(TabWebFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
