package com.solbevia.fespli.model

import android.content.Context
import android.text.format.DateFormat
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CoinAttributes
import com.solbevia.fespli.api.CoinOrderData
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinRelathionships
import com.solbevia.fespli.extension.getStringByName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Coins the user holds, with the date they expire and the order that bought them (null when the
 * order is not included).
 */
data class Coin(
    val id: Int,
    val expireAt: Date?,
    val quantity: Int,
    val order: CoinOrder?,
) {
    constructor(data: APIResourceData<CoinAttributes, CoinRelathionships>, order: CoinOrder?) : this(
        data.id.toInt(),
        data.attributes.expireAt,
        data.attributes.quantity,
        order,
    )

    /** The expiry date in the "coin_expiration_expire_at_format" text; null when the coins never expire. */
    fun title(context: Context): String? {
        val expireAt = expireAt ?: return null
        val format = context.getStringByName("coin_expiration_expire_at_format") ?: return null
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyy EE MMM d HH:mm")
        return String.format(format, SimpleDateFormat(pattern, Locale.getDefault()).format(expireAt))
    }

    /** The quantity in the "coin_expiration_quantity_format" text. */
    fun detail(context: Context): String? {
        val format = context.getStringByName("coin_expiration_quantity_format") ?: return null
        return String.format(format, quantity)
    }

    companion object {
        /**
         * One coin per record, in response order. An order is attached when its orderable is
         * included as well.
         */
        fun fromResponse(
            response: APIResource<List<APIResourceData<CoinAttributes, CoinRelathionships>>, List<CoinOrderIncludedData>, APIResourceMeta>
        ): List<Coin> {
            val included = response.included ?: emptyList()
            val orderables = CoinOrderable.fromIncludedData(included)
            val orders = included.filterIsInstance<CoinOrderData>().mapNotNull { data ->
                val orderableId = data.relationships.orderable?.data?.id?.toIntOrNull()
                orderables.firstOrNull { it.id == orderableId }?.let { CoinOrder(data, it) }
            }
            return response.data.map { data ->
                val orderId = data.relationships?.order?.data?.id?.toIntOrNull()
                Coin(data, orders.firstOrNull { it.id == orderId })
            }
        }
    }
}
