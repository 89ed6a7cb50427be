/*
 * Lifecycle states of a pass, serialized under lowercase names.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PassStatus {
    @SerialName("init")
    INIT,
    @SerialName("available")
    AVAILABLE,
    @SerialName("canceled")
    CANCELED,
    @SerialName("used")
    USED,
    @SerialName("expired")
    EXPIRED;

    /**
     * Only INIT and AVAILABLE passes can be canceled; used, canceled and expired ones return
     * false.
     */
    fun isCancelable(): Boolean {
        return this == INIT || this == AVAILABLE
    }
}
