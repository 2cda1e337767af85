/*
 * Stores the language code and starts a new LanguageUpdateTask on the owner. AsyncTask runs only
 * once per instance, so each pick gets a fresh task.
 */
package council.belfast.app.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Language spinner of the settings page. Picking another language stores its code and reloads the
 * content in that language; the spinner's own first selection of the current language does nothing.
 */
class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    final FormFieldFragment owner;
    final SharedPreferences prefs;

    LanguageSelectListener(FormFieldFragment fragment, SharedPreferences prefs) {
        this.owner = fragment;
        this.prefs = prefs;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // selectedIndex is the current language's position. Example: with the current language at
        // 2, the spinner's initial callback at 2 is skipped, and picking 0 stores fieldValues[0].
        if (position != owner.selectedIndex) {
            // fieldValues holds the language codes in spinner order.
            prefs.edit().putString("Language_code", owner.fieldValues[position]).commit();
            owner.new LanguageUpdateTask().execute();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
