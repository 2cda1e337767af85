/*
 * Click handler for a language dialog's confirm view: it closes the dialog, stores the chosen
 * language and starts the activity's settings load.
 */
package council.belfast.app;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class LanguageConfirmListener implements View.OnClickListener {

	final StartupActivity activity;
	final Dialog dialog;
	
	LanguageConfirmListener(StartupActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
    public void onClick(View v) {
		dialog.dismiss();
		
		// commit writes synchronously, so the language code and the cleared show_lang_dialog flag
		// are stored before LoadSettingsTask starts. selectedLanguageIndex must be a valid index
		// into languageCodes.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Language_code", activity.languageCodes[activity.selectedLanguageIndex]);
		editor.putBoolean("show_lang_dialog", false);
		editor.commit();
		
		activity.new LoadSettingsTask().execute();
    }
}
