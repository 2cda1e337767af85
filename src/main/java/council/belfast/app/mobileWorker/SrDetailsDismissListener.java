/*
 * Dialog button listener that closes the dialog it belongs to. It keeps the fragment it is given,
 * but onClick never reads it.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class SrDetailsDismissListener implements DialogInterface.OnClickListener {
  final SrDetailsFragment fragment;

  SrDetailsDismissListener(SrDetailsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Neutral button for showAlert; it only dismisses the dialog.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
