/*
 * On run, posts a SettingsTask with argument 1 and the emit callback to the context's main looper,
 * 100 ms later.
 */
package app.api2

import android.content.Context
import android.os.Handler
import app.home3.SettingsTask

class PostDelayedRunnable(private val context: Context, private val emitStartableWithContext: (AppEvent) -> Unit): cl.a_2 {
    override fun run() {
        Handler(context.mainLooper).postDelayed(SettingsTask(1,emitStartableWithContext), 100)
    }
}
