/*
 * Links a numeric id and a CartPaymentBindingBase value to a URL string.
 */
package app.binding

data class Link(
    val id: Int,
    val type: CartPaymentBindingBase,
    val url: String
)
