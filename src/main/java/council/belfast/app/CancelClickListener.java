/*
 * A dialog button listener whose onClick does nothing; MainLogoutClickListener passes itself in
 * when it builds the no-network dialog.
 */
package council.belfast.app;

import android.content.DialogInterface;

class CancelClickListener
        implements DialogInterface.OnClickListener {
    final MainLogoutClickListener listener;

    CancelClickListener(MainLogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
