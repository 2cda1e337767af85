/*
 * Shows a one-button alert dialog that cannot be cancelled with back or an outside tap, so the
 * user must press the button. The given listener receives that click.
 */
package council.belfast.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void showDialog(String title, String message, String buttontext, DialogInterface.OnClickListener listener){
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(buttontext, listener).show();
    }
}
