package council.belfast.app.fragments;

import android.view.View;

/**
 * Back button handler that delegates to the host activity's getSupportFragmentManager().popBackStackImmediate().
 */
class TaskListBackListener implements View.OnClickListener {

    final TaskListFragment fragment;

    TaskListBackListener(TaskListFragment tasklistfragment) {
        fragment = tasklistfragment;
    }

    @Override
	public void onClick(View v) {
        fragment.hostActivity.getSupportFragmentManager().popBackStackImmediate();
    }
}
