/*
 * Stores the picked message-count code with a synchronous commit. The spinner's placeholder shifts
 * every position by one against the DISPLAY_MESSAGES list.
 */
package council.belfast.app.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Message-count spinner of the settings page. Stores the picked DISPLAY_MESSAGES code under the
 * preference that the spinner is initialised from. Position 0 is the placeholder and is not stored.
 */
class LookupSelectListener implements AdapterView.OnItemSelectedListener {
    final FormFieldFragment owner;
    final SharedPreferences prefs;

    LookupSelectListener(FormFieldFragment fragment, SharedPreferences prefs) {
        this.owner = fragment;
        this.prefs = prefs;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            // Example: spinner position 3 reads DISPLAY_MESSAGES index 2, because position 0 is
            // the placeholder.
            String code = owner.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(position - 1).getCODE();
            prefs.edit().putString("No of messages to be displayed", code).commit();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
