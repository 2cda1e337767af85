/*
 * Keeps the page dots of the details screen in step with the pager. On each page selection every
 * dot turns grey and the selected dot turns blue.
 */
package council.belfast.app.mobileWorker;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class DetailsPageChangeListener implements ViewPager.OnPageChangeListener {
    final DetailsFragmentActivity activity;

    DetailsPageChangeListener(DetailsFragmentActivity detailsFragmentActivity) {
        this.activity = detailsFragmentActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // Grey out every page dot, then highlight the selected one
        for (int i = 0; i < activity.dots.length; i++) {
            activity.dots[i].setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
        }
        // dots needs one entry per page; a selected position past its end would throw.
        activity.dots[position].setTextColor(Color.BLUE);
    }

    /**
     * Scroll progress and scroll state changes need no handling, because only the final selection
     * changes the dots.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
