/*
 * Holds a provider and uid with an optional name and url, so an identity can go through kotlinx
 * serialization and through Android Parcels. writeToParcel writes the four strings in declaration
 * order. The nested Creator, published as the static CREATOR field, reads them back in that same
 * order. equals and hashCode use all four fields.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class Identity(
    val provider: String,
    val uid: String,
    val name: String? = null,
    val url: String? = null
) : Parcelable {

    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "Identity(provider=$provider, uid=$uid, name=$name, url=$url)"

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Identity) return false

        if (provider != other.provider) return false
        if (uid != other.uid) return false
        if (name != other.name) return false
        if (url != other.url) return false

        return true
    }

    /**
     * The write order must match the read order in createFromParcel. name and url may be written
     * as null, but provider and uid are read back with a non-null assertion.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(provider)
        out.writeString(uid)
        out.writeString(name)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Identity> = Creator()
    }

    class Creator : Parcelable.Creator<Identity> {
        // Reads the fields in the order written by writeToParcel.
        override fun createFromParcel(source: Parcel): Identity {
            val provider = source.readString()!!
            val uid = source.readString()!!
            val name = source.readString()
            val url = source.readString()

            return Identity(provider, uid, name, url)
        }

        override fun newArray(size: Int): Array<Identity?> {
            return arrayOfNulls(size)
        }


    }
}
