/*
 * Dialog button handler with the same effect as LanguageConfirmListener, except that it dismisses
 * the activity's own dialog field rather than the dialog passed to onClick.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class LanguageDialogOkListener implements DialogInterface.OnClickListener {

	final StartupActivity activity;
	
	LanguageDialogOkListener(StartupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.dialog.dismiss();

		// The preferences are committed synchronously before LoadSettingsTask is started, and
		// selectedLanguageIndex must be an index into languageCodes.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Language_code", activity.languageCodes[activity.selectedLanguageIndex]);
		editor.putBoolean("show_lang_dialog", false);
		editor.commit();
		
		activity.new LoadSettingsTask().execute();
	}		
}
