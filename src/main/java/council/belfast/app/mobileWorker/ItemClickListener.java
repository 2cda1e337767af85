/*
 * List-row click handler for NotesDisplayActivity that does no navigation. It only writes the
 * tapped row's position to the error log through Logger.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.utils.Logger;

class ItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
{

    final NotesDisplayActivity activity;

    ItemClickListener(NotesDisplayActivity notesdisplayactivity)
    {
        activity = notesdisplayactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Logger.logError(getClass(), i + "");
    }
}
