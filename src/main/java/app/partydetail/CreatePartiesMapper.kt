/*
 * Last step of the add-ticket chain: it reads the token from the previous response's invitation
 * attributes and creates a party with that token and this one ticket's id.
 */
package app.partydetail

import app.api.ApiClient
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.CreatePartiesParams
import com.solbevia.fespli.api.PartyInvitationAttributes
import com.solbevia.fespli.model.Ticket

class CreatePartiesMapper(private val repo: ApiClient,
                          private val ticket: Ticket): (APIResource) -> yk.f_2<APIResource> {
    override fun invoke(response: APIResource): yk.f_2<APIResource> {
        val token = (response.data?.attributes as PartyInvitationAttributes).token
        return repo.parties.createParty(CreatePartiesParams(token, listOf(ticket.id)))
    }
}
