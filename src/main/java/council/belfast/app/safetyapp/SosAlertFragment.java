/*
 * Runs the SOS countdown through a main-thread Handler: onCreateView starts it, CountdownTask
 * lowers countDown each second and reposts itself, and a zero count or a button press shows the
 * result dialog, whose OK listener pops the back stack. Package-visible fields let CountdownTask
 * and AlertOkListener reach the counter, label, handler, task and activity.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import council.belfast.app.R;
import council.belfast.app.tabs.Tab;

/**
 * counts down before reporting an SOS alert as sent; the abort and send buttons stop the countdown
 * and show a result dialog straight away instead.
 */
public class SosAlertFragment extends Fragment implements View.OnClickListener {
	private Tab tab;
	android.support.v4.app.FragmentActivity activity;
	private Button abortButton, sendButton;
	/**
	 * Seconds left. It is decremented before display, so the ticks show 9 down to 0 and the dialog
	 * appears on the tenth tick, about ten seconds after start.
	 */
	int countDown = 10;
	Handler handler;

	TextView countDownText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// the host activity must be a FragmentActivity, or this cast throws
		// ClassCastException.
		this.activity = (android.support.v4.app.FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater l, ViewGroup parent,
			Bundle savedInstanceState) {
		final View home_layout = l.inflate(R.layout.send_sos_alert_layout,
				parent, false);

		countDownText = (TextView) home_layout
				.findViewById(R.id.count_down_tv);
		abortButton = (Button) home_layout.findViewById(R.id.btn_abort);
		sendButton = (Button) home_layout.findViewById(R.id.btn_send);
		countDownText.setTextColor(Color.RED);
		abortButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		startCountdown();
		return home_layout;
	}

	public void startCountdown(){
		// Handler() binds to the looper of the calling thread, the main thread here, so each tick
		// can update the view.
		handler = new Handler();
		handler.postDelayed(countDownTask, 1000);
	}

	/**
	 * A single shared Runnable: CountdownTask reposts this same object, which lets removeCallbacks
	 * in onClick find and cancel the pending tick.
	 */
	Runnable countDownTask = new CountdownTask(SosAlertFragment.this);

	void showAlert(String message){
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setMessage(message);
		b.setTitle("Alert");
		b.setCancelable(true);
		b.setPositiveButton("Ok",new AlertOkListener(this));
		AlertDialog d = b.create();
		d.show();
	}

	@Override
	public void onClick(View v) {
		// Cancelled before the switch, so a click with any view id stops the countdown.
		handler.removeCallbacks(countDownTask);
		switch (v.getId()) {
		case R.id.btn_abort:
			showAlert("Sending Aborted");
			break;
		case R.id.btn_send:
			showAlert("Alert sent to support@safety-alerts.example");
			break;
		default:
			break;
		}
	}

	public void setTab(Tab tab) {
		this.tab = tab;
	}

}
