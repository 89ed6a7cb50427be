/*
 * Binds each QuestionnaireImageItem subtype to its own RecyclerView row view. Every bind stores
 * the item in a clickable view's tag and registers the holder as that view's click listener. On a
 * click, onClick reads the tag back, checks that it is the expected subtype, and passes it to the
 * shared QuestionnaireImageRecyclerViewListener. Rows are recycled, so each bind resets every view
 * it touches, to keep state from an earlier item from showing.
 */
package com.solbevia.fespli.questionnaire.image

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asQuestionnaireImageTakenAtString
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * Each nested holder has a bind that takes only its matching item subtype, so the adapter chooses
 * the holder by item kind.
 */
sealed class QuestionnaireImageRecyclerViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    class HeaderViewHolder(
        val view: View,
        val simpleHtmlable: SimpleHtmlable
    ) : QuestionnaireImageRecyclerViewHolder(view) {

        val descriptionTextView: TextView = view.findViewById(R.id.questionnaire_image_header_description)

        fun bind(item: QuestionnaireImageItem.Header) {
            // The description goes through the shared SimpleHtmlable helper rather than being
            // assigned directly as plain text.
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, item.description)
        }
    }

    class InfoViewHolder(
        val view: View,
        val listener: QuestionnaireImageRecyclerViewListener
    ) : QuestionnaireImageRecyclerViewHolder(view), View.OnClickListener {

        private val bg: View = view.findViewById(R.id.questionnaire_image_info_background)
        val titleTextView: TextView = view.findViewById(R.id.questionnaire_image_info_title)
        val detailTextView: TextView = view.findViewById(R.id.questionnaire_image_info_detail)

        fun bind(item: QuestionnaireImageItem.Info) {
            // The tag sits on the background view, so a tap anywhere on the row counts, and
            // onClick reports whichever item was bound last.
            bg.tag = item
            bg.setOnClickListener(this)

            titleTextView.text = item.title
            detailTextView.text = item.detail
        }

        override fun onClick(v: View?) {
            // A missing tag or a tag of another type makes the click do nothing.
            val item = v?.tag as? QuestionnaireImageItem.Info ?: return
            listener.onInfoClick(item)
        }
    }

    class ImageViewHolder(
        val view: View,
        val simpleHtmlable: SimpleHtmlable,
        val listener: QuestionnaireImageRecyclerViewListener
    ) : QuestionnaireImageRecyclerViewHolder(view), View.OnClickListener {

        val button: MaterialButton = view.findViewById(R.id.questionnaire_image_image_button)
        val titleTextView: TextView = view.findViewById(R.id.questionnaire_image_image_title)
        val imageView: ImageView = view.findViewById(R.id.questionnaire_image_image_view)
        val dateTextView: TextView = view.findViewById(R.id.questionnaire_image_image_date)
        val descriptionTextView: TextView = view.findViewById(R.id.questionnaire_image_image_description)

        fun bind(item: QuestionnaireImageItem.Image) {
            // The title view is emptied on every bind; the image item's own fields are not shown
            // in it.
            titleTextView.setTextOrNull("")

            button.text = view.context.getStringByName("take_photo")
            button.tag = item
            button.setOnClickListener(this)
            // The take-photo button is visible only while the item has no bitmap.
            if (item.bitmap == null) {
                button.show()
            } else {
                button.gone()
            }
            if (item.bitmap == null) {
                // With no bitmap the image area keeps a fixed 240 dp height as a placeholder; with
                // a bitmap it wraps the picture. Layout params are set in both branches because a
                // recycled view keeps the height from its last item.
                imageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, view.dpToPx(240f).toInt()
                )
                // Clears any bitmap left over from the previous item bound to this view.
                imageView.setImageDrawable(null)
            } else {
                imageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                imageView.setImageBitmap(item.bitmap)
            }
            // A null date clears the text, so a recycled row does not keep the previous item's
            // date.
            item.date?.let {
                dateTextView.setTextOrNull(it.asQuestionnaireImageTakenAtString(view.context))
            } ?: dateTextView.setTextOrNull(null)
            // The image and the button carry the same item and share this handler, so tapping
            // either one calls onImageClick.
            imageView.tag = item
            imageView.setOnClickListener(this)

            simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, item.description)
        }

        override fun onClick(v: View?) {
            val item = v?.tag as? QuestionnaireImageItem.Image ?: return
            listener.onImageClick(item)
        }
    }

    class ConfirmViewHolder(
        val view: View,
        val listener: QuestionnaireImageRecyclerViewListener
    ) : QuestionnaireImageRecyclerViewHolder(view), View.OnClickListener {

        val titleTextView: TextView = view.findViewById(R.id.questionnaire_image_confirm_title)
        val subtitleTextView: TextView = view.findViewById(R.id.questionnaire_image_confirm_subtitle)
        val contentTextView: TextView = view.findViewById(R.id.questionnaire_image_confirm_content)
        val button: MaterialButton = view.findViewById(R.id.questionnaire_image_confirm_check_button)

        fun bind(item: QuestionnaireImageItem.Confirm) {
            titleTextView.setTextOrNull(item.title)
            subtitleTextView.setTextOrNull(item.subtitle)
            contentTextView.setTextOrNull(item.content)

            button.tag = item
            button.setOnClickListener(this)
            // The icon only reflects isChecked; a click just reports the item, so the icon changes
            // only when the row is bound again.
            if (item.isChecked) {
                button.icon = view.context.getDrawableByName("checkbox_checked")
            } else {
                button.icon = view.context.getDrawableByName("checkbox_unchecked")
            }
        }

        override fun onClick(v: View?) {
            val item = v?.tag as? QuestionnaireImageItem.Confirm ?: return
            listener.onConfirmClick(item)
        }
    }
}
