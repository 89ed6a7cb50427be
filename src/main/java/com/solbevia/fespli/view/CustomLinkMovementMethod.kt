/*
 * Routes touches on spans in a TextView. Releasing over a URLSpan hands its URL to the listener as
 * a Uri, and releasing over any other ClickableSpan runs its own onClick. Pressing selects the
 * span's text, and touching off every span clears the selection.
 */
package com.solbevia.fespli.view

import android.net.Uri
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * A reusable LinkMovementMethod that handles clicks on a TextView.
 */
class CustomLinkMovementMethod(private val listener: UrlClickListener) : LinkMovementMethod() {

    interface UrlClickListener {
        fun onUrlClick(widget: TextView, uri: Uri)
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        val action = event?.action
        if (widget == null) return super.onTouchEvent(widget, buffer, event)

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x = event!!.x.toInt()
            var y = event.y.toInt()

            // Padding is removed and scroll added so the point lines up with the text as laid out,
            // making the offset lookup hit the character under the finger.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // The zero-length range at off finds spans covering that character; only the first one
            // found is used.
            val link = buffer?.getSpans(off, off, ClickableSpan::class.java)

            if (link != null && link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    // Check if it's a standard URLSpan
                    if (link[0] is URLSpan) {
                        val url = (link[0] as URLSpan).url
                        listener.onUrlClick(widget, Uri.parse(url))
                    } else {
                        // Otherwise, call its onClick
                        link[0].onClick(widget)
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer?.getSpanStart(link[0]) ?: 0, buffer?.getSpanEnd(link[0]) ?: 0)
                }
                // Press and release over a span are consumed here, so the base class never handles
                // them too.
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        // Moves, cancels, a null widget and touches off spans all fall through to the base class.
        return super.onTouchEvent(widget, buffer, event)
    }
}
