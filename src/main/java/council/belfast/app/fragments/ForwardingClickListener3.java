package council.belfast.app.fragments;

import android.view.View;

/**
 * Passes the clicked view to the owner's onFieldClicked unchanged.
 */
class ForwardingClickListener3 implements View.OnClickListener {
    final CategoryReportFragment owner;
    ForwardingClickListener3(CategoryReportFragment owner){
        this.owner = owner;
    }
    @Override public void onClick(View v) {
        owner.onFieldClicked(v);
    }
}
