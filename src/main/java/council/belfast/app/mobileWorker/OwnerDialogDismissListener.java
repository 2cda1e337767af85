/*
 * Dialog button handler that dismisses the dialog it belongs to, whichever button index it is
 * given.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class OwnerDialogDismissListener implements DialogInterface.OnClickListener {
  final AllocateActivity.FetchOwnersTask owner;

  OwnerDialogDismissListener(AllocateActivity.FetchOwnersTask owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
