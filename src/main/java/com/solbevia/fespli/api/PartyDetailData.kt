/*
 * Party resource variant that holds PartyDetailAttributes instead of PartyAttributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * It is also serialized under the type name party.
 */
@Serializable
@SerialName("party")
data class PartyDetailData(
    override val id: String,
    val attributes: PartyDetailAttributes,
    val relationships: PartyRelationships
) : TicketIncludedData()
