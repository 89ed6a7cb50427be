/*
 * WebView client that moves input focus to the WebView once a page finishes loading, after the
 * default handling and only when the view is non-null.
 */
package app.ui2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FocusingWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (webView != null) {
            webView.requestFocus();
        }
    }
}
