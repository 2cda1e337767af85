/*
 * View click handler that only dismisses the dialog it was built with; the click does not touch
 * the held report details fragment.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;
  final Dialog dialog;

  DialogCloseClickListener(ReportDetailsFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
  }
}
