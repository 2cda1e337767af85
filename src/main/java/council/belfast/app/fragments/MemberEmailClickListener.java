/*
 * Reads the councillor at the index held in the clicked view's id and, when it has an email,
 * starts an ACTION_SENDTO intent with a mailto URI. Any exception from building or starting the
 * intent, such as no app to handle it, is swallowed, so the click just does nothing.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the mail app for the councillor whose index in fragment.councillors is stored as the
 * clicked view's id.
 */
class MemberEmailClickListener implements View.OnClickListener {
    final CouncillorsListFragment.MemberListAdapter holder;

    MemberEmailClickListener(CouncillorsListFragment.MemberListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Same bounds check as the dial button; a councillor without EMAIL does nothing.
        if (v.getId() <= holder.fragment.councillors.size() && holder.fragment.councillors.get(v.getId()) != null
                && holder.fragment.councillors.get(v.getId()).getEMAIL() != null) {
            try {
                // The address is trimmed so that surrounding spaces do not end up in the mailto
                // URI.
                String uri = "mailto:" + holder.fragment.councillors.get(v.getId()).getEMAIL().trim();
                holder.fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(uri)));
            } catch (Exception e) {

            }
        }
    }
}
