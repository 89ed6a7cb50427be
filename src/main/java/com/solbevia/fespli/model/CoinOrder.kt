package com.solbevia.fespli.model

import com.solbevia.fespli.api.CoinOrderData
import java.util.Date

/**
 * A coin order with the orderable it bought; the orderable is found among the included records.
 */
data class CoinOrder(
    val id: Int,
    val quantity: Int,
    val status: CoinOrderStatus,
    val createdAt: Date,
    val expireAt: Date?,
    val orderable: CoinOrderable,
) {
    constructor(data: CoinOrderData, orderable: CoinOrderable) : this(
        data.id.toInt(),
        data.attributes.quantity,
        data.attributes.status,
        data.attributes.createdAt,
        data.attributes.expireAt,
        orderable,
    )
}
