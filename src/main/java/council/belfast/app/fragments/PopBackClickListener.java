/*
 * Dialog button listener that dismisses the dialog and then at once pops the top back stack entry
 * through the news fragment's activity.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class PopBackClickListener implements DialogInterface.OnClickListener {
	
	final NewsFragment	newsFragment;

	PopBackClickListener(NewsFragment newsFragment) {
		this.newsFragment = newsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
		newsFragment.activity.getSupportFragmentManager().popBackStackImmediate();
	}

}
