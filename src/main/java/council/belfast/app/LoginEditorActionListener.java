/*
 * Keyboard action handler that starts a login attempt when the Done action fires.
 */
package council.belfast.app;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

	final UserLoginActivity activity;
	
	LoginEditorActionListener(UserLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.attemptLogin();
		}

		// Returning false marks the action as unhandled, so the framework still runs its default
		// handling, including for Done.
		return false;
	}
}
