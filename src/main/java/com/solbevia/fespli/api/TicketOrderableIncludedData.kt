package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Base of the resources included with ticket orderables and orders; each subclass is registered polymorphically in FespliApi.kt under its serial name.
 */
@Serializable
abstract class TicketOrderableIncludedData {
    abstract val id: String
}
