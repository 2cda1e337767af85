/*
 * Maps a toolbar menu tap to a section action: the fragment turns the item's title text into a
 * sidebar code and then dispatches that code.
 */
package council.belfast.app.mobileWorker;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class RequestMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestMenuItemListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.support.v7.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Items without a title are skipped, but true is still returned, so the tap counts as
        // handled.
        if (menuItem.getTitle() != null && menuItem.getTitle().toString() != null) {
            this.fragment.dispatchSectionAction(this.fragment.getSidebarCodeForTitle(menuItem.getTitle().toString()));
        }
        return true;
    }
}
