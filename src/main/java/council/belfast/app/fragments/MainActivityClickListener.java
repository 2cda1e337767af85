/*
 * Dialog button handler that dismisses the dialog, then builds an intent for MainActivity from the
 * owning fragment's activity, sets two launch flags on it, and has the fragment start it.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.MainActivity;

class MainActivityClickListener implements DialogInterface.OnClickListener {

    final CategoryReportFragment owner;

    MainActivityClickListener(CategoryReportFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        Intent intent = new Intent(this.owner.activity, MainActivity.class);
        intent.setFlags(32768 | 67108864);
        this.owner.startActivity(intent);
    }

}
