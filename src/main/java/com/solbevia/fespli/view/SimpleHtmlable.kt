/*
 * Lets a screen own a SimpleHtml and also act as its image and link-click listener, rendering HTML
 * into a TextView with link colours and click handling.
 */
package com.solbevia.fespli.view

import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show

interface SimpleHtmlable:
    SimpleHtml.ImageGetter.Listener,
    CustomLinkMovementMethod.UrlClickListener {
    var simpleHtml: SimpleHtml?

    fun setSimpleHtmlOrNullWithTextView(textView: TextView, html: String?) {
        val context = textView.context
        // Uses the colour named colorLink when there is one, otherwise the colorLink resource.
        val color = context.getColorByName("colorLink")
            ?: context.getColorWithCompat(R.color.colorLink)
        textView.setLinkTextColor(color)
        if (html.isNullOrEmpty()) {
            textView.gone()
        } else {
            setSimpleHtmlWithTextView(textView, html)
        }
    }

    fun setSimpleHtmlWithTextView(textView: TextView, html: String) {
        textView.show()
        // Leaves the text null if simpleHtml is null.
        textView.text = simpleHtml?.toText(html)
        textView.movementMethod = CustomLinkMovementMethod(this@SimpleHtmlable)
    }
}
