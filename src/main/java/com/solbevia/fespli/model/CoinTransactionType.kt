package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.colorAlert
import com.solbevia.fespli.extension.colorSuccess
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import kotlin.math.abs

/**
 * What caused a coin transaction, from the type of its record: a coin order adds coins, a
 * checkout pays with them and an expiring coin takes them away.
 */
enum class CoinTransactionType {
    ORDER,
    CHECKOUT,
    EXPIRATION;

    /** Added coins in the success color, removed ones in the alert color. */
    fun tintColor(context: Context): Int = when (this) {
        ORDER -> Colors.colorSuccess(context)
        CHECKOUT, EXPIRATION -> Colors.colorAlert(context)
    }

    /** The unsigned amount in the "coin_transaction_<type>_format" text; the icon shows the sign. */
    fun text(delta: Int, context: Context): String? =
        context.getStringByName("coin_transaction_${name.lowercase()}_format")?.let { String.format(it, abs(delta)) }

    fun icon(context: Context): Image = context.getImageByName(if (this == ORDER) "plus_circle" else "minus_circle")

    companion object {
        fun fromRecordType(type: String?): CoinTransactionType = when (type) {
            "checkout" -> CHECKOUT
            "coin" -> EXPIRATION
            else -> ORDER
        }
    }
}
