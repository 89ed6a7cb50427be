/*
 * Models a map spot category, built from API data, with a title resolved from local strings and a
 * hand-written Parcelable. writeToParcel and CREATOR must write and read the same fields in the
 * same order, or every field after a mismatch is misread.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.SpotCategoryData
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.Serializable

/**
 * A category of map spots. Its title is the server title, else the "spot_category_title_<name>"
 * string, else its name; its marker colour and icon are looked up by colorName and iconName.
 */
@Serializable
data class SpotCategory(
    val id: Int,
    val name: String,
    val title: String? = null,
    val priority: Int,
    val featuredPriority: Int? = null,
    val colorName: String? = null,
    val iconName: String? = null,
    val group: String? = null,
) : Parcelable {
    /**
     * The API attribute icon is stored as iconName. A non-numeric id throws here.
     */
    constructor(data: SpotCategoryData) : this(
        id = data.id.toInt(),
        name = data.attributes.name,
        title = data.attributes.title,
        priority = data.attributes.priority,
        featuredPriority = data.attributes.featuredPriority,
        colorName = data.attributes.colorName,
        iconName = data.attributes.icon,
        group = data.attributes.group,
    )

    /**
     * Categories are shown in priority order.
     */
    val order: Int
        get() = priority

    /**
     * Example: with no server title and name "food", this gives the "spot_category_title_food"
     * string if one exists, else "food".
     */
    fun title(context: Context): String =
        title ?: context.getStringByName("spot_category_title_$name") ?: name

    override fun describeContents(): Int = 0

    /**
     * The field order below is a contract with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeInt(priority)
        // writeValue keeps a null featuredPriority as null, which writeInt could not do.
        parcel.writeValue(featuredPriority)
        parcel.writeString(colorName)
        parcel.writeString(iconName)
        parcel.writeString(group)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpotCategory> {
            // name is read with !! because writeToParcel always writes the non-null name in that
            // slot.
            override fun createFromParcel(parcel: Parcel): SpotCategory = SpotCategory(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                title = parcel.readString(),
                priority = parcel.readInt(),
                featuredPriority = parcel.readValue(Int::class.java.classLoader) as Int?,
                colorName = parcel.readString(),
                iconName = parcel.readString(),
                group = parcel.readString(),
            )

            override fun newArray(size: Int): Array<SpotCategory?> = arrayOfNulls(size)
        }
    }
}
