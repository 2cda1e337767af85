/*
 * Sends a WebView's new-window request to another app by opening the touched link's URL with
 * ACTION_VIEW.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExternalWindowChromeClient extends WebChromeClient
{
	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
	{
		String url = view.getHitTestResult().getExtra();
		if (url == null) return false;
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		CouncillorDetailsFragment.hostActivity.startActivity(intent);
		// Returning false tells the WebView that no window was created here.
		return false;
	}
}
