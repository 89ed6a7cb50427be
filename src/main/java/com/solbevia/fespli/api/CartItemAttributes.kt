/*
 * Holds a cart item's quantity, price and can_increment flag as decoded by kotlinx.serialization,
 * with equality over all three fields.
 */
package com.solbevia.fespli.api

@kotlinx.serialization.Serializable
class CartItemAttributes(
  val quantity: Int,
  val price: Int,
  @kotlinx.serialization.SerialName("can_increment")
  val canIncrement: Boolean
) {
  override fun toString(): String {
    return "CartItemAttributes(quantity=$quantity, price=$price, canIncrement=$canIncrement)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CartItemAttributes) return false

    if (quantity != other.quantity) return false
    if (price != other.price) return false
    if (canIncrement != other.canIncrement) return false

    return true
  }

  override fun hashCode(): Int {
    var result = quantity.hashCode()
    result = 31 * result + price.hashCode()
    // The Boolean adds 1 or 0, so quantity 2, price 100 and true give (31*2+100)*31+1 = 5023.
    result = 31 * result + (if (canIncrement) 1 else 0)
    return result
  }
}
