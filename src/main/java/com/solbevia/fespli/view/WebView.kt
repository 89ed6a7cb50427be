package com.solbevia.fespli.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet

// Below API 23 the WebView is built on a context with a fresh configuration.
class WebView(
        context: Context,
        attrs: AttributeSet?) : android.webkit.WebView(
        (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) context.createConfigurationContext(Configuration()) else context) ?: context, attrs, 0, 0) {

    companion object {
    }
}
