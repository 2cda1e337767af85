/*
 * Opens the link under the user's touch in another app through an ACTION_VIEW intent sent from the
 * fragment's static hostActivity. A null hit-test extra starts nothing.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExternalLinkChromeClient extends WebChromeClient {
    final TabHtmlFragment fragment;

    ExternalLinkChromeClient(TabHtmlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        String url = view.getHitTestResult().getExtra();
        if (url == null) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        TabHtmlFragment.hostActivity.startActivity(intent);
        // Returns false in both paths, so the WebView never gets a new window from this client.
        return false;
    }
}
