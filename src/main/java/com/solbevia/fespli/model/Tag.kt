package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.TagAttribute
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A label shown on artists, merches, shops, spots, reservations and tickets. Its text is the
 * "tag_title_<name>" string when there is one, else its name; its colours and icon are looked up
 * by colorName and iconName.
 */
@Serializable
data class Tag(
    val id: Int,
    val priority: Int,
    @SerialName("featured_priority") val featuredPriority: Int? = null,
    val name: String,
    @SerialName("color_name") val colorName: String? = null,
    @SerialName("icon") val iconName: String? = null,
    val group: String? = null,
    val section: String? = null,
    val segment: String? = null,
    val title: String? = null,
) : Parcelable {
    constructor(attribute: TagAttribute) : this(
        id = attribute.id,
        priority = attribute.priority,
        featuredPriority = attribute.featuredPriority,
        name = attribute.name,
        colorName = attribute.colorName,
        iconName = attribute.icon,
        group = attribute.group,
        section = attribute.section,
        segment = attribute.segment,
    )

    /** A featured tag (one with a featured priority) is shown on lineup cells. */
    val featured: Boolean
        get() = featuredPriority != null

    val key: String
        get() = name

    fun displayTitle(context: Context): String =
        title ?: context.getStringByName("tag_title_$name") ?: name

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeValue(featuredPriority)
        parcel.writeString(name)
        parcel.writeString(colorName)
        parcel.writeString(iconName)
        parcel.writeString(group)
        parcel.writeString(section)
        parcel.writeString(segment)
        parcel.writeString(title)
    }

    companion object {
        /**
         * A badge made on the device: the given text, coloured by key ("tagColor_<key>_...").
         */
        fun forSingleInstance(title: String, key: String): Tag =
            Tag(id = 0, priority = 0, name = key, colorName = key, title = title)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag = Tag(
                id = parcel.readInt(),
                priority = parcel.readInt(),
                featuredPriority = parcel.readValue(Int::class.java.classLoader) as Int?,
                name = parcel.readString()!!,
                colorName = parcel.readString(),
                iconName = parcel.readString(),
                group = parcel.readString(),
                section = parcel.readString(),
                segment = parcel.readString(),
                title = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
