/*
 * Wraps a cart item's orderable link as an APIResource of PartialResourceData, compared and hashed
 * only by that resource.
 */
package com.solbevia.fespli.api

@kotlinx.serialization.Serializable
class CartItemRelationships(
  val orderable: APIResource<PartialResourceData, Nothing, Nothing>
) {
  override fun toString(): String {
    return "CartItemRelationships(orderable=$orderable)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CartItemRelationships) return false

    if (orderable != other.orderable) return false

    return true
  }

  override fun hashCode(): Int {
    // Returning the resource's own hash lets CartItemData hash the orderable directly and still
    // agree with equals.
    return orderable.hashCode()
  }
}
