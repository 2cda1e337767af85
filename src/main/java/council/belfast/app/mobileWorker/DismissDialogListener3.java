package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
  final AllocateActivity activity;

  DismissDialogListener3(AllocateActivity activity) {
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
