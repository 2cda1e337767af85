/*
 * Dialog button handler for a MDMDataActivity TabsLoadTask alert; for any button index its only
 * effect is to dismiss the dialog.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DataDismissListener implements DialogInterface.OnClickListener {
    final MDMDataActivity.TabsLoadTask dataCallback;

    DataDismissListener(MDMDataActivity.TabsLoadTask tabsLoadTask) {
        this.dataCallback = tabsLoadTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
