/*
 * Opens a tapped media thumbnail in a viewer chosen by its MIME type. Images go to a slide view
 * with the whole URL list, videos go to a video player, and anything else goes to a web view that
 * shows an online document viewer.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import council.belfast.app.VideoViewActivity;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;

class MediaItemClickListener implements View.OnClickListener {
    final DisplayFilesActivity activity;
    final String mimeType;
    final ArrayList imageUrls;

    MediaItemClickListener(DisplayFilesActivity activity, String mimeType, ArrayList imageUrls) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View v) {
        Logger.logError(getClass(),"Image clicked ");
        // The match uses contains, so "image/jpeg" and "image/png" both take this branch; a null
        // type falls through to the web viewer.
        if (mimeType != null && mimeType.contains("image")) {
            Intent intent = new Intent(activity, ImageSlideViewActivity.class);
            intent.putExtra("IMAGE_ARRAY", imageUrls);
            intent.putExtra("TYPE", "");
            intent.putExtra("TYPE_PK", activity.typePk);
            intent.putExtra("TAB", activity.tab);
            activity.startActivity(intent);
        } else if (mimeType != null && mimeType.contains("video")) {
            Intent intent = new Intent(activity, VideoViewActivity.class);
            // The video and document branches read the URL from the tapped view's tag, so v must
            // be an ImageView with a non-null tag.
            intent.putExtra("VIDEO_URL", ((ImageView)v).getTag().toString());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, MCSWebViewActivity.class);
            // The file URL is encoded so that it survives being passed as a query parameter.
            intent.putExtra("APEX_URL", "https://docs.google.com/viewer?url="+Uri.encode(((ImageView)v).getTag().toString()));
            intent.putExtra("TAB", activity.tab);
            activity.startActivity(intent);
        }
    }
}
