/*
 * Lets the subsampling image view load its bitmaps through Picasso. Each request is tagged and
 * decoded as RGB_565, which uses 2 bytes per pixel and has no alpha.
 */
package app.binding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import com.squareup.picasso.Picasso
import java.io.IOException

class PicassoImageDecoder(private val tag: String, private val picasso: Picasso) : ImageDecoder {

    @Throws(IOException::class)
    override fun decode(context: Context?, uri: Uri): Bitmap {
        // get() loads synchronously and blocks the caller, and Picasso throws if it is called on
        // the main thread.
        return picasso.load(uri)
                .tag(tag)
                .config(Bitmap.Config.RGB_565)
                .get()
    }
}
