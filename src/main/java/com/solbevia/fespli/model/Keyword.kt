/*
 * Holds a map search keyword built from its API attributes and passes it between screens through a
 * hand-written Parcelable, where writeToParcel and CREATOR must handle the fields in the same
 * order and with matching types.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.KeywordAttributes
import kotlinx.serialization.Serializable

/**
 * A search keyword of the map. aliases is a comma-separated list of other words that find it.
 */
@Serializable
data class Keyword(
    val id: Int,
    val name: String,
    val priority: Int,
    val featuredPriority: Int? = null,
    val iconName: String? = null,
    val colorName: String? = null,
    val aliases: String? = null,
) : Parcelable {
    /**
     * Copies the attributes one to one, except that the attributes' icon becomes iconName.
     */
    constructor(attributes: KeywordAttributes) : this(
        id = attributes.id,
        name = attributes.name,
        priority = attributes.priority,
        featuredPriority = attributes.featuredPriority,
        iconName = attributes.icon,
        colorName = attributes.colorName,
        aliases = attributes.aliases,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(priority)
        // writeValue records null as well as a number, so a missing featured priority comes back
        // as null rather than 0; the readValue in CREATOR must stay paired with it.
        parcel.writeValue(featuredPriority)
        parcel.writeString(iconName)
        parcel.writeString(colorName)
        parcel.writeString(aliases)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Keyword> {
            // Reads in the exact order writeToParcel wrote; name was written non-null, so the !!
            // holds for parcels made by this class.
            override fun createFromParcel(parcel: Parcel): Keyword = Keyword(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                priority = parcel.readInt(),
                featuredPriority = parcel.readValue(Int::class.java.classLoader) as Int?,
                iconName = parcel.readString(),
                colorName = parcel.readString(),
                aliases = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Keyword?> = arrayOfNulls(size)
        }
    }
}
