/*
 * Opens the web view or player screen, passing the URI as a string extra under a key specific to
 * each screen.
 */
package com.solbevia.fespli.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.solbevia.fespli.PlayerActivity
import com.solbevia.fespli.WebViewActivity

fun Activity.startWebViewActivity(uri: Uri?) {
    // Any failure while building or starting the intent is caught and dropped, so the caller gets
    // no error.
    runCatching {
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("webview_url", uri.toString())
        }
        startActivity(intent)
    }
}

fun Activity.startPlayerActivity(uri: Uri?) {
    runCatching {
        val intent = Intent(this, PlayerActivity::class.java).apply {
            putExtra("player_url", uri.toString())
        }
        startActivity(intent)
    }
}
