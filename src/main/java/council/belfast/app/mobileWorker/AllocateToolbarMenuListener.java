/*
 * Handles taps on the allocation screen's toolbar menu. For action_assign it checks the network
 * and hides the keyboard. When online with owners selected, it joins the selected owner and
 * contributor ids and starts AllocateOwnerTask with the supervisor comment. When online with no
 * owner it shows the select-owner error, and when offline it offers a dialog leading to the
 * wireless settings.
 */
package council.belfast.app.mobileWorker;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import council.belfast.app.R;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

class AllocateToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
  final AllocateActivity activity;

  AllocateToolbarMenuListener(AllocateActivity activity) {
    this.activity = activity;
  }

  /**
   * Only action_assign is handled, and every item click is reported as consumed.
   */
  @Override
  public boolean onMenuItemClick(MenuItem item) {

    if (item.getItemId() == R.id.action_assign) {
      // Network state is read once here and decides the branch below.
      boolean networkAvailable = AppUtils.isNetworkAvailable(activity);
      activity.hasSelectedOwners();
      // The keyboard is hidden before any dialog or task starts.
      AppUtils.hideKeyboard(activity, activity.getCurrentFocus());
      if (networkAvailable) {
        // Only owners are required. Contributors may be empty, in which case an empty contributor
        // string is sent.
        if (activity.hasSelectedOwners()) {
          // The supervisor comment is sent as typed, with no trimming or length check.
          String comment = activity.supervisorComments.getText().toString();

          // Ids are joined with ":" and the trailing separator is removed, so owners 12 and 34
          // give "12:34" and an empty list gives "".
          String owners = "";
          for (int i = 0; i < activity.selectedOwners.size(); i++) {
            owners = owners + activity.selectedOwners.get(i) + ":";
          }
          // Contributors are joined the same way. For example, 7 and 8 become "7:8" once the
          // trailing colon is removed.
          String cons = "";
          for (int i = 0; i < activity.selectedContributors.size(); i++) {
            cons = cons + activity.selectedContributors.get(i) + ":";
          }
          String ownersIDs = owners;
          if (ownersIDs.endsWith(":")) {
            ownersIDs = ownersIDs.substring(0, ownersIDs.length() - 1);
          }
          String contributorIDs = cons;
          if (contributorIDs.endsWith(":")) {
            contributorIDs = contributorIDs.substring(0, contributorIDs.length() - 1);
          }

          Logger.logError(getClass(), "ContributorIDS:" + contributorIDs);
          Logger.logError(getClass(), "OwnerIDs" + ownersIDs);
          Logger.logError(getClass(), "Comment:" + comment);
          // AllocateOwnerTask receives the comment, the owner ids and the contributor ids in that order.
          activity.new AllocateOwnerTask().execute(comment, ownersIDs, contributorIDs);
        } else {

          // When no owner is selected, the task is not started.
          activity.showSelectOwnerError();
        }
      } else {
        // When offline, one button opens wireless settings and the other does nothing.
        activity.showChoiceDialog(activity.messages.getCOMMON_ALERT(), activity.messages.getCOMMON_CHECK_YOUR_INTERNET(),
            new SettingsClickListener(this), new NoOpClickListener(this));
      }
    }
    return true;
  }
}
