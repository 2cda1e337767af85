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
     * A swipe-to-refresh fetches the notes again behind the progress dialog and stops the spinner.
     */
    @Override
    public void onRefresh()
    {
        activity.new NotesFetchTask().execute(new String[0]);
        activity.swipeRefresh.setRefreshing(false);
    }
}
