/*
 * Dialog button handler for report details dialogs whose whole action is to dismiss the dialog
 * that was clicked.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissOnlyListener
implements DialogInterface.OnClickListener {
  final ReportDetailsFragment fragment;

  DismissOnlyListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
