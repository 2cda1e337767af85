/*
 * Dialog button handler that dismisses the dialog it was clicked in; the stored activity plays no
 * part in onClick.
 */
package council.belfast.app;

import android.app.Activity;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final Activity activity;
	
	DismissDialogListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
    }
}
