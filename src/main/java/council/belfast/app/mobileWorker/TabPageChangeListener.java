/*
 * Highlights the page-indicator dot for the page the pager has selected, turning every other dot
 * gray.
 */
package council.belfast.app.mobileWorker;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final TaskDetailsFragmentActivity activity;

	TabPageChangeListener(TaskDetailsFragmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Required by the interface; scrolling itself changes nothing.
	 */
	@Override
	public void onPageScrolled(int i, float v, int i2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Resetting every dot first removes the old highlight; position must be below dots.length,
		// or the next line throws.
		for (int i = 0; i < activity.dots.length; i++) {

			activity.dots[i].setTextColor(activity.getResources()
					.getColor(
							android.R.color.darker_gray));
		}

		activity.dots[position].setTextColor(Color.BLUE);

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}
}
