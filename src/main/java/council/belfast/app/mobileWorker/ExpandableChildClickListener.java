/*
 * Handles a child tap in FilterResultListActivity's expandable dialog. groupPosition indexes
 * groupNames, whose name is the key into childrenByGroup, and childPosition picks the JSON record
 * whose user_id is passed with "MOBILE_MANAGER" to a new CallRequestTask. activity.dialog is
 * dismissed even when the lookup throws, and false is returned.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONObject;

class ExpandableChildClickListener implements ExpandableListView.OnChildClickListener {

    final FilterResultListActivity activity;

    ExpandableChildClickListener(FilterResultListActivity context) {

        this.activity = context;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        try {

            JSONArray person = activity.childrenByGroup
                    .get(activity.groupNames.get(groupPosition));
            JSONObject object = person.getJSONObject(childPosition);

            FilterResultListActivity.CallRequestTask getMobileTM = activity.new CallRequestTask();
            getMobileTM.execute("MOBILE_MANAGER",
                    object.getString("user_id"));

        } catch (Exception e) {

        }

        activity.dialog.dismiss();

        return false;
    }
}
