/*
 * Opens one evidence item of a report when its thumbnail is tapped, and picks the viewer from the
 * item's MIME type. The fragment supplies the report JSON, the host activity and the tab. The
 * constructor fixes the MIME type and the list of image URLs, which is shared with the other
 * listeners. Images go to a slide viewer along with the whole list. Videos go to a player, given
 * the URL held in the tapped view's tag. Any other file goes to a web view that loads a hosted
 * document viewer.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import council.belfast.app.VideoViewActivity;

import java.util.ArrayList;

import org.json.JSONException;

class EvidenceClickListener implements View.OnClickListener {
    final SrDetailsPageOneFragment fragment;
    final String mimeType;
    final ArrayList imageUrls;

    EvidenceClickListener(SrDetailsPageOneFragment srDetailsPageOneFragment, String str, ArrayList arrayList) {
        this.fragment = srDetailsPageOneFragment;
        this.mimeType = str;
        this.imageUrls = arrayList;
    }

    @Override
    public void onClick(View v) {
        // If the JSON lacks Reports[0].report_id, the exception is swallowed and the reference
        // stays empty, so the image viewer still opens.
        String report_ref="";
        try {
            report_ref=this.fragment.reportJson.getJSONArray("Reports").getJSONObject(0).getString("report_id");
        } catch (JSONException e) {
        }
        // The checks use contains, not equals, so types such as image/jpeg or video/mp4 match.
        // Image is tested before video.
        if (this.mimeType.contains("image")) {
            Intent intent = new Intent(this.fragment.activity, ImageSlideViewActivity.class);
            intent.putExtra("IMAGE_ARRAY", this.imageUrls);
            intent.putExtra("TYPE_PK", report_ref);
            intent.putExtra("TYPE", "");
            intent.putExtra("TAB", this.fragment.tab);
            this.fragment.startActivity(intent);
        } else if (this.mimeType.contains("video")) {
            Intent intent = new Intent(this.fragment.activity, VideoViewActivity.class);
            // The tapped view must be an ImageView whose tag holds the file URL; populateEvidence
            // sets that tag before attaching this listener.
            intent.putExtra("VIDEO_URL", ((ImageView) v).getTag().toString());
            this.fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(this.fragment.activity, MCSWebViewActivity.class);
            // Other files open in a hosted document viewer, with the tag URL encoded as its url
            // parameter.
            intent.putExtra("APEX_URL", "https://docs.google.com/viewer?url=" + Uri.encode(((ImageView) v).getTag().toString()));
            intent.putExtra("TAB", this.fragment.tab);
            this.fragment.startActivity(intent);
        }
    }
}
