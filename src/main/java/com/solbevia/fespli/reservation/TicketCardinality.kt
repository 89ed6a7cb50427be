/*
 * Three-valued enum that kotlinx.serialization maps to and from the strings "single",
 * "single_per_day" and "multiple".
 */
package com.solbevia.fespli.reservation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TicketCardinality {
    @SerialName("single")
    SINGLE,

    @SerialName("single_per_day")
    SINGLE_PER_DAY,

    @SerialName("multiple")
    MULTIPLE
}
