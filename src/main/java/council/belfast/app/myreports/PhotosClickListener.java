package council.belfast.app.myreports;

import android.view.View;

/**
 * Passes any click on its view to showPhotos on the report details screen, whichever view was
 * clicked.
 */
class PhotosClickListener
        implements View.OnClickListener {
    final MyReportDetailsActivity activity;

    PhotosClickListener(final MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.showPhotos();
    }
}
