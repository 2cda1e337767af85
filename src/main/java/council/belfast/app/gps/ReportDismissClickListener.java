/*
 * Dialog button handler that just dismisses the clicked dialog; the LlpgAddressResultTask it holds
 * is not consulted when the button is pressed.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ReportDismissClickListener implements OnClickListener{
	final MCSMapActivity.LlpgAddressResultTask listener;
	
	ReportDismissClickListener(MCSMapActivity.LlpgAddressResultTask listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
