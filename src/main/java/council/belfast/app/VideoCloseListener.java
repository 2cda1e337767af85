/*
 * Click handler that finishes VideoViewActivity, closing the video screen.
 */
package council.belfast.app;

import android.view.View;

class VideoCloseListener implements View.OnClickListener {

	final VideoViewActivity activity;
	
	VideoCloseListener(VideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Closes the video activity
		activity.finish();
	}
}
