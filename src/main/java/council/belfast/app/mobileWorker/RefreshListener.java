package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
 
    final NotesDisplayActivity activity;
 
    RefreshListener(NotesDisplayActivity notesdisplayactivity)
    {
        activity = notesdisplayactivity;
    }
    /**
     * A swipe-to-refresh does no work in this listener.
     */
    @Override
    public void onRefresh()
    {
    }
}
