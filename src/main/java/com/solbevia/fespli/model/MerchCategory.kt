/*
 * Models a merchandise category that is built from the meta section of a merch API response and
 * passed between Android components through a Parcel. fromResponse maps each category entry's
 * attributes and artist relationship into an instance. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in the same order, with each list preceded
 * by its size. equals and hashCode cover all eight fields, so two instances built from identical
 * data behave the same as keys in maps and sets.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
class MerchCategory(
    val id: Int,
    val group: String?,
    val priority: Int,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val artistIds: List<Int>,
    val tags: List<Tag>
) : Parcelable {
    /**
     * fromResponse keeps the response order and does not sort by priority. A non-numeric category
     * id makes toInt throw, while mapNotNull silently drops any non-numeric artist id.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchCategory> = ParcelCreator()

        // Reads the categories from the response's meta section; empty when it is missing.
        @JvmStatic
        fun fromResponse(resp: APIResource<out List<MerchData>, Nothing, MerchMeta>): List<com.solbevia.fespli.model.MerchCategory> =
            resp.meta
                ?.categories
                ?.data
                ?.map { data ->
                    com.solbevia.fespli.model.MerchCategory(
                        id = data.id.toInt(),
                        group = data.attributes.group,
                        priority = data.attributes.priority,
                        name = data.attributes.name,
                        title = data.attributes.title,
                        subtitle = data.attributes.subtitle,
                        artistIds = data.relationships.artists.data.mapNotNull { it.id.toIntOrNull() },
                        tags = data.attributes.tags.map { attr ->
                            com.solbevia.fespli.model.Tag(attr)
                        }
                    )
                } ?: listOf()
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel format. createFromParcel reads the same sequence, so
     * adding, removing or reordering a write without the matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(group)
        out.writeInt(priority)
        out.writeString(name)
        out.writeString(title)
        out.writeString(subtitle)
        // Lists are written as their size followed by the elements.
        out.writeInt(artistIds.size)
        for (artistId in artistIds) {
            out.writeInt(artistId)
        }
        out.writeInt(tags.size)
        for (tag in tags) {
            // Each tag writes itself inline, and Tag.CREATOR reads it back from the same position.
            tag.writeToParcel(out, flags)
        }
    }

    /**
     * Lists every field in declaration order, and each list prints through its own toString.
     */
    override fun toString(): String {
        val sb = StringBuilder("MerchCategory(id=")
        sb.append(id)
        sb.append(", group=")
        sb.append(group)
        sb.append(", priority=")
        sb.append(priority)
        sb.append(", name=")
        sb.append(name)
        sb.append(", title=")
        sb.append(title)
        sb.append(", subtitle=")
        sb.append(subtitle)
        sb.append(", artistIds=")
        sb.append(artistIds)
        sb.append(", tags=")
        return StringBuilder(sb.toString()).append(tags).append(")").toString()
    }

    /**
     * Combines the fields in the order equals checks them and uses 0 for null strings. Int
     * overflow wraps silently, which only changes the hash value and never throws.
     */
    override fun hashCode(): Int {
        val result: Int = id * 31
        val result2: Int = result + (group?.hashCode() ?: 0)
        val result3: Int = (((result2 * 31 + priority) * 31 + (name?.hashCode() ?: 0)) * 31 + (title?.hashCode() ?: 0)) * 31 + (subtitle?.hashCode() ?: 0)
        return (result3 * 31 + artistIds.hashCode()) * 31 + tags.hashCode()
    }

    /**
     * Returns at the first differing field. List comparison is ordered, so the same tags in a
     * different order make two categories unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is MerchCategory) {
            val category = other
            if (id != category.id) {
                return false
            }
            if (group != category.group) {
                return false
            }
            if (priority != category.priority) {
                return false
            }
            if (name != category.name) {
                return false
            }
            if (title != category.title) {
                return false
            }
            if (subtitle != category.subtitle) {
                return false
            }
            if (artistIds != category.artistIds) {
                return false
            }
            if (tags != category.tags) {
                return false
            }
            return true
        }
        return false
    }

    class ParcelCreator : Parcelable.Creator<MerchCategory> {
        override fun newArray(size: Int): Array<MerchCategory?> {
            return arrayOfNulls<MerchCategory>(size)
        }

        /**
         * Reads values in the order writeToParcel wrote them, and each stored list size sets its
         * loop count. For example, a stored 3 followed by three ints gives artistIds a size of 3.
         */
        override fun createFromParcel(parcel: Parcel): MerchCategory {
            val id = parcel.readInt()
            val group = parcel.readString()
            val priority = parcel.readInt()
            val name = parcel.readString()
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val artistCount = parcel.readInt()
            val artistIds = ArrayList<Int>(artistCount)
            var i = 0
            while (i != artistCount) {
                artistIds.add(parcel.readInt())
                i = (i + 1)
            }
            val tagCount = parcel.readInt()
            val tags = ArrayList<Tag>(tagCount)
            var j = 0
            while (j != tagCount) {
                tags.add(Tag.CREATOR.createFromParcel(parcel))
                j = (j + 1)
            }
            return MerchCategory(id, group, priority, name, title, subtitle, artistIds, tags)
        }
    }
}
