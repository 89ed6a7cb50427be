/*
 * An included area record that overrides the parent id and carries AreaAttributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic serialization of TicketIncludedData, the serial name "area" identifies this
 * subclass.
 */
@SerialName("area")
@Serializable
data class TicketTypeAreaData(override val id: String, val attributes: AreaAttributes) : TicketIncludedData()
