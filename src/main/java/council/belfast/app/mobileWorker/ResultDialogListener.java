package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ResultDialogListener implements DialogInterface.OnClickListener {
  final int result;
  final AllocateActivity activity;

  ResultDialogListener(AllocateActivity activity, int result) {
    this.activity = activity;
    this.result = result;
  }

  /**
   * For result 1 the activity returns RESULT_OK to its caller and closes. Any other code
   * only dismisses the dialog.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (result == 1) {
      Intent returnIntent = new Intent();
      activity.setResult(Activity.RESULT_OK, returnIntent);
      activity.finish();
    }
  }
}
