/*
 * Opens the location screen when the report has coordinates; if either coordinate is null, it
 * shows the no-location message instead.
 */
package council.belfast.app.fragments;

import android.view.View;

class LocationCheckClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;

  LocationCheckClickListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View view) {
    if ((fragment.reportData.getLatitude() != null) && (fragment.reportData.getLongitude() != null))
    {
      // If both coordinates are non-null but either is empty, nothing happens: no screen and no
      // message.
      if ((!fragment.reportData.getLatitude().equals("")) && (!fragment.reportData.getLongitude().equals(""))) {
        fragment.showLocationFragment();
      }
    } else {
      fragment.showMessage(fragment.textMessages.getNO_LOCATION_AVAILABLE(), "");
    }
  }
}
