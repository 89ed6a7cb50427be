/*
 * Request entry that marks an existing cart item by id with a value under the _destroy key, typed
 * as a CartItemParam like CartItemCreateParam.
 */
package com.solbevia.fespli.api

@kotlinx.serialization.Serializable
class CartItemDeleteParam(
  val id: Int,
  @kotlinx.serialization.SerialName("_destroy")
  val destroy: String
) : CartItemParam() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CartItemDeleteParam) return false

    if (id != other.id) return false
    if (destroy != other.destroy) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + destroy.hashCode()
    return result
  }

  override fun toString(): String {
    // Prints the field under its serial name _destroy, matching the JSON key rather than the
    // Kotlin property name.
    return "CartItemDeleteParam(id=$id, _destroy=$destroy)"
  }
}
