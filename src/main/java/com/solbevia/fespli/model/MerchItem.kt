/*
 * Holds one merchandise item taken from the data section of a merch API response. fromAPIResponse
 * maps every data entry to an instance, keeping the response order. It wraps the thumbnail and
 * tags in the model's Image and Tag types when they are present and leaves them null otherwise.
 * Unlike MerchCategory, this class does not implement Parcelable, and its equals and hashCode
 * cover all seven fields.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
class MerchItem(
    val id: Int,
    val primaryTitle: String? = null,
    val secondaryText: String? = null,
    val url: String? = null,
    val thumbnail: Image? = null,
    val tags: List<Tag>? = null,
    val categoryId: Int? = null
) {
    /**
     * categoryId becomes null when the relationship has no data or its id is not numeric, but a
     * non-numeric item id throws.
     */
    companion object {
        /**
         * Returns a new java.util.ArrayList rather than a read-only List, so callers receive a
         * mutable collection. An empty data list gives an empty ArrayList.
         */
        @JvmStatic
        fun fromAPIResponse(response: APIResource<out List<MerchData>, Nothing, MerchMeta>): java.util.ArrayList<com.solbevia.fespli.model.MerchItem> =
            response.data.map { data ->
                com.solbevia.fespli.model.MerchItem(
                    id = data.id.toInt(),
                    primaryTitle = data.attributes.primaryTitle,
                    secondaryText = data.attributes.secondaryText,
                    url = data.attributes.url,
                    thumbnail = data.attributes.thumbnail?.let { thumb ->
                        com.solbevia.fespli.model.Image(thumb)
                    },
                    tags = data.attributes.tags?.map { attr ->
                        com.solbevia.fespli.model.Tag(attr)
                    },
                    categoryId = data.relationships.category.data?.id?.toIntOrNull()
                )
            }.toCollection(java.util.ArrayList())
    }

    /**
     * Uses the same format as MerchCategory.toString and prints each null field as the text null.
     */
    override fun toString(): String {
        val sb = StringBuilder("MerchItem(id=")
        sb.append(id)
        sb.append(", primaryTitle=")
        sb.append(primaryTitle)
        sb.append(", secondaryText=")
        sb.append(secondaryText)
        sb.append(", url=")
        sb.append(url)
        sb.append(", thumbnail=")
        sb.append(thumbnail)
        sb.append(", tags=")
        sb.append(tags)
        sb.append(", categoryId=")
        return StringBuilder(sb.toString()).append(categoryId).append(")").toString()
    }

    /**
     * Nullable fields compare with ==, so two null thumbnails are equal, while null tags differ
     * from an empty tag list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is MerchItem) {
            val item = other
            if (id != item.id) {
                return false
            }
            if (primaryTitle != item.primaryTitle) {
                return false
            }
            if (secondaryText != item.secondaryText) {
                return false
            }
            if (url != item.url) {
                return false
            }
            if (thumbnail != item.thumbnail) {
                return false
            }
            if (tags != item.tags) {
                return false
            }
            if (categoryId != item.categoryId) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Folds the fields with multiplier 31 in declaration order and treats each null as 0, which
     * keeps the result consistent with equals. For id 0 with every other field null, the result is
     * 0.
     */
    override fun hashCode(): Int {
        val result: Int = id * 31
        val result2: Int =
            (result + (primaryTitle?.hashCode() ?: 0)) * 31 + (secondaryText?.hashCode() ?: 0)
        val result3: Int = ((((result2 * 31 + (url?.hashCode() ?: 0)) * 31 + (thumbnail?.hashCode()
            ?: 0)) * 31 + (tags?.hashCode() ?: 0)) * 31)
        return result3 + (categoryId?.hashCode() ?: 0)
    }
}
