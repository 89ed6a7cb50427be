/*
 * Pairs a Play Billing ProductDetails with an app Product.
 */
package app.binding

import com.android.billingclient.api.ProductDetails

data class ProductDetail(
    val billing: ProductDetails,
    val item: Product
)
