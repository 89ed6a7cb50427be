/*
 * Request entry that adds an orderable to the cart, serialized under the orderable_id key, with
 * equality and hashing over both fields.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
class CartItemCreateParam(
  @SerialName("orderable_id")
  val orderableId: Int,
  val quantity: Int
) : CartItemParam() {
  override fun toString(): String {
    return "CartItemCreateParam(orderableId=$orderableId, quantity=$quantity)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CartItemCreateParam) return false

    if (orderableId != other.orderableId) return false
    if (quantity != other.quantity) return false

    return true
  }

  override fun hashCode(): Int {
    var result = orderableId.hashCode()
    // For example, orderableId 5 and quantity 3 hash to 31*5+3 = 158.
    result = 31 * result + quantity.hashCode()
    return result
  }
}
