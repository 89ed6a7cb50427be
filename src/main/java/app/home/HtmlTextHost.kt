/*
 * Combines the image-size and link-click callbacks into one host contract, with a helper object
 * that does the shared work. The helper measures the width that images are scaled to and styles
 * and routes link text. It also renders HTML through the host's HtmlTextRenderer, with a
 * ClickableLinkMovementMethod that reports URL taps back to the host.
 */
package app.home

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.makeGone
import app.ui3.makeVisible
import com.galritro.app.R

interface HtmlTextHost : HtmlTextRenderer.HtmlImageGetter.ImageSizeListener, ClickableLinkMovementMethod.LinkClickListener {

    fun setLinkText(view: TextView, html: String)
    fun getHtmlRenderer(): HtmlTextRenderer?
    fun setHtmlText(textView: TextView, html: String?)

    object HtmlTextViewHelper {

        fun getAvailableWidth(textView: TextView): Int {
            val context = textView.context
            // Uses the laid-out width minus horizontal padding. Before layout (width 0) it falls
            // back to the screen width minus 32dp, e.g. 1080px minus 96px gives 984.
            val availableWidth = textView.width.takeIf { it > 0 }
                ?.let { it - textView.paddingLeft - textView.paddingRight }
                ?: (context.resources.displayMetrics.widthPixels - dpToPx(32f, context).toInt())

            return availableWidth
        }

        fun setupLinks(host: HtmlTextHost, textView: TextView, html: String?) {
            val context = textView.context
            // Use the theme's link color, falling back to the color resource
            val linkColor = context.getColorByName("colorLink") ?: ContextCompat.getColor(context, R.color.colorLink)
            textView.setLinkTextColor(linkColor)
            // Null or empty HTML hides the view; anything else is passed to the host's
            // setLinkText.
            html
                ?.takeIf { it.isNotEmpty() }
                ?.let { host.setLinkText(textView, it)
            } ?: textView.makeGone()
        }

        fun setHtml(host: HtmlTextHost, textView: TextView, html: String) {
            textView.makeVisible()
            val htmlRenderer = host.getHtmlRenderer()
            val nguyênVăn = if (htmlRenderer != null) {
                // A fresh getter per call shares the renderer's drawable cache and pending
                // downloads, so images fetched for an earlier render are reused.
                val imageGetter = HtmlTextRenderer.HtmlImageGetter(
                    textView = textView,
                    drawables = htmlRenderer.drawables,
                    imageDownloaders = htmlRenderer.imageDownloaders,
                    listener = htmlRenderer.listener
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT, imageGetter, htmlRenderer.tagHandler)
                } else {
                    @Suppress("DEPRECATION") Html.fromHtml(
                        html,
                        imageGetter,
                        htmlRenderer.tagHandler
                    )
                }
            } else {
                // Without a renderer the text is cleared, but the movement method below is still
                // installed.
                null
            }
            textView.text = nguyênVăn
            // Always set a movement method so links are clickable
            textView.movementMethod = ClickableLinkMovementMethod(host)
        }
    }
}
