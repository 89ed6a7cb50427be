/*
 * Holds the questionnaire list footer row: it finds the agreement text and the done and skip
 * buttons, and forwards each button click to the FooterListener.
 */
package ui

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.galritro.app.R

class QuestionnaireFooterViewHolder(
    val rootView: View,
    val listener: FooterListener): BaseViewHolder(rootView), View.OnClickListener {
    val agreementText = rootView.findViewById<TextView>(R.id.questionnaire_footer_agreement_text)
    val doneButton = rootView.findViewById<MaterialButton>(R.id.questionnaire_footer_done_button)
    val skipButton = rootView.findViewById<MaterialButton>(R.id.questionnaire_footer_skip_button)

    init {
        doneButton.setOnClickListener(this)
        skipButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the two buttons; any other view, or null,
        // is ignored.
        when(v) {
            doneButton -> listener.onDoneClicked()
            skipButton -> listener.onSkipClicked()
        }
    }
}
