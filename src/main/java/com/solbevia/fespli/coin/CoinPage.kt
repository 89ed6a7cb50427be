/*
 * Models the coin screen's two pages as sealed variants. Each holds a title and subtitle looked up
 * from string resources by name, and pageTitle and pageSubtitle read them the same way for either
 * variant.
 */
package com.solbevia.fespli.coin

import android.content.Context
import com.solbevia.fespli.extension.getStringByName

sealed class CoinPage {

    data class Transaction(val title: String, val subtitle: String) : CoinPage() {

        /**
         * If a resource is missing, its own key becomes the text, so both fields are never null;
         * Expiration uses the same fallback.
         */
        constructor(context: Context) : this(
            context.getStringByName("coin_transaction_title") ?: "coin_transaction_title",
            context.getStringByName("coin_transaction_subtitle") ?: "coin_transaction_subtitle"
        )
    }

    data class Expiration(val title: String, val subtitle: String) : CoinPage() {

        constructor(context: Context) : this(
            context.getStringByName("coin_expiration_title") ?: "coin_expiration_title",
            context.getStringByName("coin_expiration_subtitle") ?: "coin_expiration_subtitle"
        )
    }

    companion object {
        /**
         * Prefixes the key with coin_, so the key expiration_title looks up coin_expiration_title;
         * there is no fallback, so the result stays nullable.
         */
        fun string(key: String, context: Context): String? {
            return context.getStringByName("coin_${key}")
        }
    }

    val pageTitle: String
        get() = when (this) {
            is Transaction -> this.title
            is Expiration -> this.title
        }

    val pageSubtitle: String
        get() = when (this) {
            is Transaction -> this.subtitle
            is Expiration -> this.subtitle
        }
}
