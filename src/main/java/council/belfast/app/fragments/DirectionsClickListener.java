/*
 * Launches directions in the Google Maps app from MCSApplication's last latitude and longitude to
 * the fragment's selectedLat and selectedLng, then tells the shared list adapter its data changed.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import council.belfast.app.MCSApplication;

class DirectionsClickListener implements android.view.View.OnClickListener {

    DirectionsClickListener(council.belfast.app.fragments.MobileWorkerListFragment.ReportListAdapter reportlistadapter)
    {
        host = reportlistadapter;
    }

    @Override
    public void onClick(View v)
    {
        // For example, a last position of 54.6,-5.93 and a selection of 54.59,-5.92 give the query
        // saddr=54.6,-5.93&daddr=54.59,-5.92.
        String str = (new StringBuilder()).append("http://maps.google.com/maps?saddr=").append(MCSApplication.lastLatitude).append(",").append(MCSApplication.lastLongitude).append("&daddr=").append(String.valueOf(host.fragment.selectedLat)).append(",").append(String.valueOf(host.fragment.selectedLng)).toString();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
        // Naming the Maps activity makes the intent explicit; without that app installed,
        // startActivity throws ActivityNotFoundException.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        host.fragment.currentActivity.startActivity(intent);
        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
    }

    final council.belfast.app.fragments.MobileWorkerListFragment.ReportListAdapter host;
}
