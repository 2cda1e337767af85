/*
 * Opens a viewer when an attachment thumbnail is tapped, and picks it by MIME type. Images go to a
 * slide screen with the shared image list and the record's type and key, videos go to a player,
 * and anything else goes to a web view through an online document viewer. The type and key are
 * read at click time from the owning ReportDetailsFragment's cursor for its sub-parameter code.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import council.belfast.app.VideoViewActivity;

import java.util.ArrayList;

class AttachmentClickListener implements View.OnClickListener {

    private final ReportDetailsFragment reportDetailsFragment;
    /**
     * Matched by substring, so "image/png" and "image/jpeg" both take the image branch, and
     * "video/mp4" takes the video branch.
     */
    final String contentType;
    /**
     * The list that ReportDetailsFragment.populatePhotos shares among all the listeners it builds
     * in one pass; it holds the file_url of image rows only.
     */
    final ArrayList imageUrls;
    AttachmentClickListener(ReportDetailsFragment fragment, String contentType, ArrayList imageUrls){
        this.reportDetailsFragment = fragment;
        this.contentType =contentType;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View v) {

        String type = "";
        String recordId = "";
        // Codes other than CASE and SERVICE_REQUEST read the asset cursor. Either cursor is read
        // at its current row, which populateDetails leaves on the first row after moveToFirst.
        if(!reportDetailsFragment.subParam.getSP_CODE().equalsIgnoreCase("CASE")   && !reportDetailsFragment.subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST") ){
            type = reportDetailsFragment.assetCursor.getString(reportDetailsFragment.assetCursor.getColumnIndexOrThrow("asset_name"));
            recordId = reportDetailsFragment.assetCursor.getString(reportDetailsFragment.assetCursor.getColumnIndexOrThrow("asset_id"));
        }else {
            type = reportDetailsFragment.serviceRequestCursor.getString(reportDetailsFragment.serviceRequestCursor.getColumnIndexOrThrow("category_name"));
            recordId = reportDetailsFragment.serviceRequestCursor.getString(reportDetailsFragment.serviceRequestCursor.getColumnIndexOrThrow("report_id"));
        }
        if (contentType.contains("image")) {
            Intent toImageSlide = new Intent(reportDetailsFragment.activity, ImageSlideViewActivity.class);
            toImageSlide.putExtra("IMAGE_ARRAY", imageUrls);
            toImageSlide.putExtra("TYPE_PK", recordId);
            toImageSlide.putExtra("TYPE", type);
            toImageSlide.putExtra("TAB", reportDetailsFragment.tab);
            reportDetailsFragment.startActivity(toImageSlide);
        } else if (contentType.contains("video")) {
            Intent toVideoPlay = new Intent(reportDetailsFragment.activity, VideoViewActivity.class);
            // The view tag is the file_url that populatePhotos stored, and the cast expects the
            // clicked view to be that ImageView.
            toVideoPlay.putExtra("VIDEO_URL", ((ImageView) v).getTag().toString());
            reportDetailsFragment.startActivity(toVideoPlay);
        } else {
            Intent toApexDocumentViewer = new Intent
                    (reportDetailsFragment.activity, MCSWebViewActivity.class);
            toApexDocumentViewer.putExtra("APEX_URL",
                    "https://docs.google.com/viewer?url=" + Uri.encode(((ImageView) v).getTag().toString()));
            toApexDocumentViewer.putExtra("TAB",
                    reportDetailsFragment.tab);
            reportDetailsFragment.startActivity(toApexDocumentViewer);
        }
    }

}
