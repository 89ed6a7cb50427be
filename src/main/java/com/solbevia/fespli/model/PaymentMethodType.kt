/*
 * Maps each payment method to a localized title, looked up by resource name.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethodType {
    @SerialName("card") CARD, // クレジットカード
    @SerialName("konbini") KONBINI; // コンビニ決済

    fun title(context: Context, konbiniPaymentFee: Int? = null): String? {
        return when (this) {
            CARD -> context.getStringByName("payment_method_type_card")
            KONBINI -> {
                // A null or zero fee gives the plain konbini title; a fee of 300 is formatted into
                // the with-fee string instead, which becomes empty if that lookup returns null.
                if ((konbiniPaymentFee ?: 0) > 0) {
                    String.format(
                        context.getStringByName("payment_method_type_konbini_with_fee") ?: "",
                        konbiniPaymentFee
                    )
                } else {
                    context.getStringByName("payment_method_type_konbini")
                }
            }
        }
    }
}
