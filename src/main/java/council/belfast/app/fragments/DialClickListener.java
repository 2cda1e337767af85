/*
 * Opens the phone dialer with the councillor's trimmed MOBILE number when the detail screen's call
 * button is tapped; ACTION_DIAL only fills in the number, and a null number does nothing.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener
{
	final CouncillorDetailsFragment fragment;

	DialClickListener(CouncillorDetailsFragment councillordetailsfragment)
	{
		super();
		fragment = councillordetailsfragment;
	}

	@Override
	public void onClick(View v)
	{

		if (fragment.member.getMOBILE() != null)
		{
			try
			{
				String uri = "tel:" + fragment.member.getMOBILE().trim();
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse(uri));
				fragment.startActivity(callIntent);
			} catch (Exception e)
			{
			}
		}
	}
}
