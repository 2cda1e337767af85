/*
 * Toggles a contributor avatar's selection on tap: the image's tag string is added to or removed
 * from the activity's selectedContributors list, and the rounded background marks which avatars
 * are currently selected.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.ImageView;

import council.belfast.app.R;

class ContributorSelectClickListener implements View.OnClickListener {
  final AllocateActivity activity;

  ContributorSelectClickListener(AllocateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ImageView child = (ImageView) v;
    // The membership test uses the tag object while add and remove use its string form, so the tag
    // is expected to already be a String.
    if (!activity.selectedContributors.contains(child.getTag())) {
      child.setBackground(activity.getResources().getDrawable(R.drawable.rounded));
      activity.selectedContributors.add(child.getTag().toString());
    } else {
      activity.selectedContributors.remove(child.getTag().toString());
      child.setBackground(null);
    }
  }
}
