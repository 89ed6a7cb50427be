/*
 * Picks a label for the chosen payment method: "GooglePay" when Google Pay is selected, otherwise
 * the card brand's display name, and null when neither is available.
 */
package com.solbevia.fespli.extension

import android.content.Context
import com.stripe.android.PaymentSessionData

fun PaymentSessionData.paymentMethodText(context: Context): String? {
    return if (this.useGooglePay) {
        "GooglePay"
    } else if (this.paymentMethod?.card?.brand?.displayName != null) {
        this.paymentMethod?.card?.brand?.displayName
    } else {
        null
    }
}
