/*
 * Dialog listener constructed with an AllocateActivity. The activity is stored in a field that
 * onClick does not read.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class AllocateDismissDialogListener implements DialogInterface.OnClickListener {
  final AllocateActivity activity;

  AllocateDismissDialogListener(AllocateActivity activity) {
    this.activity = activity;
  }

  /**
   * Only dismisses the dialog; the activity stays open.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();

  }
}
