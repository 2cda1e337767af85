/*
 * Confirms deletion of draft reports. It closes the dialog, removes each given index from the
 * fragment's draft list, calls removeDraftReport with the same index, and then refreshes the
 * adapter.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class RemoveSelectedItemsListener implements DialogInterface.OnClickListener {
    final int selectedIds[];
    final DraftReportsFragment fragment;


    RemoveSelectedItemsListener(DraftReportsFragment fragment, int[] selectedIds) {
        this.fragment = fragment;
        this.selectedIds = selectedIds;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
        // Each removal shifts later entries down, so the indices must run from highest to lowest.
        // For example, [5, 2] removes both intended rows.
        for (int i : selectedIds) {
            fragment.draftReports.remove(i);
            fragment.removeDraftReport(i);
        }
        fragment.draftAdapter.notifyDataSetChanged();
    }
}
