/*
 * Runs when the user confirms an auto-route choice. It marks auto-route as selected in the default
 * shared preferences, parses the report JSON into an AUTOROUTELIST and joins the entries' IDs into
 * one comma-separated string. It stores that string under a key chosen by the fragment's type and
 * then pops the back stack.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import council.belfast.app.pojos.AUTOROUTELIST;
import council.belfast.app.utils.Logger;

class AutorouteSelectListener implements DialogInterface.OnClickListener {
    final AutoRouteFragment fragment;
    final String reportJson;

    AutorouteSelectListener(AutoRouteFragment fragment, String reportJson) {
        this.fragment = fragment;
        this.reportJson = reportJson;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.fragment.activity);
        SharedPreferences.Editor editor = prefs.edit();
        // The flag is committed before parsing, so it is already true even if the JSON yields no
        // list or fails to parse.
        editor.putBoolean("is_autoroute_selected", true);
        editor.commit();
        Gson gson = new GsonBuilder().create();
        Logger.logError(getClass(), "report_data" + this.reportJson);
        // Gson returns null for null or empty JSON; in that case nothing below runs and the screen
        // stays where it is.
        AUTOROUTELIST list = gson.fromJson(this.reportJson, AUTOROUTELIST.class);
        if (list != null) {
            // Comma-separated list of the selected IDs
            String report_ids = "";
            for (int i = 0; i < list.getAUTOROUTELIST().size(); i++) {
                Logger.logError(getClass(), "" + list.getAUTOROUTELIST().get(i).getID());
                report_ids = report_ids + list.getAUTOROUTELIST().get(i).getID() + ",";
            }
            // Drops the trailing comma: for IDs 4 and 9 the loop builds "4,9," and this leaves
            // "4,9". An empty list leaves "".
            if (report_ids.endsWith(",")) {
                report_ids = report_ids.substring(0, report_ids.length() - 1);
            }
            Logger.logError(getClass(), this.fragment.type + ": report_ids :" + report_ids);
            if (!report_ids.isEmpty()) {
                editor.putBoolean("is_autoroute_selected", true);
                editor.commit();
            }
            // The type is matched ignoring case; a type other than these three stores no IDs but
            // still pops the back stack.
            if (this.fragment.type.equalsIgnoreCase("SERVICE_REQUEST")) {
                editor.putString("autoroute_report_ids", report_ids);
                editor.commit();
            } else if (this.fragment.type.equalsIgnoreCase("TASK")) {
                editor.putString("autoroute_task_ids", report_ids);
                editor.commit();
            } else if (this.fragment.type.equalsIgnoreCase("ASSET")) {
                editor.putString("autoroute_asset_ids", report_ids);
                editor.commit();
            }
            this.fragment.activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
