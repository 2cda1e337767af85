/*
 * A DialogFragment wrapping an AlertDialog with a title, a message and one OK button. newInstance
 * is the only place the arguments, cancelability and listener are set. Title and message go into
 * the arguments Bundle, so they survive re-creation, while the listener lives in a plain field.
 */
package council.belfast.app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import council.belfast.app.utils.AppUtils;

/**
 * A message dialog with one OK button that runs the given listener. The flag says whether the
 * dialog may be cancelled with Back or an outside tap. The listener is not kept across a re-creation.
 */
public class MessageDialogFragment extends DialogFragment {

    private DialogInterface.OnClickListener okListener;

    /**
     * setCancelable on the DialogFragment governs both Back and an outside tap.
     */
    public static MessageDialogFragment newInstance(String title, String message, boolean cancelable, DialogInterface.OnClickListener okListener) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.okListener = okListener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs only while attached, since getActivity supplies both the builder context and the OK
        // label. With a null listener, OK just dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(AppUtils.getTextMessages(getActivity()).getOK_BUTTON(), okListener)
                .create();
    }
}
