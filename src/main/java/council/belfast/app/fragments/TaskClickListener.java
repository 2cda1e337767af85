/*
 * View click handler that, at click time, reads the filtered report at its fixed position and
 * opens the fragment's image pick options for that report's task id.
 */
package council.belfast.app.fragments;

import android.view.View;

class TaskClickListener implements android.view.View.OnClickListener {

    final int position;

    TaskClickListener(MobileWorkerListFragment mobileworkerlistfragment, int selectedPosition)
    {
        owner = mobileworkerlistfragment;
        position = selectedPosition;
    }

    @Override
    public void onClick(View v)
    {
        owner.showImagePickOptions(owner.filteredReports.get(position).getMw_taskID());
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
