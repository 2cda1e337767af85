package council.belfast.app.fragments;

import android.view.View;

/**
 * Opens the notes list (the notes row of the details screen).
 */
class RefreshClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;

  RefreshClickListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View view) {
    fragment.showNotesFragment();
  }
}
