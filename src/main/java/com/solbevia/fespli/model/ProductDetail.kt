/*
 * Pairs a Play Billing ProductDetails entry with an app Product.
 */
package com.solbevia.fespli.model

import com.android.billingclient.api.ProductDetails

data class ProductDetail(
  val billing: ProductDetails,
  val item: Product,
)
