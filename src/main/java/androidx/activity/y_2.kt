/*
 * Adapts a Kotlin function to the platform OnBackInvokedCallback, calling it on each back
 * invocation.
 */
package androidx.activity

import android.window.OnBackInvokedCallback

class y_2(@JvmField val a: () -> Any?) :
    OnBackInvokedCallback {
    override fun onBackInvoked() {
        a()
    }
}
