/*
 * Wraps one required category resource for serialization and gives the wrapper value semantics,
 * with equality, hash and text all taken from that one field.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
public class HelpRelationships(
    public val category: APIResource<PartialResourceData, Nothing, Nothing>,
) {
  public override fun toString(): String = buildString {
    append("HelpRelationships(")
    append("category=")
    append(category)
    append(')')
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HelpRelationships) return false
    if (category != other.category) return false

    return true
  }

  public override fun hashCode(): Int {
    // The hash is the category's own, which keeps it consistent with equals.
    return category.hashCode()
  }
}
