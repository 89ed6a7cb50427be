/*
 * Cart item record from an API response, one ReservationIncludedData subtype, holding an id, its
 * attributes and an optional link to the orderable; equality compares all three.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cart_item")
class CartItemData(
  override val id: String,
  val attributes: CartItemAttributes,
  val relationships: CartItemRelationships?
) : ReservationIncludedData() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CartItemData) return false

    if (id != other.id) return false
    if (attributes != other.attributes) return false
    if (relationships != other.relationships) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + attributes.hashCode()
    // Hashing the orderable directly gives the same value as CartItemRelationships.hashCode(), so
    // this stays consistent with equals, and a missing relationship adds 0.
    result = 31 * result + (relationships?.orderable?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "CartItemData(id=$id, attributes=$attributes, relationships=$relationships)"
  }
}
