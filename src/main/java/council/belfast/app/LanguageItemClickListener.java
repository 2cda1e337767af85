/*
 * Updates the language picker as rows are tapped: the tapped position becomes the activity's
 * selected language, and the header and done button switch between CY-specific text and default
 * text.
 */
package council.belfast.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {

	final StartupActivity activity;
	final TextView languageHeader;
	final Button doneButton;
	
	LanguageItemClickListener(StartupActivity activity, TextView languageHeader, Button doneButton) {
		this.activity = activity;
		this.languageHeader = languageHeader;
		this.doneButton = doneButton;
	}
	
	@Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position is stored before the lookup, so it must be in range of languageCodes, and
		// the entry there must be non-null.
		activity.selectedLanguageIndex = position;
		
		// For a code equal to CY in any letter case, each CY text replaces the current one only
		// when it is non-null and non-empty, so a missing text leaves the view as it was. Any
		// other code sets the default texts unconditionally.
		if (activity.languageCodes[activity.selectedLanguageIndex].equalsIgnoreCase("CY")) {
			if (activity.textMessages.getLAN_HEADER_TEXT_CY() != null && 
					!activity.textMessages.getLAN_HEADER_TEXT_CY().isEmpty()) {
				languageHeader.setText(activity
						.textMessages.getLAN_HEADER_TEXT_CY());
			}
			
			if (activity.textMessages.getDONE_BUTTON_CY() != null && 
					!activity.textMessages.getDONE_BUTTON_CY().isEmpty()) {
				doneButton.setText(activity.textMessages.getDONE_BUTTON_CY());
			}
		} else {
			languageHeader.setText(activity.textMessages.getLAN_HEADER_TEXT());
			doneButton.setText(activity.textMessages.getDONE_BUTTON());
		}
    }
}
