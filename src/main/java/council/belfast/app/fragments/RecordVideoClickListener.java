/*
 * Closes the dialog it was given and only then calls recordVideo on the report details fragment.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class RecordVideoClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;
  final Dialog dialog;

  RecordVideoClickListener(ReportDetailsFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
    fragment.recordVideo();
  }
}
