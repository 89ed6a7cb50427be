/*
 * Fills the questionnaire's top row from a Header item. The description is set as plain text, the
 * message is passed through SimpleHtmlable, and the logo is taken from the Questionnaire under the
 * key logo.
 */
package com.solbevia.fespli.questionnaire

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.view.SimpleHtmlable

class HeaderViewHolder(
    val view: View,
    val listener: QuestionnaireRecyclerViewListener
) : QuestionnaireRecyclerViewHolder(view) {

    var descriptionTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_header_description)
    val messageTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_header_message)
    var logoImageView: ImageView = view.findViewById<ImageView>(R.id.questionnaire_header_logo)

    fun bind(item: QuestionnaireViewItem.Header, simpleHtmlable: SimpleHtmlable, questionnaire: Questionnaire) {
        // Only the message goes through SimpleHtmlable; the description is set directly with
        // setTextOrNull.
        descriptionTextView.setTextOrNull(item.description)
        simpleHtmlable.setSimpleHtmlOrNullWithTextView(messageTextView, item.message)
        // The logo comes from the questionnaire rather than the item, so every header bound for
        // one questionnaire shows the same image.
        ImageBindingAdapter.setImage(logoImageView, questionnaire.imageFor("logo", view.context), false)
    }
}
