/*
 * Holds the questionnaire list header row by looking up its description, logo and message views;
 * it sets no content and keeps no listener.
 */
package ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galritro.app.R

class QuestionnaireHeaderViewHolder(
    val rootView: View,
    listener: FooterListener): BaseViewHolder(rootView) {
    val descriptionText = rootView.findViewById<TextView>(R.id.questionnaire_header_description)
    val logoImage = rootView.findViewById<ImageView>(R.id.questionnaire_header_logo)
    val messageText = rootView.findViewById<TextView>(R.id.questionnaire_header_message)
}
