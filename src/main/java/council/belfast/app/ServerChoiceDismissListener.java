/*
 * Dialog button handler for MainActivity dialogs that closes the dialog on any button, which still
 * fires any dismiss listener set on it.
 */
package council.belfast.app;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog; the held activity is not used.
 */
class ServerChoiceDismissListener
        implements DialogInterface.OnClickListener {
    final MainActivity act;

    ServerChoiceDismissListener(MainActivity act) {
        this.act = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
