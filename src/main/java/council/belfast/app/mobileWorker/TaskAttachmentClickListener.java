/*
 * Click listener that starts a viewer activity for one task attachment, chosen by substring tests
 * on the mime type given at construction. Every branch reads the task id from the parent fragment
 * at tap time, and two branches also read its tab. Each starts the activity through that fragment,
 * so the parent must still be attached when the tap arrives.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import council.belfast.app.VideoViewActivity;
import council.belfast.app.database.DbQueries;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;

/**
 * Opens an attachment by mime type: images in a slide view, videos by the url in the view's tag,
 * anything else through the Google Docs viewer.
 */
class TaskAttachmentClickListener implements View.OnClickListener {

	/**
	 * The type is matched with contains, not equality, and image is tested before video, so a type
	 * holding both words opens as an image. A null type throws on the first tap.
	 */
	private final String contentType;
	private final ArrayList urls;
	private final MobileWorkerFragment parent;

	public TaskAttachmentClickListener(MobileWorkerFragment parent, String contentType, ArrayList urls) {
		this.parent = parent;
		this.contentType = contentType;
		this.urls = urls;
	}

	@Override
	public void onClick(View view) {
		Logger.logError(getClass(), "Image clicked ");
		
		if (contentType.contains("image")) {
			Intent intent = new Intent(parent.activity, ImageSlideViewActivity.class);
			// Passes every image url of the task, not only the tapped one.
			intent.putExtra("IMAGE_ARRAY", urls);
			intent.putExtra("TYPE", DbQueries.taskTypeAlias);
			intent.putExtra("TYPE_PK", parent.taskId);
			intent.putExtra("TAB", parent.tab);
			parent.startActivity(intent);
		} else if (contentType.contains("video")) {
			Intent intent = new Intent(parent.activity, VideoViewActivity.class);
			// Relies on the thumbnail's tag holding the file url; the clicked view must be an
			// ImageView or the cast throws.
			intent.putExtra("VIDEO_URL", ((ImageView) view).getTag().toString());
			intent.putExtra("TYPE", DbQueries.taskTypeAlias);
			intent.putExtra("TYPE_PK", parent.taskId);
			parent.startActivity(intent);
		} else {
			Intent intent = new Intent(parent.activity, MCSWebViewActivity.class);
			// The tag url is percent-encoded so that its own ? and & stay inside the viewer's url
			// parameter and do not break the outer query.
			intent.putExtra("APEX_URL", "https://docs.google.com/viewer?url=" + Uri.encode(((ImageView) view).getTag().toString()));
			intent.putExtra("TAB",parent.tab);
			intent.putExtra("TYPE", DbQueries.taskTypeAlias);
			intent.putExtra("TYPE_PK", parent.taskId);
			parent.startActivity(intent);
		}
	}

}
