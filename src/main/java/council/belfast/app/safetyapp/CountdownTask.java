/*
 * Performs one second of the SOS countdown: decrements and displays the fragment's counter,
 * reposts the fragment's task after 1000 ms while the counter stays positive, and otherwise shows
 * the sent alert.
 */
package council.belfast.app.safetyapp;

class CountdownTask implements Runnable {
    final SosAlertFragment fragment;

    CountdownTask(SosAlertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.countDown--;
        fragment.countDownText.setText("" + fragment.countDown);
        if(fragment.countDown > 0)
            fragment.handler.postDelayed(fragment.countDownTask, 1000);
        else{
            fragment.showAlert("Alert sent to support@safety-alerts.example");
        }
    }
}
