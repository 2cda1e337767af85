/*
 * Click handler that starts CitizenRegistrationActivity from the login activity with an explicit
 * intent.
 */
package council.belfast.app;

import android.content.Intent;
import android.view.View;

class RegistrationOpenListener implements View.OnClickListener {

	final UserLoginActivity activity;
	
	RegistrationOpenListener(UserLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Launch CitizenRegistrationActivity
		Intent i = new Intent(activity, CitizenRegistrationActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}
}
