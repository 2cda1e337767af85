/*
 * Handles taps on owner avatars in the allocation screen and keeps the activity's selectedOwners
 * list in step with the highlighted images. For the ServiceRequest type, each tap toggles one
 * owner, so several owners can be picked. For any other type, a tap clears every owner and every
 * highlight in the list, then selects only the tapped image.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import council.belfast.app.R;

class ImageSelectClickListener implements View.OnClickListener {
  final AllocateActivity activity;

  ImageSelectClickListener(AllocateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ImageView child = (ImageView) v;
    // The comparison ignores case, so "servicerequest" also gets multi-select.
    if (activity.type.equalsIgnoreCase("ServiceRequest")) {
      if (!activity.selectedOwners.contains(child.getTag())) {
        child.setBackground(activity.getResources().getDrawable(R.drawable.rounded));
        activity.selectedOwners.add(child.getTag().toString());
      } else {
        activity.selectedOwners.remove(child.getTag().toString());
        child.setBackground(null);
      }
    } else {
      activity.selectedOwners.clear();
      // Walks up two parents to reach the row and then one more to reach the list container. Each
      // row must hold its image as the first child of its first child, or these casts fail.
      LinearLayout itemHolder = (LinearLayout) ((LinearLayout) child.getParent()).getParent();
      LinearLayout parentContainer = (LinearLayout) itemHolder.getParent();
      for (int i = 0; i < parentContainer.getChildCount(); i++) {
        // The instanceof check skips rows whose first inner child is not an image, so they cause
        // no cast error.
        if (((LinearLayout) ((LinearLayout) parentContainer.getChildAt(i)).getChildAt(0)).getChildAt(0) instanceof ImageView) {
          ((ImageView) ((LinearLayout) ((LinearLayout) parentContainer.getChildAt(i)).getChildAt(0)).getChildAt(0)).setBackground(null);
        }
      }
      child.setBackground(activity.getResources().getDrawable(R.drawable.rounded));
      activity.selectedOwners.add(child.getTag().toString());
    }
  }
}
