/*
 * Handles the pull-to-refresh gesture on the SETTINGS view. With a network, usage stats are
 * uploaded first only when the stored client has USAGE_COLLECTION "1" and the tap history has
 * rows; every other case starts the zip update task directly. Without a network, it stops the
 * spinner and offers the wireless-settings prompt through the owner's confirm dialog.
 */
package council.belfast.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
	final CategoryFragment owner;

	RefreshListener(CategoryFragment categoryFragment) {
		owner = categoryFragment;
	}

	@Override
	public void onRefresh() 
	{
		if(AppUtils.isNetworkAvailable(owner.activity))
		{
			CLIENT client = AppUtils.getClient(owner.activity);
			Logger.logError(getClass(), "USAGE_COLLECTION:"+(client != null ? client.getUSAGE_COLLECTION() : null));
			if(client != null){
				if(client.getUSAGE_COLLECTION() != null && 
						client.getUSAGE_COLLECTION().equals("1"))
				{
					if(owner.getItemCount()>0){
						owner.new UsageStatsTask().execute();
					}
					else
					{
						owner.new ZipUpdateTask().execute();
					}
				}
				else
				{
					owner.new ZipUpdateTask().execute();
				}
			}
			else
			{
				owner.new ZipUpdateTask().execute();
			}
		}
		else
		{
			// No task runs on this path, so the spinner has to be stopped here.
			owner.refreshLayout.setRefreshing(false);
			
			owner.showConfirmDialog(owner.textMessages.getCOMMON_ALERT(), owner.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new RefreshWirelessSettingsListener(this), new RefreshCancelListener(this));
		}
	}
}
