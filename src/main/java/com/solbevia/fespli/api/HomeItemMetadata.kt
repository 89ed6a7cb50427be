/*
 * Holds two optional strings, group and height, each defaulting to null so either may be missing
 * from the input; equality and hashing treat null as an ordinary value.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
public class HomeItemMetadata(
    public val group: String? = null,
    public val height: String? = null,
) {
  public override fun toString(): String = buildString {
    append("HomeItemMetadata(")
    append("group=")
    append(group)
    append(", ")
    append("height=")
    append(height)
    append(')')
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeItemMetadata) return false
    if (group != other.group) return false
    if (height != other.height) return false

    return true
  }

  public override fun hashCode(): Int {
    // A null field contributes 0, so an instance with both fields null hashes to 0.
    var result = group?.hashCode() ?: 0
    result = 31 * result + (height?.hashCode() ?: 0)
    return result
  }
}
