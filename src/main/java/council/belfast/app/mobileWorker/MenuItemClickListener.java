package council.belfast.app.mobileWorker;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener
{
 
    final NotesDisplayActivity activity;
 
    MenuItemClickListener(NotesDisplayActivity notesdisplayactivity)
    {
        activity = notesdisplayactivity;
    }
    /**
     * Every menu item calls openAddNote with the activity's reportId. Returning true marks
     * the click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
 
        activity.openAddNote(activity.reportId);
 
        return true;
    }
}
