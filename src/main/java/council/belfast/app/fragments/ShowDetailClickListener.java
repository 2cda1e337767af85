/*
 * Click handler that delegates to showDetailFragment on the report details fragment; the clicked
 * view is not consulted.
 */
package council.belfast.app.fragments;

import android.view.View;

class ShowDetailClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;

  ShowDetailClickListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View v) {
    fragment.showDetailFragment();
  }
}
