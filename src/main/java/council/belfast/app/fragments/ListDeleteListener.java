/*
 * Swipe-to-dismiss callback for the draft reports list. Every row may be swiped, and a dismissal
 * asks the fragment to show a confirmation using the draft-delete alert text and the swiped
 * positions.
 */
package council.belfast.app.fragments;

import android.widget.ListView;

import council.belfast.app.utils.SwipeDismissTouchListener;

class ListDeleteListener implements SwipeDismissTouchListener.DismissCallback {

    final DraftReportsFragment fragment;

    ListDeleteListener(DraftReportsFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public boolean canDismiss(int position) {
        return true;
    }

    @Override
    public void onDismissed(ListView listView, int[] reversedSortedPositions) {
        String msg = fragment.textMessages.getDRAFT_DELETE_ALERT();
        fragment.showRetryDialog(msg, reversedSortedPositions);
    }

}
