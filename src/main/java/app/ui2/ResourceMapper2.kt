/*
 * A stateless singleton function that turns an API resource into a TicketTransfer by calling
 * TicketTransfer.fromResponse.
 */
package app.ui2

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.TicketTransfer

/**
 * [APIResource] => [TicketTransfer]のマッパー
 *
 */
internal object ResourceMapper2 : (APIResource) -> TicketTransfer {
    override fun invoke(response: APIResource): TicketTransfer =
        TicketTransfer.fromResponse(response)
}
