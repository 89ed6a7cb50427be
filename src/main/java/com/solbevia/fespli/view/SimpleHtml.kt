/*
 * Turns HTML strings into styled Spanned text, with images that load in the background. toText
 * gives HtmlCompat a new ImageGetter for each call, but every ImageGetter shares this instance's
 * drawable cache and pending-download map. When an image is first requested, the getter starts a
 * Picasso download and returns a placeholder. When the bitmap arrives it is cached and the
 * listener is told, so a later toText call gets the real drawable. HtmlTagHandler adds bullets and
 * strikethrough, and dispose cancels downloads still in flight.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan

import androidx.core.text.HtmlCompat

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setBoundsWithWidth
import com.solbevia.fespli.model.ImagePicassoTarget
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.Locale

import org.xml.sax.XMLReader

class SimpleHtml(
    val context: Context,
    val listener: ImageGetter.Listener
) {
    /**
     * Downloaded images keyed by the URI string; they stay cached across toText calls and are not
     * cleared by dispose.
     */
    private var drawables = hashMapOf<String, BitmapDrawable>()
    /**
     * Downloads in flight keyed by URI string; each entry is removed when its download succeeds or
     * fails.
     */
    private var imageDownloaders = hashMapOf<String, Disposable>()

    private val tagHandler = HtmlTagHandler()

    fun toText(source: String): Spanned {
        return HtmlCompat.fromHtml(
            source,
            HtmlCompat.FROM_HTML_MODE_COMPACT,
            ImageGetter(context, drawables, imageDownloaders, listener),
            tagHandler
        )
    }

    /**
     * Cancels only the pending downloads; images already downloaded stay in the cache.
     */
    fun dispose() {
        imageDownloaders.values.forEach { it.dispose() }
        imageDownloaders.clear()
    }

    class HtmlTagHandler : Html.TagHandler {
        /**
         * A closing ul adds a line break, and each opening li starts a new line with a tab and a
         * bullet.
         */
        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
            val lowercaseTag = tag.lowercase(Locale.getDefault())
            if (lowercaseTag == "ul" && !opening) {
                output.append("\n")
            }
            if (lowercaseTag == "li" && opening) {
                output.append("\n\t•")
            }
            when (lowercaseTag) {
                "s", "strike", "del" -> processStrike(opening, output)
            }
        }

        private fun processStrike(opening: Boolean, output: Editable) {
            val length = output.length
            if (opening) {
                // An empty marker span records where the struck text begins, and the closing tag
                // turns it into a real span.
                output.setSpan(StrikethroughSpan(), length, length, Spannable.SPAN_MARK_MARK)
            } else {
                // Takes the latest open marker, so nested strike tags close innermost first.
                val marker = getLast(output, StrikethroughSpan::class.java)
                val where = output.getSpanStart(marker)
                output.removeSpan(marker)
                // Adds no span for empty content; otherwise an opening at length 5 and a closing
                // at length 12 strike characters 5 to 11.
                if (where != length) {
                    output.setSpan(StrikethroughSpan(), where, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // Finds the most recently opened marker span, searching from the end.
        private fun <T> getLast(text: Editable, kind: Class<T>): T? {
            val spans = text.getSpans(0, text.length, kind)
            if (spans.isEmpty()) return null
            // Walks from the end, and the flag check skips finished strikethrough spans, which are
            // EXCLUSIVE_EXCLUSIVE rather than markers.
            for (i in spans.size downTo 1) {
                if (text.getSpanFlags(spans[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return spans[i - 1]
                }
            }
            return null
        }
    }

    class ImageGetter(
        val context: Context,
        val drawables: HashMap<String, BitmapDrawable>,
        val imageDownloaders: HashMap<String, Disposable>,
        val listener: Listener
    ) : Html.ImageGetter {

        interface Listener {
            fun imageDownloaded()
        }

        override fun getDrawable(source: String?): Drawable? {
            // Screen width minus 32dp; for example 1080px at density 2.625 gives 1080 − 84 =
            // 996px.
            val containerWidth = context.screenWidth() - context.dpToPx(32f).toInt()
            val sourceUri: Uri? = source?.asUri()
            if (sourceUri != null) {
                val key = sourceUri.toString()

                val cachedDrawable = drawables[key]
                if (cachedDrawable != null) {
                    // A cache hit is resized to the current width and returned with no download.
                    return cachedDrawable.setBoundsWithWidth(containerWidth)
                }

                // A second request for the same key before the first download finishes starts
                // another download and replaces the stored entry.
                val downloader = Observable.create<Bitmap> { emitter ->
                    Picasso.get().load(sourceUri).into(ImagePicassoTarget(emitter, key))
                }
                    .map { BitmapDrawable(context.resources, it) }
                    .subscribe({
                        drawables[key] = it
                        imageDownloaders.remove(key)
                        // Tells the owner that an image is now cached, so rendering again will
                        // pick it up.
                        listener.imageDownloaded()
                    }, {
                        imageDownloaders.remove(key)
                    })
                // Stored so dispose can cancel the download.
                imageDownloaders[key] = downloader
            }

            // Shown both for sources that give no URI and while a download is pending.
            val placeholder = context.getDrawableWithCompat(R.drawable.simple_html_image_placeholder)!!
            return placeholder.setBoundsWithWidth(containerWidth)
        }
    }
}
