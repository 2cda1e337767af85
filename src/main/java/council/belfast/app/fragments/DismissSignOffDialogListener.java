/*
 * TaskDetailsFragment dialog handler: any button index leads to dismiss(), which also triggers the
 * dialog's OnDismissListener if one was registered.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog on click. The stored fragment reference is not used.
 */
class DismissSignOffDialogListener implements DialogInterface.OnClickListener {
    final TaskDetailsFragment fragment;
    DismissSignOffDialogListener(TaskDetailsFragment taskdetailsfragment) {
        fragment = taskdetailsfragment;
    }
    @Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
