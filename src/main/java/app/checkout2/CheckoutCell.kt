/*
 * Row models for the finished-checkout list: a titled row with optional icon and detail text, an
 * image row, a checkout summary row and a plain divider.
 */
package app.checkout2

import com.solbevia.fespli.model.Checkout
import com.solbevia.fespli.model.Image

sealed class CheckoutCell {
    data class Cell(val title: String?, val icon: Image?, val detail: String?, val needsDivider: Boolean): CheckoutCell()
    data class Img(val image: Image?): CheckoutCell()
    data class Complete(val checkout: Checkout): CheckoutCell()
    object DividerCell: CheckoutCell()
}
