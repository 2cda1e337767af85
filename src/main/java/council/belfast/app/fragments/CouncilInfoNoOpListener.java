/*
 * Dialog button handler that does nothing; the council info screen uses it for Cancel, and the
 * AlertDialog closes itself on the click.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CouncilInfoNoOpListener implements DialogInterface.OnClickListener {
    final CouncilInfoFragment owner;

    CouncilInfoNoOpListener(CouncilInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
