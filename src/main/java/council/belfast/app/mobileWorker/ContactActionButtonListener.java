/*
 * Handles taps on the action buttons of FilterResultListActivity's contact rows. It reads the same
 * tag of a JSON record and an action code joined by "###" as ActionButtonClickListener, but
 * matches the MMC_* codes and MMA_OWNERS. Call options fill the shared childrenByGroup and
 * groupNames with up to three groups. Directions open Google Maps from HomeFragment's coordinates
 * to the record's coordinates, and owners and allocation start their screens. Any exception is
 * caught inside onClick.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.utils.Logger;

import org.json.JSONObject;

class ContactActionButtonListener implements View.OnClickListener {

    final FilterResultListActivity activity;

    ContactActionButtonListener(FilterResultListActivity context) {

        this.activity = context;
    }

    @Override
    public void onClick(View arg0) {

        try {

            String objectACTION = ((Button) arg0).getTag().toString();

            String[] parts = objectACTION.split("###");
            JSONObject object = new JSONObject(parts[0]);
            String ACTION = parts[1];
            Logger.logError(getClass(), "CODE:" + ACTION);
            Logger.logError(getClass(), "OBJECT:" + object.toString());

            if (ACTION.equalsIgnoreCase("MMC_CALL_OPTIONS")) {

                // Cleared before the try, so the dialog shows no groups from a previous tap. Keys
                // are then added in the order Owners, Contacts, Contributors, which become group
                // positions 0, 1 and 2 when all three are present.
                activity.childrenByGroup.clear();
                activity.groupNames.clear();

                try {

                    if (object.has("Owners")) {

                        activity.childrenByGroup.put("Owners",
                                object.getJSONArray("Owners"));
                        activity.groupNames.add("Owners");
                    }

                    if (object.has("Contacts")) {

                        activity.childrenByGroup.put("Contacts",
                                object.getJSONArray("Contacts"));
                        activity.groupNames.add("Contacts");
                    }

                    if (object.has("Contributors")) {

                        activity.childrenByGroup.put("Contributors",
                                object.getJSONArray("Contributors"));
                        activity.groupNames.add("Contributors");
                    }

                } catch (Exception e) {
                }

                // Runs even if reading a group threw, and shows the groups added up to that point.
                activity.showExpandableDialog();

            } else if (ACTION.equalsIgnoreCase("MMC_DIRECTIONS")) {

                try {

                    // Both keys must be present, or the tap does nothing. This record uses
                    // latitude and longitude, where the MMA_DIRECTIONS branch reads the incident_
                    // keys.
                    if (object.has("latitude")
                            && object.has("longitude")) {

                        String latitude = object
                                .getDouble("latitude")
                                + "";
                        String longitude = object
                                .getDouble("longitude")
                                + "";
                        String url = "http://maps.google.com/maps?saddr="
                                + HomeFragment.latitude + ","
                                + HomeFragment.longitude + "&daddr="
                                + latitude + "," + longitude;

                        Intent intent = new Intent(
                                android.content.Intent.ACTION_VIEW, Uri
                                .parse(url));

                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        activity.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (ACTION.equalsIgnoreCase("MMC_SLA")) {

            } else if (ACTION.equalsIgnoreCase("MMA_OWNERS")) {

                Intent intent = new Intent(activity,
                        OwnersListActivity.class);
                intent.putExtra("TAB", activity.tab);
                // This branch reads task_id, not report_id. It has no inner try, so a missing key
                // falls to the outer catch and nothing opens.
                intent.putExtra("TASK_ID", object.getInt("task_id"));
                intent.putExtra("OWNERS_DATA", object.toString());
                activity.startActivity(intent);

            } else if (ACTION
                    .equalsIgnoreCase("MMC_ALLOCATE_WORK")) {

                try {
                    Intent intent = new Intent(
                            activity,
                            AllocateActivity.class);
                    intent.putExtra(
                            "JSONOBJECT",
                            object.toString());
                    intent.putExtra("TYPE",
                            activity.currentType);
                    // Saves, on the activity, the row position of the tapped button before the
                    // allocation screen starts under request code 1006.
                    activity.pendingPosition = activity.listView.getPositionForView(arg0);
                    activity.startActivityForResult(
                            intent, 1006);

                } catch (Exception e) {

                }

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
