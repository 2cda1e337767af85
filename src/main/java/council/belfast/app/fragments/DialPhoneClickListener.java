/*
 * Opens the phone dialer for a councillor from the member list, using the clicked view's id as the
 * index into the fragment's councillors list. The mobile number is preferred, and the landline is
 * used only when the mobile is null.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPhoneClickListener implements View.OnClickListener {
    final CouncillorsListFragment.MemberListAdapter holder;


    DialPhoneClickListener(CouncillorsListFragment.MemberListAdapter holder) {

        this.holder = holder;
    }


    @Override
    public void onClick(View v) {

        if (v.getId() <= holder
                .fragment.councillors.size() && holder.fragment.councillors.get(v.getId()) !=
                null && holder.fragment.councillors.get(v.getId()).getMOBILE() != null)

        {
            // ACTION_DIAL fills in the dialer without placing the call. Any exception, such as no
            // app handling the intent, is swallowed and nothing is shown.
            try {
                String uri = "tel:" + holder.fragment.councillors.get(v.getId()).getMOBILE().trim();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                holder.fragment.startActivity(intent);
            } catch (Exception e) {

            }

        } else if

                (v.getId() <= holder.fragment.councillors.size() &&
                        holder.fragment.councillors.get(v.getId()) !=
                                null && holder
                        .fragment.councillors.get(v.getId()).getPHONE() != null) {
            // Same dial intent, built from the landline number trimmed of surrounding spaces.
            try {
                String uri = "tel:" + holder.fragment.councillors.get(v.getId()).getPHONE().trim();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                holder.fragment.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
}
