/*
 * Keeps ImageSlideViewActivity's pageNumberView in step with its ViewPager as index plus one over
 * the size of imagePaths, so page index 2 of 5 shows 3/5. The text is set on selection and while
 * scrolling, and scroll-state changes are ignored.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.view.ViewPager;

class ImageSlidePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageSlideViewActivity activity;

    ImageSlidePageChangeListener(ImageSlideViewActivity context) {

        this.activity = context;
    }

    @Override
    public void onPageSelected(int arg0) {

        activity.pageNumberView.setText((arg0 + 1) + "/"
                + activity.imagePaths.size());

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

        // Sets the same counter text as onPageSelected(), from the index given here.
        activity.pageNumberView.setText((arg0 + 1) + "/"
                + activity.imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
