package app.map

import callbacks.ValueReceiver
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import results.ResultListener

/**
 * Wraps either a Google Pay result callback or a function; every [kind] forwards
 * received values to the wrapped function.
 */
class TaggedCallback(val kind: Int, val target: Any?) : ValueReceiver<Any?>, ResultListener {

    /**
     * Always casts target to a Google Pay callback, whatever kind is; a function target here
     * throws ClassCastException.
     */
    override fun onResult(result: Any?) {
        GooglePayLauncher.a(
            target as GooglePayLauncher.ResultCallback,
            result as GooglePayLauncher.Result
        )
    }

    /**
     * Always casts target to a function; a Google Pay callback target throws ClassCastException
     * here.
     */
    override fun accept(t: Any?) {
        (target as Function1<Any?, Unit>).invoke(t)
    }
}
