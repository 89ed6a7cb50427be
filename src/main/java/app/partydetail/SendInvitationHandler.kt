/*
 * Takes a successful invitation request, parses the invitation and passes it to the fragment's
 * share, email or SMS sender for the chosen method. When that sender throws
 * UnsupportedMethodException because no app can handle the intent, an error dialog with a
 * method-specific message is shown instead.
 */
package app.partydetail

import app.ui3.getStringByName
import app.ui3.getStringResource
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.PartyInvitation
import java.util.Locale

class SendInvitationHandler(private val fragment: PartyInvitationFragment,
                            private val method: InvitationMethod): (APIResource) -> Unit {
    override fun invoke(response: APIResource) {
        val invitation = PartyInvitation.fromResponse(response)
        with(fragment) {
            // The progress dialog closes before anything else. When the response does not parse as
            // an invitation, or the screen was left meanwhile, nothing more happens.
            dialog?.dismiss()
            if (invitation != null && isAdded) {
                try {
                    when (method) {
                        InvitationMethod.LINE -> shareInvitation(invitation)
                        InvitationMethod.EMAIL -> sendEmail(invitation)
                        InvitationMethod.SMS -> sendSms(invitation)
                    }
                } catch (error: UnsupportedMethodException) {
                    // Once the fragment has no context, no dialog is shown.
                    context?.let { context ->
                        val title = getStringByName("party_invitation_title") ?: ""
                        // Locale.ROOT keeps the lowercasing the same in every device language;
                        // EMAIL becomes email, which gives the key
                        // party_invitation_method_email_not_supported.
                        val methodName = method.name.toLowerCase(Locale.ROOT)
                        val message = context.getStringResource("party_invitation_method_${methodName}_not_supported")
                        showErrorDialog(context, title, Exception(message))
                    }
                }
            }
        }
    }
}
