/*
 * Routes toolbar menu taps on the details screen to the handler for the kind of record being
 * shown.
 */
package council.belfast.app.mobileWorker;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class DetailsMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final DetailsFragmentActivity activity;

    DetailsMenuItemListener(DetailsFragmentActivity detailsFragmentActivity) {
        this.activity = detailsFragmentActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String menuName = item.getTitle().toString();
        // The menu title is mapped back to a code, so the handlers work on codes rather than on
        // display text.
        String menuCode = activity.findMenuCode(menuName);
        // The sub-parameter code, compared ignoring case, picks the handler. Any other code leaves
        // the tap unhandled, but it is still reported as consumed.
        if (activity.subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            activity.handleServiceRequestMenu(menuCode);
        } else if (activity.subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            activity.handleCaseMenu(menuCode);
        } else if (activity.subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            activity.handleAssetMenu(menuCode);
        }
        return true;
    }
}
