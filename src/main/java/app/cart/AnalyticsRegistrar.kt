/*
 * Adapts the stored object f to three callback interfaces by casting it on each call. c and apply
 * invoke it as a one-argument function. b instead treats f as a proxy and wires two new objects
 * into it once a provider arrives. Only c reads kind, and all its branches make the same call.
 */
package app.cart

import android.util.Log
import g0.w1_2
import gm.l_2
import java.util.concurrent.TimeUnit

class AnalyticsRegistrar(
        @JvmField val kind: Int,
        @JvmField val f: Any,
) : cl.d_2, cl.e_2, ae.a_2.a_3 {
    override fun c(data: Any?) {
        when (kind) {
            0 -> (f as l_2<Any?, Any?>).invoke(data)
            1 -> (f as l_2<Any?, Any?>).invoke(data)
            2 -> (f as l_2<Any?, Any?>).invoke(data)
            4 -> (f as l_2<Any?, Any?>).invoke(data)
            else -> (f as l_2<Any?, Any?>).invoke(data)
        }
    }

    /**
     * Throws ClassCastException when f's result is not a ul.t_2; a null result throws as well,
     * since the cast target is non-null.
     */
    override fun apply(data: Any?): Any? =
            (f as l_2<Any?, Any?>).invoke(data) as ul.t_2

    override fun b(provider: ae.b_2) {
        val proxy = f as ed.b_2
        val logger = fd.e_2.a
        logger.b("AnalyticsConnector now available.")
        val browserCompat = provider.get() as zc.a_2
        val trustCompat = w1_2(browserCompat)
        val listener = ed.c_2()
        // Registration is tried under the origin "clx" first, and a null handle means it was
        // refused.
        var handle = browserCompat.b("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                        "FirebaseCrashlytics",
                        "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null
                )
            }
            // Falls back to the "crash" origin; success here changes only the logging, not the
            // wiring below.
            handle = browserCompat.b("crash", listener)
            if (handle != null) {
                Log.w(
                        "FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null
                )
            }
        }
        if (handle != null) {
            logger.b("Registered Firebase Analytics listener.")
            val receiver = h2.e_2()
            val eventLogger = gd.c_2(trustCompat, TimeUnit.MILLISECONDS)
            // Holding proxy's lock keeps the handler copy and the four field writes together for
            // any other code that locks proxy, so it never sees receiver set without eventLogger.
            synchronized(proxy) {
                for (handler in proxy.c) {
                    receiver.c(handler)
                }

                listener.b = receiver
                listener.a = eventLogger

                proxy.b = receiver
                proxy.a = eventLogger
            }
        } else {
            // Reached only when both origins returned null.
            logger.d(
                    "Could not register Firebase Analytics listener; a listener is already registered.",
                    null
            )
        }
    }
}
