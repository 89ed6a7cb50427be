/*
 * Second step of the add-ticket chain: it parses the newly created invitation and updates it,
 * sending back its own id and code.
 */
package app.partydetail

import app.api.ApiClient
import app.ui2.failure
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.PartyInvitationParams
import com.solbevia.fespli.model.PartyInvitation

class InvitationRequestMapper(private val repo: ApiClient): (APIResource) -> yk.f_2<APIResource> {
    override fun invoke(response: APIResource): yk.f_2<APIResource> =
        when(val invitation = PartyInvitation.fromResponse(response)) {
            // A response that is not an invitation ends the chain with a failure, and no update
            // request is made.
            null -> failure("Unexpected response")
            else -> repo.parties.updatePartyInvitation(invitation.id,
                PartyInvitationParams(invitation.code))
        }
}
