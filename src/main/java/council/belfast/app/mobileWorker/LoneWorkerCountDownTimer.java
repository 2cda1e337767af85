/*
 * Counts down to the lone worker's check-in deadline. On each tick it writes the remaining time
 * into LoneWorkerOptions' timerView. When time runs out, it sets checkInTitle to the exceeded
 * message in red and blanks the timer.
 */
package council.belfast.app.mobileWorker;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

class LoneWorkerCountDownTimer extends CountDownTimer {

    final LoneWorkerOptions options;

    LoneWorkerCountDownTimer(LoneWorkerOptions context, long startTime,
                                    long interval) {
        super(startTime, interval);
        this.options = context;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onTick(long millisUntilFinished) {

        // Each field is what remains after the larger units are removed: 3,725,000 ms gives 1
        // hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as 01:02:05. Hours are not
        // wrapped, so 100 or more hours print three digits.
        String hms = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS
                        .toMinutes(TimeUnit.MILLISECONDS
                                .toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(millisUntilFinished)));

        options.timerView.setText(hms);
    }

    @Override
    public void onFinish() {

        options.checkInTitle.setText(options.checkInExceededMessage);
        options.checkInTitle.setTextColor(Color.RED);
        options.timerView.setText("");
    }

}
