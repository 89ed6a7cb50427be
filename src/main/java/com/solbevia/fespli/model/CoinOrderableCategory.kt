/*
 * Holds one category that a coin order can be placed in, as read from the API and kept in the app.
 * fromIncludedData picks these categories out of a mixed list of included API records and copies
 * their attributes into instances. Instances can be saved with kotlinx.serialization, where the
 * two dates go through DateSerializer. They can also be passed as Android Parcelables:
 * writeToParcel and CoinOrderableCategoryCreator must write and read the same fields in the same
 * order. equals and hashCode both cover all twelve properties, so two instances match only when
 * every field matches.
 */
package com.solbevia.fespli.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinOrderableCategoryData
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class CoinOrderableCategory(
    var id: Int,
    var priority: Int,
    var title: String?,
    var subtitle: String?,
    var orderType: CoinOrderType,
    var description: String?,
    var alertMessage: String?,
    var confirmMessage: String?,
    var completeMessage: String?,
    @Serializable(with = DateSerializer::class)
    var acceptanceStartAt: Date?,
    @Serializable(with = DateSerializer::class)
    var acceptanceFinishAt: Date?,
    var supportKonbiniPayment: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinOrderableCategory> = CoinOrderableCategoryCreator()

        /**
         * Builds the result in the order of the input and leaves out any record that is not a
         * CoinOrderableCategoryData. For example, an input of [category A, another record type,
         * category B] gives [A, B], and an empty input gives an empty list. The id is converted
         * with toInt().
         */
        fun fromIncludedData(from: List<CoinOrderIncludedData>): ArrayList<CoinOrderableCategory> {
            val ret = arrayListOf<CoinOrderableCategory>()
            from.forEach {
                // The else branch yields null, so the let below adds nothing for record types
                // other than categories.
                val converted = when (it) {
                    is CoinOrderableCategoryData -> CoinOrderableCategory(
                        id = it.id.toInt(),
                        priority = it.attributes.priority,
                        title = it.attributes.title,
                        subtitle = it.attributes.subtitle,
                        orderType = it.attributes.orderType,
                        description = it.attributes.description,
                        alertMessage = it.attributes.alertMessage,
                        confirmMessage = it.attributes.confirmMessage,
                        completeMessage = it.attributes.completeMessage,
                        acceptanceStartAt = it.attributes.acceptanceStartAt,
                        acceptanceFinishAt = it.attributes.acceptanceFinishAt,
                        supportKonbiniPayment = it.attributes.supportKonbiniPayment,
                    )
                    else -> null
                }
                converted?.let { ret.add(it) }
            }
            return ret
        }
    }

    /**
     * Zero means the written parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CoinOrderableCategory(id=$id, priority=$priority, title=$title, subtitle=$subtitle, orderType=$orderType, description=$description, alertMessage=$alertMessage, confirmMessage=$confirmMessage, completeMessage=$completeMessage, acceptanceStartAt=$acceptanceStartAt, acceptanceFinishAt=$acceptanceFinishAt, supportKonbiniPayment=$supportKonbiniPayment)"
    }

    /**
     * Nullable strings and dates count as equal when both are null; the dates are compared with
     * Date.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoinOrderableCategory) return false

        if (id != other.id) return false
        if (priority != other.priority) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (orderType != other.orderType) return false
        if (description != other.description) return false
        if (alertMessage != other.alertMessage) return false
        if (confirmMessage != other.confirmMessage) return false
        if (completeMessage != other.completeMessage) return false
        if (acceptanceStartAt != other.acceptanceStartAt) return false
        if (acceptanceFinishAt != other.acceptanceFinishAt) return false
        if (supportKonbiniPayment != other.supportKonbiniPayment) return false

        return true
    }

    /**
     * Each property is folded in with a multiplier of 31, a null counts as 0 and the boolean
     * counts as 1 or 0. Equal objects therefore always give equal hashes, as equals requires.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + priority
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + orderType.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (alertMessage?.hashCode() ?: 0)
        result = 31 * result + (confirmMessage?.hashCode() ?: 0)
        result = 31 * result + (completeMessage?.hashCode() ?: 0)
        result = 31 * result + (acceptanceStartAt?.hashCode() ?: 0)
        result = 31 * result + (acceptanceFinishAt?.hashCode() ?: 0)
        result = 31 * result + (if (supportKonbiniPayment) 1 else 0)
        return result
    }

    /**
     * Any change to the order or types of these writes must be made in createFromParcel too, or
     * the fields after the change are read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(subtitle)
        // The enum writes itself here, and it is read back through the parcelize creator for
        // CoinOrderType.
        orderType.writeToParcel(out, flags)
        out.writeString(description)
        out.writeString(alertMessage)
        out.writeString(confirmMessage)
        out.writeString(completeMessage)
        // Both dates are nullable, so they go through writeSerializable and are cast back to Date?
        // when read.
        out.writeSerializable(acceptanceStartAt)
        out.writeSerializable(acceptanceFinishAt)
        // A Parcel is written here without a boolean, so true is stored as 1 and read back as any
        // value other than 0.
        out.writeInt(if (supportKonbiniPayment) 1 else 0)
    }

    class CoinOrderableCategoryCreator : Parcelable.Creator<CoinOrderableCategory> {
        override fun createFromParcel(parcel: Parcel): CoinOrderableCategory {
            // Reads the fields in the exact order that writeToParcel wrote them.
            return CoinOrderableCategory(
                id = parcel.readInt(),
                priority = parcel.readInt(),
                title = parcel.readString(),
                subtitle = parcel.readString(),
                orderType = parcelableCreator<CoinOrderType>().createFromParcel(parcel),
                description = parcel.readString(),
                alertMessage = parcel.readString(),
                confirmMessage = parcel.readString(),
                completeMessage = parcel.readString(),
                acceptanceStartAt = parcel.readSerializable() as Date?,
                acceptanceFinishAt = parcel.readSerializable() as Date?,
                supportKonbiniPayment = parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CoinOrderableCategory?> {
            return arrayOfNulls(size)
        }
    }
}
