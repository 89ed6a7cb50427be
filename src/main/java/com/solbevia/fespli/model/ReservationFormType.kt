/*
 * Models four kinds of reservation form, each wrapping either one ReservationOrderable or one
 * ReservationOrderBatch, so the choice can be passed between Android components as a Parcelable.
 * Every variant parcels by delegating entirely to its wrapped object's writeToParcel and rebuilds
 * through that object's own CREATOR. No variant tag is written, so the reader must use the CREATOR
 * of the same subclass that wrote the parcel.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

sealed class ReservationFormType() : Parcelable {

    /**
     * The parcel holds only the orderable's fields, in the order orderable.writeToParcel writes
     * them.
     */
    data class Single(val orderable: ReservationOrderable) : ReservationFormType() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            orderable.writeToParcel(parcel, flags)
        }

        /**
         * Zero means the parcel carries no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReservationFormType.Single> {
                // Reads the fields in the same order orderable.writeToParcel wrote them, then
                // wraps the result.
                override fun createFromParcel(parcel: Parcel) = Single(ReservationOrderable.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<ReservationFormType.Single?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * For the same orderable, this writes exactly the bytes Single writes, so only the CREATOR
     * used on read decides which variant comes back.
     */
    data class Payment(val orderable: ReservationOrderable) : ReservationFormType() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            orderable.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReservationFormType.Payment> {
                override fun createFromParcel(parcel: Parcel) = Payment(ReservationOrderable.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<ReservationFormType.Payment?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * PaymentBatch and Batch likewise share one parcel layout, which is the batch's own fields.
     */
    data class PaymentBatch(val batch: ReservationOrderBatch) : ReservationFormType() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            batch.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReservationFormType.PaymentBatch> {
                override fun createFromParcel(parcel: Parcel) = PaymentBatch(ReservationOrderBatch.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<ReservationFormType.PaymentBatch?> = arrayOfNulls(size)
            }
        }
    }

    data class Batch(val batch: ReservationOrderBatch) : ReservationFormType() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            batch.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReservationFormType.Batch> {
                override fun createFromParcel(parcel: Parcel) = Batch(ReservationOrderBatch.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<ReservationFormType.Batch?> = arrayOfNulls(size)
            }
        }
    }
}
