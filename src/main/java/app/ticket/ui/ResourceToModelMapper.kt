/*
 * Converts one API resource into a PartyDetail model through PartyDetail.fromResponse, with no
 * further checks.
 */
package app.ticket.ui

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.PartyDetail

private object ResourceToModelMapper : (APIResource) -> PartyDetail {
    override fun invoke(resource: APIResource): PartyDetail {
        return PartyDetail.fromResponse(resource)
    }
}
