/*
 * Rebuilds the monitor map's user tiles on every change to the search text, from the users that
 * the fragment's searchUsers matches.
 */
package council.belfast.app.mobileWorker;

import android.support.v7.widget.SearchView;

import council.belfast.app.mobileWorker.pojos.USERS;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MonitorMapFragment fragment;

    SearchQueryListener(MonitorMapFragment monitormapfragment){
        fragment = monitormapfragment;
    }
    @Override
    public boolean onQueryTextChange(String searchText) {

        Logger.logError(getClass(), "onQueryTextChange" +searchText );


        ArrayList<USERS> searchUsersList=fragment.searchUsers(searchText);

        // populateUserViews also clears the container, so only the search results remain shown.
        fragment.userImageContainer.removeAllViews();
        fragment.populateUserViews(searchUsersList,fragment.userImageContainer);

        // Returning false leaves the SearchView's default handling in place.
        return false;
    }
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }
}
