/*
 * Text watcher made by MobileWorkerListFragment's segment load task. Each text change calls
 * filterItems on the fragment's shared static adapter, and the task passed in is stored in owner
 * without being read.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class WorkerListSearchTextWatcher implements android.text.TextWatcher {

    WorkerListSearchTextWatcher(council.belfast.app.fragments.MobileWorkerListFragment.SegmentLoadTask segmentloadtask)
    {
        owner = segmentloadtask;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Filters on every keystroke using the whole current text, not just the changed part. The
        // other two hooks are left empty.
        MobileWorkerListFragment.listAdapter.filterItems(s.toString());
    }

    final council.belfast.app.fragments.MobileWorkerListFragment.SegmentLoadTask owner;
}
