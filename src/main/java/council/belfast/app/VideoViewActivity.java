/*
 * Plays the video whose address arrives in the VIDEO_URL extra, full screen without a title bar,
 * with standard media controls and a themed back button handled by VideoCloseListener.
 */
package council.belfast.app;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

public class VideoViewActivity extends Activity  {

		
		@Override
    		protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   // Must come before setContentView, which Android requires for window features.
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		   String videoUrl= getIntent().getStringExtra("VIDEO_URL");
		   
		   
		   setContentView(R.layout.video_view_layout);
		   Logger.logError(getClass(), ""+videoUrl);
		   TEXT_MESSAGES messages = AppUtils.getTextMessages(VideoViewActivity.this);
			
		   Button backButton = (Button) findViewById(R.id.btn_back);
		   backButton.setOnClickListener(new VideoCloseListener(this));
		   backButton.setText(messages.getBACK_BUTTON());
		   backButton.setBackgroundResource(0);
			backButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
		   
		   VideoView videoview = (VideoView) findViewById(R.id.video);   

		   MediaController mediaController = new MediaController(this);
		   mediaController.setAnchorView(videoview);

		        // Assumes the caller always supplies VIDEO_URL. Playback starts as soon as the URI
		        // is set, with the controller anchored to the video view.
		        Uri video = Uri.parse(videoUrl);
		        videoview.setMediaController(mediaController);
		        videoview.setVideoURI(video);
		        videoview.start();
		   
		}
		

		    }
