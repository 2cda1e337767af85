/*
 * Handles the map toolbar's navigation icon. It pops the top entry off the activity's support back
 * stack, then opens the side menu through MobileManagerActivity.resideMenu.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class ToolbarNavigationListener implements View.OnClickListener {
    final MonitorMapFragment fragment;

    ToolbarNavigationListener(MonitorMapFragment monitormapfragment) {
        fragment = monitormapfragment;
    }

	@Override
	public void onClick(View v) {

		fragment.getActivity().getSupportFragmentManager().popBackStack();
		MobileManagerActivity.resideMenu.openMenu(0);		
		
	}
	
	
}
