/*
 * Models a timetable stage built from API data, where its category is looked up in a given list,
 * or from a stored entity. The per-date acts in timetableItems are neither serialized (@Transient)
 * nor parcelled, so a decoded or unparcelled stage starts with an empty list. deepCopy lets each
 * date fill its own list without touching the others.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.StageData
import com.solbevia.fespli.entity.StageEntity
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * A stage, a column of the timetable. timetableItems holds the acts on it for one festival date,
 * so each date works on its own deep copy; they are not serialized.
 */
@Serializable
data class Stage(
    val id: Int,
    val priority: Int,
    val lineupPriority: Int = 0,
    val name: String,
    val colorName: String,
    val group: String? = null,
    val url: String? = null,
    val category: StageCategory? = null,
    val logoImage: Image? = null,
    @Transient val timetableItems: ArrayList<TimetableItem> = arrayListOf(),
) : Parcelable {
    /**
     * The category is looked up among the given ones by the stage's category relationship.
     */
    constructor(data: StageData, categories: List<StageCategory>) : this(
        id = data.id.toInt(),
        priority = data.attributes.priority,
        lineupPriority = data.attributes.lineupPriority,
        name = data.attributes.name,
        colorName = data.attributes.colorName,
        group = data.attributes.group,
        url = data.attributes.url,
        category = categories.firstOrNull { it.id.toString() == data.relationships.category.data?.id },
        logoImage = data.attributes.logoImage?.let { Image(it) },
    )

    /**
     * ImageType.valueOf throws IllegalArgumentException if the stored type string does not name an
     * ImageType constant.
     */
    constructor(entity: StageEntity) : this(
        id = entity.id,
        priority = entity.priority,
        lineupPriority = entity.lineupPriority,
        name = entity.name,
        colorName = entity.colorName,
        group = entity.group,
        url = entity.url,
        category = entity.category,
        logoImage = entity.logoImage?.let { Image(ImageType.valueOf(it.type), it.value, it.width, it.height) },
    )

    /**
     * A copy with its own list of acts.
     */
    fun deepCopy(): Stage = copy(timetableItems = ArrayList(timetableItems))

    override fun describeContents(): Int = 0

    /**
     * The acts are not written, since each act holds its stage.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must mirror createFromParcel field for field.
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeInt(lineupPriority)
        parcel.writeString(name)
        parcel.writeString(colorName)
        parcel.writeString(group)
        parcel.writeString(url)
        // The category goes into the parcel as a JSON string and is decoded with the same
        // serializer. A null category writes a null string, which reads back as null.
        parcel.writeString(category?.let { Json.encodeToString(StageCategory.serializer(), it) })
        // A 0 or 1 flag comes before the image, so the reader knows whether to call Image.CREATOR
        // or to skip it.
        parcel.writeInt(if (logoImage == null) 0 else 1)
        logoImage?.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Stage> {
            // timetableItems is not read, so the new stage gets the default empty list.
            override fun createFromParcel(parcel: Parcel): Stage = Stage(
                id = parcel.readInt(),
                priority = parcel.readInt(),
                lineupPriority = parcel.readInt(),
                name = parcel.readString()!!,
                colorName = parcel.readString()!!,
                group = parcel.readString(),
                url = parcel.readString(),
                category = parcel.readString()?.let { Json.decodeFromString(StageCategory.serializer(), it) },
                logoImage = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<Stage?> = arrayOfNulls(size)
        }
    }
}
