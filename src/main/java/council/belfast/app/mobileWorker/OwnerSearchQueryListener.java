/*
 * Search box listener for the owner picker in AllocateActivity. Each change of text asks the
 * activity for the users that match. It then empties the owner image container and refills it with
 * views for those users.
 */
package council.belfast.app.mobileWorker;

import android.widget.SearchView;

import council.belfast.app.mobileWorker.pojos.USERS;

import java.util.ArrayList;

class OwnerSearchQueryListener implements SearchView.OnQueryTextListener {
  final AllocateActivity activity;

  OwnerSearchQueryListener(AllocateActivity activity) {
    this.activity = activity;
  }

  /**
   * Submitting adds nothing, since the list is already filtered on every change.
   */
  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  /**
   * Rebuilds the owner images from the users that match the typed text. Returning false leaves
   * default handling to the SearchView.
   */
  @Override
  public boolean onQueryTextChange(String newText) {
    ArrayList<USERS> users = activity.filterUsers(newText);
    // Clearing first keeps earlier matches from staying beside the new ones.
    activity.ownerImageContainer.removeAllViews();
    activity.addOwnerViews(users, activity.ownerImageContainer);
    return false;
  }
}
