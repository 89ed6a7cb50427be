/*
 * Shows a failed invitation request as an error dialog titled with the party invitation title.
 */
package app.partydetail

import android.content.Context
import com.galritro.app.R

class SendInvitationErrorHandler(private val fragment: PartyInvitationFragment,
                                 private val context: Context): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.showErrorDialog(context, context.getString(R.string.party_invitation_title), error)
    }
}
