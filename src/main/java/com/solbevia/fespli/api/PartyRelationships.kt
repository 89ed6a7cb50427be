/*
 * Serializable links of a party to its tickets, festival date and area, each an APIResource whose
 * second and third type arguments are Nothing.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartyRelationships(
        var tickets: APIResource<List<PartialResourceData>, Nothing, Nothing>,
        @SerialName("festival_date") var festivalDate: APIResource<PartialResourceData?, Nothing, Nothing>,
        var area: APIResource<PartialResourceData?, Nothing, Nothing>
)
