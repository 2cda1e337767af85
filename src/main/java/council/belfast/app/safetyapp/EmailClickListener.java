/*
 * On click builds an ACTION_SEND intent addressed to the place's EMAIL and wraps it in a chooser,
 * so the user picks which app sends it.
 */
package council.belfast.app.safetyapp;

import android.content.Intent;
import android.view.View;

/**
 * Email value of the place details: opens a mail chooser addressed to the place's email.
 */
class EmailClickListener implements View.OnClickListener {
    final NearByCategoryDetails activity;

    EmailClickListener(NearByCategoryDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type limits which apps the chooser lists; EXTRA_EMAIL expects an array of addresses,
        // here holding just one.
        intent.setType("vnd.android.cursor.item/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { activity.categoryInfo.getEMAIL() });
        activity.startActivity(Intent.createChooser(intent, "Send mail using..."));
    }
}
