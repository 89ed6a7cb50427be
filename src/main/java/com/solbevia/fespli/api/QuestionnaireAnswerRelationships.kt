/*
 * Serializable answer relationship whose ticketId comes from the customer link only when it names
 * a ticket.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAnswerRelationships(
        var customer: APIResource<PartialResourceData, Nothing, Nothing>
) {

    val ticketId: Int?
        get() = if (customer.data.type == "ticket") customer.data.id.toIntOrNull() else null
}
