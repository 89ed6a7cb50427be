/*
 * Finishes the add-ticket request chain: publishes the updated party to the store, shows a
 * completion toast when its string exists, closes the dialog and pops the screen off the back
 * stack.
 */
package app.partydetail

import android.widget.Toast
import app.api2.Action
import app.ui3.getHostInterface
import app.ui3.getStringByName
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Party

class AddTicketSuccessHandler(private val fragment: PartyInvitationFragment): (APIResource) -> Unit {
    override fun invoke(response: APIResource) {
        // update party with the new data and notify it
        val newParty = Party.fromResponse(response)
        // A response that does not parse as a party skips only the store update; the toast,
        // dismissal and back navigation still run.
        if (newParty != null) {
            fragment.getHostInterface()?.dispatch(Action.PartyUpdated(newParty))
        }
        // show complete message
        fragment.getStringByName("party_invitation_add_ticket_complete")?.let { message ->
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // dismiss the dialog
        fragment.dialog?.dismiss()
        fragment.fragmentManager?.popBackStack()
    }
}
