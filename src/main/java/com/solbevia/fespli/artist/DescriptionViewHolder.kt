/*
 * Shows an artist's description converted from HTML, with links sent to the URL click listener.
 * When the item has not asked for the full text, the description is cut to five lines with an
 * ellipsis and a see-all button that calls back to the listener. Every bind first resets the view
 * to full length, so a recycled holder never keeps an earlier item's truncation.
 */
package com.solbevia.fespli.artist

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml

class DescriptionViewHolder(
    val view: View,
    val simpleHtml: SimpleHtml,
    val listener: ArtistDetailRecyclerViewListener,
    val urlClickListener: CustomLinkMovementMethod.UrlClickListener
) : ArtistDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider, View.OnClickListener {
    private val descriptionTextView: AppCompatTextView = view.findViewById(R.id.artist_detail_description_text)
    private val seeAllView: FrameLayout = view.findViewById(R.id.artist_detail_description_see_all)
    private val seeAllButton: AppCompatButton = view.findViewById(R.id.artist_detail_description_see_all_button)

    /**
     * The reset below must come before the posted check, because a collapsed view from an earlier
     * bind would report at most five lines and never expand.
     */
    fun bind(item: ArtistDetailItem.Description) {
        descriptionTextView.text = simpleHtml.toText(item.description)
        descriptionTextView.movementMethod = CustomLinkMovementMethod(urlClickListener)
        seeAllButton.setOnClickListener(this)
        seeAllView.hide()
        descriptionTextView.ellipsize = null
        descriptionTextView.maxLines = Integer.MAX_VALUE

        // When seeAllDescription is true the text stays at unlimited lines and the button stays
        // hidden.
        if (!item.seeAllDescription) {
            // Line count is only known after layout, so collapse the text on the next pass
            seeAllView.post {
                // A description that lays out to exactly 5 lines is left whole; 6 or more lines
                // show the button and end in an ellipsis.
                if (descriptionTextView.lineCount > 5) {
                    seeAllView.show()
                    descriptionTextView.ellipsize = TextUtils.TruncateAt.END
                    descriptionTextView.maxLines = 5
                }
            }
        }
    }

    /**
     * Any click is handled the same way, since only the see-all button uses this listener.
     */
    override fun onClick(v: View?) {
        listener.onDescriptionSeeAllButtonClick()
    }
}
