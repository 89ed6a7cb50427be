/*
 * Shows an image on the main thread and reports completion through the callback.
 */
package app.binding

import android.content.Context
import android.os.Handler
import com.solbevia.fespli.model.Image

class ImageDisplayer(
    private val context: Context,
    private val image: Image
) : Action {
    override fun perform(callback: Callback) {
        // Posting to the main looper lets perform be called from any thread; the callback gets
        // Unit when the request listener fires, not when perform returns.
        Handler(context.mainLooper)
            .post {
                image.show(
                    requestListener = {
                        callback.deliver(Unit)
                    }
                )
            }
    }
}
