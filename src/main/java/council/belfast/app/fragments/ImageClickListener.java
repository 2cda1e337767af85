/*
 * Opens a tapped image full screen. The view's tag, a URL or a file path, goes to a new
 * ImageViewerFragment, which replaces the content frame.
 */
package council.belfast.app.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import council.belfast.app.R;
import council.belfast.app.utils.Logger;

class ImageClickListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;

  ImageClickListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View v) {
    Logger.logError(getClass(), "Image clicked ");
    // The clicked view must carry a tag, or toString throws.
    ImageViewerFragment idf = new ImageViewerFragment(v.getTag().toString());
    FragmentTransaction fragTransaction = fragment.activity.getSupportFragmentManager().beginTransaction();
    fragTransaction.replace(R.id.content_frame, idf);
    // Adding the change to the back stack lets Back return to the report details.
    fragTransaction.addToBackStack((String) null);
    fragTransaction.commit();
  }
}
