/*
 * Toolbar menu handler that looks up a status code from the tapped item's title and hands it to
 * the activity's action handler.
 */
package council.belfast.app.mobileWorker;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener
{
	final TaskDetailsFragmentActivity activity;

	ToolbarMenuListener(TaskDetailsFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override public boolean onMenuItemClick(MenuItem item)
	{
		String title = item.getTitle().toString();
		String statusCode = activity.findCodeByTitle(title);
		activity.handleMenuAction(statusCode);
		// Returning true marks the click as handled.
		return true;
	}
}
