/*
 * Wraps an optional list resource of records, defaulting to null so input without records still
 * decodes, and compares and hashes by that one field.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
public class HomeItemRelationships(
    public val records: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
) {
  public override fun toString(): String = buildString {
    append("HomeItemRelationships(")
    append("records=")
    append(records)
    append(')')
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeItemRelationships) return false
    if (records != other.records) return false

    return true
  }

  public override fun hashCode(): Int {
    // Absent records hash as 0.
    return records?.hashCode() ?: 0
  }
}
