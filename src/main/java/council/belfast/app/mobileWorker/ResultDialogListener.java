package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ResultDialogListener implements DialogInterface.OnClickListener {
  final int requestCode;
  final AllocateActivity activity;

  ResultDialogListener(AllocateActivity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  /**
   * For request code 1 the activity returns RESULT_OK to its caller and closes. Any other code
   * only dismisses the dialog.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (requestCode == 1) {
      Intent returnIntent = new Intent();
      activity.setResult(Activity.RESULT_OK, returnIntent);
      activity.finish();
    }
  }
}
