/*
 * Long-pressing a task row opens the action dialog for that row's position.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

//When user does any long press
class ExpressWorkerItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerItemLongClickListener(ExpressWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view,
                                   final int position, long id) {
        activity.showActionDialog(position);
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
