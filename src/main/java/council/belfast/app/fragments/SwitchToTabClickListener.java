/*
 * View click handler that closes the dialog and switches the login fragment's pager to page index
 * 1, which is the second page.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class SwitchToTabClickListener implements View.OnClickListener {
    final LoginFragment owner;
    final Dialog dialog;

    SwitchToTabClickListener(LoginFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.owner.pager.setCurrentItem(1);
    }
}
