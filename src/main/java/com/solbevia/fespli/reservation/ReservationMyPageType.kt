/*
 * Three serializable cases, encoded as their SerialName strings instead of the constant names.
 */
package com.solbevia.fespli.reservation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReservationMyPageType {
    @SerialName("ticket")
    TICKET,
    @SerialName("user_account")
    USER_ACCOUNT,
    @SerialName("none")
    NONE,
}
