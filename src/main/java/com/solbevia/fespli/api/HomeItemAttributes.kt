/*
 * Carries an item's priority, type string and optional metadata, decoded from JSON where the type
 * arrives under the key item_type; equals and hashCode compare the three fields in the same order,
 * so equal instances always hash alike.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class HomeItemAttributes(
    public val priority: Int,
    @SerialName("item_type")
    public val itemType: String,
    public val metadata: HomeItemMetadata? = null,
) {
  public override fun hashCode(): Int {
    var result = priority
    result = 31 * result + itemType.hashCode()
    result = 31 * result + (metadata?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeItemAttributes) return false
    if (priority != other.priority) return false
    if (itemType != other.itemType) return false
    if (metadata != other.metadata) return false

    return true
  }

  public override fun toString(): String {
    return "HomeItemAttributes(priority=$priority, itemType=$itemType, metadata=$metadata)"
  }
}
