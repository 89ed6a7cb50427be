/*
 * Shows the playlist maker description and an agreement sentence that links to the terms of
 * service and privacy policy. All texts and URLs are looked up by resource name. The agreement is
 * built as HTML and turned into styled text. Link taps go to the given UrlClickListener.
 */
package com.solbevia.fespli.playlist_maker

import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.linkTo
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml

import android.view.View

class DescriptionViewHolder(
    val view: View,
    val listener: PlaylistMakerParameterRecyclerViewListener
) : PlaylistMakerParameterRecyclerViewHolder(view) {

    private val textView: TextView =
        view.findViewById(R.id.playlist_maker_parameter_description_text)

    private val agreementTextView: TextView =
        view.findViewById(R.id.playlist_maker_parameter_description_agreement)

    fun bind(
        simpleHtml: SimpleHtml,
        urlClickListener: CustomLinkMovementMethod.UrlClickListener
    ) {
        // The description is set before any early return, so it still shows when an agreement
        // string is missing.
        textView.setTextOrNull(view.context.getStringByName("playlist_maker_description"))
        // If any of these five strings is missing, bind returns and the agreement view keeps
        // whatever text it had before.
        val agreementText =
            view.context.getStringByName("questionnaire_agreement") ?: return
        val termsOfServiceUrl =
            view.context.getStringByName("terms_of_service_url") ?: return
        val termsOfServiceTitle =
            view.context.getStringByName("questionnaire_terms_of_service") ?: return
        val privacyPolicyUrl =
            view.context.getStringByName("privacy_policy_url") ?: return
        val privacyPolicyTitle =
            view.context.getStringByName("questionnaire_privacy_policy") ?: return
        // The agreement string is used as a format pattern: its first placeholder gets the terms
        // link, its second the privacy link.
        val html = String.format(
            agreementText,
            linkTo(termsOfServiceUrl, termsOfServiceTitle),
            linkTo(privacyPolicyUrl, privacyPolicyTitle)
        )
        agreementTextView.text = simpleHtml.toText(html)
        // Without this movement method the links in the styled text would not react to taps.
        agreementTextView.movementMethod = CustomLinkMovementMethod(urlClickListener)
    }
}
