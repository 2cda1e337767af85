/*
 * Click handler that delegates to showDocuments on the report details fragment, ignoring which
 * view was clicked.
 */
package council.belfast.app.fragments;

import android.view.View;

class ShowDocumentsClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;

  ShowDocumentsClickListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View v) {
    fragment.showDocuments();
  }
}
