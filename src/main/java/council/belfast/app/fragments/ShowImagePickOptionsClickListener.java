/*
 * Click handler that calls showImagePickOptions on the report details fragment, whichever view was
 * clicked.
 */
package council.belfast.app.fragments;

import android.view.View;

class ShowImagePickOptionsClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;

  ShowImagePickOptionsClickListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View v) {
    fragment.showImagePickOptions();
  }
}
