package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes
import com.solbevia.fespli.api.QuestionnaireAnswerParam
import com.solbevia.fespli.api.QuestionnaireAnswerRelationships
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The answer to one item, by the item's name. group records whether the value met the item's
 * condition ("ok" or not); image is the uploaded picture of an image answer.
 */
@Serializable
data class QuestionnaireAnswer(
    val name: String,
    val value: String?,
    val group: String?,
    @Serializable(with = DateSerializer::class) val createdAt: Date,
    @Serializable(with = DateSerializer::class) val updatedAt: Date,
    val image: Image? = null,
) : Parcelable {
    /**
     * Whether the value failed the item's condition; an answer with no group counts as fine.
     */
    val ng: Boolean
        get() = group == "ng"

    val ok: Boolean
        get() = !ng

    /** The answered value as a choice; null without a value. */
    val asQuestionnaireChoice: QuestionnaireChoice?
        get() = value?.let { QuestionnaireChoice(it, group) }

    /** The answer as it is sent; image is the id of the uploaded image, if any. */
    fun asParam(image: String?): QuestionnaireAnswerParam =
        QuestionnaireAnswerParam(name = name, value = value ?: "", group = group, image = image)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(group)
        parcel.writeLong(createdAt.time)
        parcel.writeLong(updatedAt.time)
        parcel.writeInt(if (image == null) 0 else 1)
        image?.writeToParcel(parcel, flags)
    }

    companion object {
        /**
         * Null for an answer without a name.
         */
        fun fromData(data: APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>): QuestionnaireAnswer? {
            val name = data.attributes.name ?: return null
            return with(data.attributes) {
                QuestionnaireAnswer(name, value, group, createdAt, updatedAt, image?.let { Image(it) })
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionnaireAnswer> {
            override fun createFromParcel(parcel: Parcel): QuestionnaireAnswer = QuestionnaireAnswer(
                name = parcel.readString()!!,
                value = parcel.readString(),
                group = parcel.readString(),
                createdAt = Date(parcel.readLong()),
                updatedAt = Date(parcel.readLong()),
                image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<QuestionnaireAnswer?> = arrayOfNulls(size)
        }
    }
}
