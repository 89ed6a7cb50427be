/*
 * Renders the questionnaire's closing row. It shows an agreement sentence linking to the terms of
 * service and privacy policy, a done button styled by whether the answers can be submitted, and a
 * skip button that is hidden for required questionnaires. Clicks on either button are forwarded to
 * the shared listener. Every label and style comes from the Questionnaire and context strings, so
 * bind must run for each item.
 */
package com.solbevia.fespli.questionnaire

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.linkTo
import com.solbevia.fespli.extension.makeDisabled
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.view.SimpleHtmlable

class FooterViewHolder(
    val view: View,
    val listener: QuestionnaireRecyclerViewListener
) : QuestionnaireRecyclerViewHolder(view), View.OnClickListener {

    private val agreementTextView: TextView =
        view.findViewById(R.id.questionnaire_footer_agreement_text)
    private val doneButton: MaterialButton =
        view.findViewById(R.id.questionnaire_footer_done_button)
    private val skipButton: MaterialButton =
        view.findViewById(R.id.questionnaire_footer_skip_button)

    /**
     * The holder handles clicks on both buttons itself, and onClick tells them apart by identity.
     */
    init {
        doneButton.setOnClickListener(this)
        skipButton.setOnClickListener(this)
    }

    fun bind(item: QuestionnaireViewItem.Footer, simpleHtmlable: SimpleHtmlable, questionnaire: Questionnaire) {
        // Each of these lookups may yield null, and any missing one ends bind before a single view
        // is updated.
        val agreementRaw = questionnaire.labelText("agreement", view.context) ?: return
        val tosUrl = view.context.getStringByName("terms_of_service_url") ?: return
        val tosText = view.context.getStringByName("questionnaire_terms_of_service") ?: return
        val ppUrl = view.context.getStringByName("privacy_policy_url") ?: return
        val ppText = view.context.getStringByName("questionnaire_privacy_policy") ?: return

        val linkToTos = linkTo(tosUrl, tosText)
        val linkToPp = linkTo(ppUrl, ppText)
        // String.format fills the agreement label's placeholders in order: the terms link first,
        // the privacy link second.
        val agreement = agreementRaw.format(linkToTos, linkToPp)

        simpleHtmlable.setSimpleHtmlOrNullWithTextView(agreementTextView, agreement)

        doneButton.setTextOrNull(questionnaire.labelText("done", view.context))
        if (item.canSubmit) {
            doneButton.makePrimary()
        } else {
            doneButton.makeDisabled()
        }

        // The named color colorPrimary wins, and the bundled R.color.colorPrimary resource is used
        // only when that lookup returns null.
        skipButton.setTextColor(
            view.context.getColorByName("colorPrimary")
                ?: view.context.getColorWithCompat(R.color.colorPrimary)
        )
        skipButton.setBackgroundColor(Color.TRANSPARENT)
        // Required items hide the skip button; otherwise it takes its label from the
        // questionnaire's skip text.
        if (item.isRequired) {
            skipButton.gone()
        } else {
            skipButton.setTextOrNull(questionnaire.labelText("skip", view.context))
        }
    }

    /**
     * Any view other than the two buttons is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            doneButton -> listener.onDoneButtonClick()
            skipButton -> listener.onSkipButtonClick()
        }
    }
}
