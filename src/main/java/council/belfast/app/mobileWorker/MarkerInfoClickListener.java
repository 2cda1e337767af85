/*
 * Opens the details screen for the user behind a tapped marker info window. It matches the
 * marker's snippet against the emails of the users the fragment has loaded.
 */
package council.belfast.app.mobileWorker;

import com.google.android.gms.maps.GoogleMap;

class MarkerInfoClickListener implements GoogleMap.OnInfoWindowClickListener {
    final MonitorMapFragment.LoadUsersTask task;

    MarkerInfoClickListener(MonitorMapFragment.LoadUsersTask loadusertask) {
        task = loadusertask;
    }
    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {

        // handleResponse sets each marker's snippet to that user's email, so the snippet serves as
        // the lookup key.
        String userEmail=marker.getSnippet();
        String userId="";
        // The email comparison ignores case and the first match wins. Users with a null email are
        // skipped. If nothing matches, userId stays empty and the details fragment is still opened
        // with that empty id.
        for (int i=0;i<task.getFragment().owners.getUSERS().size();i++){
            if (task.getFragment().owners.getUSERS().get(i).getEMAIL()!=null &&  task.getFragment().owners.getUSERS().get(i).getEMAIL().equalsIgnoreCase(userEmail)){
                userId=task.getFragment().owners.getUSERS().get(i).getUSER_ID();
                break;
            }
        }

        task.getFragment().showDetailFragment(userId);
    }

}
