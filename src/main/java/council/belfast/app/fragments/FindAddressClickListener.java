/*
 * Closes the dialog and starts FindAddressActivity with the address fields filled in beforehand,
 * so the user can search for an address. The prefilled values come from the owner's locationData
 * when it is set, and otherwise from its draftValues map. The activity is started for a result
 * with request code 100, so the owner's result handling must recognise that code to pick up the
 * chosen address.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import council.belfast.app.gps.FindAddressActivity;

class FindAddressClickListener implements View.OnClickListener {
    final CategoryReportFragment owner;
    final Dialog dialog;
    FindAddressClickListener(CategoryReportFragment owner, Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override public void onClick(View v) {
        dialog.dismiss();
        // CLEAR_TOP makes an existing FindAddressActivity in the task come forward instead of a
        // second copy being stacked on top of it.
        Intent i = new Intent(owner.activity,FindAddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // locationData takes priority: all five extras are put even when a getter returns null,
        // and the draft values are then ignored entirely.
        if (owner.locationData != null) {
            i.putExtra("address_number", owner.locationData.getREPORT_ADDRESS1());
            i.putExtra("street_name", owner.locationData.getREPORT_ADDRESS2());
            i.putExtra("post_code", owner.locationData.getREPORT_PINCODE());
            i.putExtra("city", owner.locationData.getREPORT_CITY());
            i.putExtra("country", owner.locationData.getREPORT_COUNTRY());
        } else {
            // Only draft keys with a non-null value become extras, so a draft holding just a city
            // produces a single "city" extra.
            if (owner.draftValues!=null) {
                if (owner.draftValues.get("draft_report_address1")!=null) {
                    i.putExtra("address_number", owner.draftValues.get("draft_report_address1"));
                }
                if (owner.draftValues.get("draft_report_address2")!=null) {
                    i.putExtra("street_name", owner.draftValues.get("draft_report_address2"));
                }
                if (owner.draftValues.get("draft_report_city")!=null) {
                    i.putExtra("city", owner.draftValues.get("draft_report_city"));
                }
                if (owner.draftValues.get("draft_report_pincode")!=null) {
                    i.putExtra("post_code", owner.draftValues.get("draft_report_pincode"));
                }
                if (owner.draftValues.get("draft_report_country")!=null) {
                    i.putExtra("country", owner.draftValues.get("draft_report_country"));
                }
            }
        }
        // The fragment's own startActivityForResult is called, so request code 100 comes back to
        // the fragment rather than only to the activity.
        owner.startActivityForResult(i, 100);
    }
}
