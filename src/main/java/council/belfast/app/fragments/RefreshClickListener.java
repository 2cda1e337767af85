package council.belfast.app.fragments;

import android.view.View;

/**
 * Passes the click on to refresh.
 */
class RefreshClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;

  RefreshClickListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View view) {
    fragment.refresh();
  }
}
