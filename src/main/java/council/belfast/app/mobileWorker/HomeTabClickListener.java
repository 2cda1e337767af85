/*
 * Click handler that opens the static resideMenu held on MWHomeFragmentActivity, passing 0,
 * whichever view was clicked.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final MobileWorkerHomeFragment fragment;

    HomeTabClickListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MWHomeFragmentActivity.resideMenu.openMenu(0);
    }
}
