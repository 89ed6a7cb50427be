/*
 * Models a party resource as a TicketIncludedData subtype with attributes and relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets its serialized type name to party.
 */
@Serializable
@SerialName("party")
data class PartyData(
    override val id: String,
    val attributes: PartyAttributes,
    val relationships: PartyRelationships
) : TicketIncludedData()
