/*
 * Defines the four kinds of payment step a screen can be handed, and lets each one travel through
 * an Android Parcel. Payment and Single each wrap one ReservationOrderable, while PaymentBatch and
 * Batch each wrap a ReservationOrderBatch. Each variant writes only its wrapped value, and its
 * Creator rebuilds the variant by reading that value back.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Being sealed, every subclass is declared here, so a when over a PaymentStep can cover all four
 * variants without an else branch.
 */
sealed class PaymentStep : Parcelable {
    data class Payment(val orderable: ReservationOrderable) : PaymentStep() {
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = PaymentCreator()
        }

        class PaymentCreator : Parcelable.Creator<Payment> {
            /**
             * Reads exactly what writeToParcel wrote, which is one ReservationOrderable and
             * nothing else.
             */
            override fun createFromParcel(parcel: Parcel) = Payment(
                ReservationOrderable.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Payment>(size)
        }

        override fun describeContents() = 0

        /**
         * No marker for the variant is written, so a Payment and a Single holding the same
         * orderable give identical bytes. The parcel must be read with this variant's own Creator.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            orderable.writeToParcel(parcel, flags)
        }
    }

    /**
     * Its parcel layout matches Batch's, since both write only the ReservationOrderBatch.
     */
    data class PaymentBatch(val batch: ReservationOrderBatch) : PaymentStep() {
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = PaymentBatchCreator()
        }

        class PaymentBatchCreator : Parcelable.Creator<PaymentBatch> {
            override fun createFromParcel(parcel: Parcel) = PaymentBatch(
                ReservationOrderBatch.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentBatch>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            batch.writeToParcel(parcel, flags)
        }
    }

    /**
     * Holds the same data as Payment and writes it the same way, so only the variant type tells
     * the two apart.
     */
    data class Single(val orderable: ReservationOrderable) : PaymentStep() {
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = SingleCreator()
        }

        class SingleCreator : Parcelable.Creator<Single> {
            override fun createFromParcel(parcel: Parcel) = Single(
                ReservationOrderable.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Single>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            orderable.writeToParcel(parcel, flags)
        }
    }

    data class Batch(val batch: ReservationOrderBatch) : PaymentStep() {
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = BatchCreator()
        }

        class BatchCreator : Parcelable.Creator<Batch> {
            override fun createFromParcel(parcel: Parcel) = Batch(
                ReservationOrderBatch.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Batch>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            batch.writeToParcel(parcel, flags)
        }
    }
}
