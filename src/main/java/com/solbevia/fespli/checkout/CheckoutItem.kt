/*
 * Sealed set of item kinds: an empty spacer, an optional image, a cell with title, icon, detail
 * and divider flag, and a completed checkout.
 */
package com.solbevia.fespli.checkout

import com.solbevia.fespli.model.Checkout
import com.solbevia.fespli.model.Image

sealed class CheckoutItem {
    object Space : CheckoutItem()

    data class Img(val image: Image?) : CheckoutItem()

    data class Cell(
        val title: String?,
        val icon: Image?,
        val detail: String?,
        val needsDivider: Boolean
    ) : CheckoutItem()

    data class Complete(val checkout: Checkout) : CheckoutItem()
}
