/*
 * Swipe-to-dismiss callback for the cart list: every row may be dismissed, and each dismissed
 * order is removed from the fragment's product order and saved.
 */
package council.belfast.app.fragments;

import android.widget.ListView;

import council.belfast.app.utils.SwipeDismissTouchListener;

class CartDismissCallback implements SwipeDismissTouchListener.DismissCallback {

	final ProductCartFragment	cartFragment;

	CartDismissCallback(ProductCartFragment cartFragment) {
		this.cartFragment = cartFragment;
	}

	@Override
	public boolean canDismiss(int position) {
		return true;
	}

	@Override
	public void onDismissed(ListView listView, int[] reverseSortedPositions) {
		// Positions arrive highest first, so removing one never shifts the index of another still
		// to be removed.
		for (int position : reverseSortedPositions) {
			cartFragment.productOrder.getOrders().getOrder().remove(position);
			cartFragment.persistDrafts(position);
		}
		// The rows and the grand total follow the removal.
		((android.widget.BaseAdapter) cartFragment.getListAdapter()).notifyDataSetChanged();
		cartFragment.updateGrandTotal();
	}

}
