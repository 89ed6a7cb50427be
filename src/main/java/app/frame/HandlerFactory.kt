/*
 * Builds a Handler on a given Looper whose messages are asynchronous where the platform allows it.
 * It also keeps one such handler for the main looper, wrapped in a HandlerWrapper and created once
 * when the object initializes.
 */
package app.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    const val defaultFlag = 0

    /**
     * runCatching turns any failure while creating the handler into a null dispatcher, so object
     * initialization does not fail.
     */
    private val dispatcher = runCatching {
        HandlerWrapper(createAsyncHandler(Looper.getMainLooper()))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // API 28 and later exposes Handler.createAsync, a static method, so invoke gets a null
        // receiver.
        if (Build.VERSION.SDK_INT >= 28) {
            // Async handler for P+.
            val handlerClass = Handler::class.java
            val method = handlerClass.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        try {
            val constructor =
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            // The true argument asks for asynchronous messages, and null means no
            // Handler.Callback.
            return constructor.newInstance(looper, null, true)
        } catch (t: NoSuchMethodException) {
            // If that constructor is absent, this falls back to a plain handler whose messages are
            // not asynchronous.
            return Handler(looper)
        }
    }

}
