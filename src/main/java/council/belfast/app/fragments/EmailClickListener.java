/*
 * Click handler that builds a mailto URI from the member's email and starts an ACTION_SENDTO
 * intent from the CouncillorDetailsFragment.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the mail app addressed to the member's email. fragment.member must be set.
 */
class EmailClickListener implements View.OnClickListener
{
	final CouncillorDetailsFragment fragment;

	EmailClickListener(CouncillorDetailsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// A null EMAIL does nothing, and launch failures are swallowed, as for the dial button.
		if (fragment.member.getEMAIL() != null)
		{
			try
			{
				// trim() drops surrounding spaces, and ACTION_SENDTO with a mailto URI is matched
				// only by apps registered for that scheme.
				fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.member.getEMAIL().trim())));
			} catch (Exception e)
			{
			}
		}
	}
}
