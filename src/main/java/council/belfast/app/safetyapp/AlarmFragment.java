package council.belfast.app.safetyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import council.belfast.app.R;
import council.belfast.app.tabs.Tab;

/**
 * Full-screen alarm that loops a bundled sound as soon as its view is created. The mute button
 * does not stop it directly; it opens a PIN dialog.
 */
public class AlarmFragment extends Fragment implements View.OnClickListener {
	private Tab tab;
	private Button muteButton;
	private ImageView alarmIcon;
	MediaPlayer player;
	FragmentActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.alaram_layout, container, false);
		muteButton = (Button) view.findViewById(R.id.mute_btn);

		alarmIcon = (ImageView) view.findViewById(R.id.alarm_icon);

		alarmIcon.setColorFilter(Color.WHITE);

		player = new MediaPlayer();

		muteButton.setOnClickListener(this);

		// This needs the activity set in onAttach, because playAlarm reads the asset through it.
		// onAttach always runs before onCreateView.
		playAlarm();
		return view;
	}

	/**
	 * Method to play alarm when the fragment is loaded
	 */
	private void playAlarm() {
		// Any failure, such as a missing asset or a prepare error, is only logged, so the screen
		// still shows but plays no sound.
		try {
			/**Check if the audio still playing
			 * If its playing, stop and reset it
			 * reset the media player Obj*/
			if (player.isPlaying()) {
				player.stop();
				player.release();
				// A released player cannot be reused, so a new one replaces it before the data
				// source is set.
				player = new MediaPlayer();
			}
			/**Open the mp3 asset and play with media player*/
			AssetFileDescriptor descriptor = activity.getAssets().openFd("alarm.mp3");
			player.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());

			// The caller owns this descriptor and may close it once setDataSource has returned.
			descriptor.close();
			player.prepare();

			player.setVolume(2f, 2f);
			// With looping on, the sound never ends by itself; it plays until the player is
			// stopped.
			player.setLooping(true);

			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Leaving the screen ends the sound; a return builds the view and starts it again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		player.release();
	}

	/**
	 * Keeps a reference to the parent activity
	 */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	/**
	 * This method will handle all the click events on the page
	 */
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.mute_btn:
				showPinDialog();
				break;
		}
	}

	/**
	 * show the dialog with the pin box
	 */
	private void showPinDialog() {

		// The dialog uses the activity kept by onAttach as its context.
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.alaram_pin_layout);
		dialog.findViewById(R.id.cancelBtn).setOnClickListener(
				new DismissClickListener(this, dialog));

		dialog.findViewById(R.id.okBtn).setOnClickListener(
				new StopSoundClickListener(this, dialog));
		dialog.show();

	}

	/**
	 * Setting the tab Obj
	 */
	public void setTab(final Tab tab) {
		this.tab = tab;
	}
}
