/*
 * Toolbar navigation handler that pops the fragment back stack and then opens the activity's
 * shared side menu.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final MobileWorkerDetailsFragment fragment;

    NavigationClickListener(MobileWorkerDetailsFragment mobileWorkerDetailsFragment) {
        this.fragment = mobileWorkerDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
        // resideMenu is a static on MobileManagerActivity, so that activity must have set it
        // before this runs.
        MobileManagerActivity.resideMenu.openMenu(0);
    }
}
