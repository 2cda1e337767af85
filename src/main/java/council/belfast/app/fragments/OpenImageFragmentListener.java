/*
 * Shows the image named by the clicked view's tag, a URL or a file path, in a new
 * ImageViewerFragment. The fragment replaces the content frame, and the change is added to the
 * back stack so Back returns here.
 */
package council.belfast.app.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import council.belfast.app.R;

class OpenImageFragmentListener
implements View.OnClickListener {
  final ReportDetailsFragment fragment;

  OpenImageFragmentListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View view) {
    // A view without a tag throws on toString, so every view wired to this listener needs one.
    ImageViewerFragment idf = new ImageViewerFragment(view.getTag().toString());
    FragmentTransaction fragTransaction = fragment.activity.getSupportFragmentManager().beginTransaction();
    fragTransaction.replace(R.id.content_frame, idf);
    fragTransaction.addToBackStack((String) null);
    fragTransaction.commit();
  }
}
