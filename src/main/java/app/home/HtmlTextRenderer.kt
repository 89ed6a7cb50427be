/*
 * Supplies images and extra tag handling when HTML is turned into TextView text. HtmlTextRenderer
 * owns a URI-keyed bitmap cache, the pending downloads and a tag handler, and an HtmlImageGetter
 * built per render shares those maps. Each image request returns the cached bitmap scaled to the
 * available width, or starts a download and returns a placeholder. A finished download is cached
 * and onImagesLoaded is posted, so the host can render again and hit the cache, while
 * cancelDownloads disposes whatever is still pending.
 */
package app.home

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.widget.TextView
import app.api2.DatabaseTask
import app.ui3.getDrawableById
import app.ui3.parseUri
import com.galritro.app.R
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import org.xml.sax.XMLReader
import java.util.HashMap
import java.util.Locale

class HtmlTextRenderer(context: Context?, val listener: HtmlImageGetter.ImageSizeListener) {
    /**
     * Decoded images, keyed by the URI's string form; the getter fills this map and reads it on
     * later renders.
     */
    val drawables = HashMap<String, BitmapDrawable>()
    /**
     * Download subscriptions keyed the same way; an entry is removed on success or on error.
     */
    val imageDownloaders = HashMap<String, Disposable>()
    val tagHandler = StrikethroughTagHandler()

    fun cancelDownloads() {
        imageDownloaders.values.forEach {
            it.dispose()
        }
        imageDownloaders.clear()
    }

    class HtmlImageGetter(
        private val textView: TextView,
        private val drawables: HashMap<String, BitmapDrawable>,
        private val imageDownloaders: HashMap<String, Disposable>,
        private val listener: ImageSizeListener
    ) : Html.ImageGetter {
        interface ImageSizeListener {
            fun getAvailableWidth(textView: TextView): Int
            fun onImagesLoaded()
        }

        override fun getDrawable(src: String?): Drawable {
            val context = textView.context
            val availableWidth = listener.getAvailableWidth(textView)
            // When src is null, or parseUri gives null, caching and downloading are skipped and
            // only the placeholder is returned.
            val uri = src?.parseUri()

            uri?.run {
                val uriStr = toString()

                drawables[uriStr]?.run {
                    // If it's cached, just set the size based on the available width.
                    setBounds(0, 0, availableWidth, (intrinsicHeight.toFloat() / intrinsicWidth * availableWidth).toInt())
                    return this
                }

                val downloader = Maybe.fromCallable(DatabaseTask(this, uriStr))
                    .map { b -> BitmapDrawable(context.resources, b) }
                    .subscribe({ drawable ->
                        // Once the image has been downloaded, cache it
                        drawables[uriStr] = drawable
                        imageDownloaders.remove(uriStr)
                        // Posting defers the callback to a later main-thread message, after the
                        // current getDrawable call has returned.
                        Handler(Looper.getMainLooper()).post {
                            // And notify the listener so it can relayout the parent
                            listener.onImagesLoaded()
                        }
                    }, { _ ->
                        imageDownloaders.remove(uriStr)
                    })
                imageDownloaders[uriStr] = downloader
            }

            // The placeholder is scaled the same way as cached images.
            return getDrawableById(context, R.drawable.simple_html_image_placeholder)!!.also {
                // When still downloading, set up a placeholder image with the available width
                it.setBounds(0, 0, availableWidth, (it.intrinsicHeight.toFloat() / it.intrinsicWidth * availableWidth).toInt())
            }
        }
    }

    /**
     * A TagHandler that adds line breaks and bullets for `ul` and `li` tags and applies a
     * strikethrough for `strike`, `s` and `del` tags.
     */
    class StrikethroughTagHandler : Html.TagHandler {
        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
            val tagLc = tag.lowercase(Locale.getDefault())
            // A closing ul ends the list with a line break, and each opening li starts a new line
            // with a tab and a bullet.
            if (tagLc == "ul" && !opening) {
                output.append("\n")
            }
            if (tagLc == "li" && opening) {
                output.append("\n\t\u2022")
            }
            if (tagLc == "strike" || tagLc == "s" || tagLc == "del") {
                val len = output.length
                if (opening) {
                    // Opening records a zero-length marker span at the current end; its MARK_MARK
                    // flag marks it as still open.
                    output.setSpan(StrikethroughSpan(), len, len, Spanned.SPAN_MARK_MARK)
                } else {
                    val spans = output.getSpans(0, output.length, StrikethroughSpan::class.java)
                    var i = 0
                    var obj: StrikethroughSpan? = null
                    // Scans from the end for a span still flagged MARK_MARK; finished spans are
                    // EXCLUSIVE_EXCLUSIVE and are skipped, so nested tags pair with the nearest
                    // open marker.
                    while (i < spans.size) {
                        if (output.getSpanFlags(spans[spans.size - 1 - i]) == Spanned.SPAN_MARK_MARK) {
                            obj = spans[spans.size - 1 - i]
                            break
                        } else {
                            i++
                        }
                    }
                    val where = output.getSpanStart(obj)
                    output.removeSpan(obj)
                    // The marker becomes a real span only if text was added, e.g. a<s>bc</s>
                    // strikes offsets 1 to 3, while <s></s> adds nothing.
                    if (where != len) {
                        output.setSpan(StrikethroughSpan(), where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }
}
