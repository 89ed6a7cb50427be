/*
 * Holds one purchasable product as the app models it, built either from named values or from an
 * API ProductData record through the secondary constructor.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.ProductData

data class Product(
  val id: Int,
  val priority: Int,
  val productType: ProductType,
  val identifier: String,
  val title: String? = null,
  var subtitle: String? = null,
  var description: String? = null,
  var recordId: Int? = null,
  var recordType: String? = null,
  var quantity: Int? = null
) {
  /**
   * Copies each attribute from the API record one to one; only the id goes through toInt().
   */
  constructor(data: ProductData) : this(
    id = data.id.toInt(),
    priority = data.attributes.priority,
    productType = data.attributes.productType,
    identifier = data.attributes.identifier,
    title = data.attributes.title,
    subtitle = data.attributes.subtitle,
    description = data.attributes.description,
    recordId = data.attributes.recordId,
    recordType = data.attributes.recordType,
    quantity = data.attributes.quantity,
  )

}
