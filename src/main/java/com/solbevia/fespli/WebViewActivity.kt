/*
 * Shows a web page in a WebView, loading the URL from the intent extra on first start or restoring
 * saved history after recreation. onCreate sets up the toolbar, the WebView settings and a
 * WebViewClient. That client's onPageFinished stops the refresh spinner, sets the title and calls
 * updateButtons, so back and forward match the history. The click and refresh callbacks act on the
 * same WebView through the binding set in onCreate, which must run before any of them.
 */
package com.solbevia.fespli

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.databinding.FragmentWebviewBinding
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getUserAgentForWebView
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.startIntentWithURI

/**
 * Shows the page of a link opened with `opener=webview` (extra "webview_url"), with back, forward
 * and pull-to-refresh.
 */
class WebViewActivity : AppCompatActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val WEBVIEW_URL_KEY = "webview_url"
    }

    /**
     * Assigned first in onCreate; every other member reads it, so touching it before onCreate
     * throws.
     */
    private lateinit var binding: FragmentWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.fragmentWebviewToolbar
        setSupportActionBar(toolbar)
        getColorByName("navigationBarBackground")?.let { toolbar.setBackgroundColor(it) }
        supportActionBar?.showBackButton(toolbar)

        val webView = binding.fragmentWebviewWebview
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Appends the app's own token to the WebView's default agent instead of replacing it.
        webView.settings.userAgentString = "${webView.settings.userAgentString} ${getUserAgentForWebView()}"
        webView.webViewClient = object : WebViewClient() {
            // Pages stay here; other schemes (mailto:, tel:, app links) go to the system.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val scheme = request.url.scheme
                // Returning false lets the WebView load the request itself, while true tells it
                // the request was handled here; a null scheme falls through to startIntentWithURI.
                if (scheme == "http" || scheme == "https") return false
                startIntentWithURI(request.url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.fragmentWebviewRefresh.isRefreshing = false
                supportActionBar?.showTitle(view.title)
                updateButtons()
            }
        }

        binding.fragmentWebviewBackward.setOnClickListener(this)
        binding.fragmentWebviewForward.setOnClickListener(this)
        binding.fragmentWebviewRefresh.setOnRefreshListener(this)
        // Before any page has loaded the history is empty, so this first call disables both
        // buttons.
        updateButtons()

        // Restoring saved state keeps the user's page and history instead of reloading the extra;
        // with no saved state and no extra, nothing is loaded.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        } else {
            intent.getStringExtra(WEBVIEW_URL_KEY)?.let(webView::loadUrl)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.fragmentWebviewWebview.saveState(outState)
    }

    private fun updateButtons() {
        binding.fragmentWebviewBackward.isEnabled = binding.fragmentWebviewWebview.canGoBack()
        binding.fragmentWebviewForward.isEnabled = binding.fragmentWebviewWebview.canGoForward()
    }

    override fun onClick(v: View?) {
        // A null view or any other id is ignored.
        when (v?.id) {
            R.id.fragment_webview_backward -> binding.fragmentWebviewWebview.goBack()
            R.id.fragment_webview_forward -> binding.fragmentWebviewWebview.goForward()
        }
    }

    override fun onRefresh() {
        binding.fragmentWebviewWebview.reload()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
