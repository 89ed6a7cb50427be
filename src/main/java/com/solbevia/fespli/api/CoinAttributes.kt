/*
 * Describes a quantity of coins and an optional expiry, which stays null when the expire_at key is
 * absent.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

@Serializable
data class CoinAttributes(
    val quantity: Int,
    @SerialName("expire_at")
    @Serializable(with = DateSerializer::class) val expireAt: Date? = null,
)
