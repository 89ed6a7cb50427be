/*
 * Represents a merch entry as included data for a home item, with an id, attributes and
 * relationships; under polymorphic serialization the SerialName merch serves as its class
 * discriminator.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("merch")
public class HomeMerchData(
    public override val id: String,
    public val attributes: MerchAttributes,
    public val relationships: MerchRelationships,
) : HomeItemIncludedData() {
  /**
   * This getter has no backing field, so the serializer skips it; it always reports merch,
   * matching the discriminator.
   */
  public override val type: String
    get() = "merch"

  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + attributes.hashCode()
    result = 31 * result + relationships.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeMerchData) return false
    if (id != other.id) return false
    if (attributes != other.attributes) return false
    if (relationships != other.relationships) return false

    return true
  }

  public override fun toString(): String {
    return "HomeMerchData(id=$id, attributes=$attributes, relationships=$relationships)"
  }
}
