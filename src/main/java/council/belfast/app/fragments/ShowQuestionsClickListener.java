/*
 * Click handler that calls showQuestionsFragment on the report details fragment, whichever view
 * was clicked.
 */
package council.belfast.app.fragments;

import android.view.View;

class ShowQuestionsClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;

  ShowQuestionsClickListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View v) {
    fragment.showQuestionsFragment();
  }
}
