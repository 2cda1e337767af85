/*
 * Handles the sign-in button of a LoneWorkerOptions PIN dialog. After hiding the keyboard, it
 * either toasts a prompt when the field is empty or holds only spaces, or closes the dialog and
 * runs a new CheckInTask.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import council.belfast.app.utils.AppUtils;

class PinSignInClickListener implements View.OnClickListener {

    final LoneWorkerOptions activity;
    final Dialog dialog;
    final EditText input;
    final String pin;

    PinSignInClickListener(LoneWorkerOptions context, Dialog dialog,
                                  EditText input, String pin) {

        this.activity = context;
        this.dialog = dialog;
        this.input = input;
        this.pin = pin;
    }

    @Override
    public void onClick(View v) {

        AppUtils.hideKeyboard(activity,
                dialog.getCurrentFocus());

        if (input.getText().toString().trim().length() == 0) {

            String message = "Please enter PIN to sign in!";
            // The textMessages text replaces the built-in prompt only when it is non-null and
            // non-empty.
            if (activity.textMessages.getSIGN_IN_PIN_ALERT() != null
                    && !activity.textMessages.getSIGN_IN_PIN_ALERT()
                    .isEmpty())
                message = activity.textMessages.getSIGN_IN_PIN_ALERT();

            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        } else {

            dialog.dismiss();

            LoneWorkerOptions.CheckInTask checkInTask = activity.new CheckInTask();
            // The task receives the trimmed input first and the pin given at construction second,
            // and it starts only after the dialog has been dismissed.
            checkInTask.execute(new String[]{input.getText().toString().trim(), pin});

        }

    }

}
