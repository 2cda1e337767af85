/*
 * Routes taps on the action buttons of FilterResultListActivity's list rows. Each button's tag
 * holds a JSON record and an action code joined by "###"; onClick splits the tag and compares the
 * code, ignoring case, against the MMA_* codes and MM_OWNERS. The call-options branch refills the
 * activity's shared childrenByGroup and groupNames and then opens its expandable dialog. The other
 * branches open a Google Maps route or start the notes, allocation, files, risk, task or owners
 * screens, with extras read from the record. Exceptions are caught inside onClick, so a malformed
 * tag or a missing key ends the tap without propagating.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import council.belfast.app.database.DbQueries;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.mobileWorker.pojos.Risk;
import council.belfast.app.mobileWorker.pojos.ServiceRisk;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ActionButtonClickListener implements View.OnClickListener {

    final FilterResultListActivity activity;

    ActionButtonClickListener(FilterResultListActivity context) {

        this.activity = context;
    }

    @Override
    public void onClick(View arg0) {

        try {

            // A tag of {"report_id":7}###MMA_NOTES gives parts[0] as the JSON text and parts[1] as
            // MMA_NOTES. A tag without the separator leaves parts with one element, so reading
            // parts[1] throws into the outer catch.
            String objectACTION = ((Button) arg0).getTag().toString();

            String[] parts = objectACTION.split("###");
            JSONObject object = new JSONObject(parts[0]);
            String ACTION = parts[1];
            Logger.logError(getClass(), "button_click:" + ACTION);
            Logger.logError(getClass(),
                    "button_click_object:" + object.toString());

            if (ACTION.equalsIgnoreCase("MMA_CALL_OPTIONS")) {

                try {

                    // Both are cleared so that groups from an earlier tap do not remain. The order
                    // of groupNames fixes the group positions that ExpandableChildClickListener
                    // uses to look a group up in childrenByGroup.
                    activity.childrenByGroup.clear();
                    activity.groupNames.clear();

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

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This call sits outside the inner try, so the dialog still opens if reading a
                // group threw, and it shows whatever groups were added before the failure.
                activity.showExpandableDialog();

            } else if (ACTION.equalsIgnoreCase("MMA_DIRECTIONS")) {

                try {

                    // getDouble throws when the key is missing or not numeric, and the inner catch
                    // then skips the map launch. Appending "" turns the double into its decimal
                    // text.
                    String latitude = object
                            .getDouble("incident_latitude")
                            + "";
                    String longitude = object
                            .getDouble("incident_longitude")
                            + "";
                    // The start point comes from HomeFragment's static latitude and longitude and
                    // the destination from the record, for example saddr=1.5,2.5&daddr=3.0,4.0.
                    String url = "http://maps.google.com/maps?saddr="
                            + HomeFragment.latitude + ","
                            + HomeFragment.longitude + "&daddr="
                            + latitude + "," + longitude;

                    Intent intent = new Intent(
                            android.content.Intent.ACTION_VIEW, Uri.parse(url));

                    // Pins the intent to the Google Maps activity; if that component is absent,
                    // startActivity throws ActivityNotFoundException, which the inner catch
                    // absorbs.
                    intent.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    activity.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (ACTION.equalsIgnoreCase("MMA_NOTES")) {

                // Go to Notes History of FORM...
                Logger.logError(getClass(), "Report ID:"
                        + object.getString("report_id"));
                // This branch has no try of its own, so a missing or non-integer report_id falls
                // to the outer catch and no screen opens.
                Intent intent = new Intent(activity,
                        NotesDisplayActivity.class);
                intent.putExtra("REPORT_ID",
                        object.getInt("report_id"));
                intent.putExtra("TYPE", "DISPLAY_NOTE");
                activity.startActivity(intent);

            } else if (ACTION
                    .equalsIgnoreCase("MMA_ALLOCATE_WORK")) {

                try {

                    Intent intent = new Intent(
                            activity,
                            AllocateActivity.class);
                    String obj = object.toString();
                    Logger.logError(getClass(), "Selected Object:"
                            + obj);
                    intent.putExtra(
                            "JSONOBJECT",
                            obj);
                    intent.putExtra("TYPE",
                            activity.currentType);
                    // Saves, on the activity, the list position of the row that contains the
                    // tapped button, before the screen starts under request code 1006.
                    activity.pendingPosition = activity.listView.getPositionForView(arg0);
                    activity.startActivityForResult(
                            intent, 1006);
                } catch (Exception e) {

                }

            } else if (ACTION.equalsIgnoreCase("MMA_FILES")) {

                // Passes report_id, which must be an integer, to showChoiceDialog.
                activity
                        .showChoiceDialog(object.getInt("report_id"));

            } else if (ACTION.equalsIgnoreCase("MMA_RISK")) {

                // Copies the record's Risks array into Risk objects field by field, so
                // RiskViewActivity receives a ServiceRisk rather than raw JSON.
                ServiceRisk serviceRisk = new ServiceRisk();
                ArrayList<Risk> riskAliist = new ArrayList<Risk>();

                if (object.has("Risks")) {

                    JSONArray riskArray = object
                            .getJSONArray("Risks");

                    for (int index = 0; index < riskArray.length(); index++) {

                        JSONObject riskObj = riskArray
                                .getJSONObject(index);
                        Risk risk = new Risk();
                        // Each key is copied only when present, so an absent key leaves that Risk
                        // field unset; getString also turns numeric scores into text.
                        if (riskObj.has("score_id")) {

                            risk.setScore_id(riskObj
                                    .getString("score_id"));
                        }
                        if (riskObj.has("Group")) {

                            risk.setGroup(riskObj
                                    .getString("Group"));
                        }
                        if (riskObj.has("color_code")) {

                            risk.setColor_code(riskObj
                                    .getString("color_code"));
                        }
                        if (riskObj.has("code")) {

                            risk.setCode(riskObj.getString("code"));
                        }
                        if (riskObj.has("name")) {

                            risk.setName(riskObj.getString("name"));
                        }
                        if (riskObj.has("non_st_score")) {

                            risk.setNon_st_score(riskObj
                                    .getString("non_st_score"));
                        }
                        if (riskObj.has("st_score")) {

                            risk.setSt_score(riskObj
                                    .getString("st_score"));
                        }

                        riskAliist.add(risk);
                    }
                    serviceRisk.setRisk(riskAliist);
                }

                // An empty Risks array gives size 0, so nothing opens. The null check covers a
                // record with no Risks key, where setRisk was never called.
                if (serviceRisk.getRisk() != null
                        && serviceRisk.getRisk().size() > 0) {

                    Intent intent = new Intent(
                            activity,
                            RiskViewActivity.class);
                    intent.putExtra("TAB", activity.tab);
                    intent.putExtra("TYPE", DbQueries.serviceRequestType);
                    intent.putExtra(
                            "RISK_OBJECT",
                            serviceRisk);
                    activity.startActivity(intent);
                }

            } else if (ACTION.equalsIgnoreCase("MMA_TASK")) {
                try {
                    Intent intent = new Intent(
                            activity, TaskCreateActivity.class);
                    intent.putExtra("TAB", activity.tab);
                    intent.putExtra("TYPE_OF_FORM",
                            TaskCreateActivity.TYPE_CASE);
                    intent.putExtra("CATEGORY_TYPE", DbQueries.serviceRequestType);
                    intent.putExtra("TASK_ID",
                            object.getInt("report_id"));
                    // The case screen is started for a result under DbQueries.serviceRequestType,
                    // the same value that is sent as CATEGORY_TYPE.
                    activity.startActivityForResult(intent,
                            DbQueries.serviceRequestType);
                } catch (Exception e) {

                }

            } else if (ACTION.equalsIgnoreCase("MM_OWNERS")) {
                // The owners screen receives the whole record as text, plus its report_id. A
                // missing report_id is swallowed by the empty catch, and nothing opens.
                try {
                    Intent intent = new Intent(activity,
                            OwnersListActivity.class);
                    intent.putExtra("TAB", activity.tab);
                    intent.putExtra("TASK_ID",
                            object.getInt("report_id"));
                    intent.putExtra("OWNERS_DATA",
                            object.toString());
                    activity.startActivity(intent);
                } catch (Exception e) {

                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
