/*
 * Defines the abstract serializable base shared by reservation-related records, and exposes id and
 * type through runtime type checks.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Because the class is abstract and serializable, kotlinx.serialization handles it polymorphically
 * and picks the subclass by serial name.
 */
@Serializable
abstract class ReservationIncludedData {

    /**
     * ReservationData and ReservationCategoryData override id, so this getter does not run for
     * them. A subclass that keeps it and matches no branch gets null.
     */
    open val id: String?
        get() = when (this) {
            is ReservationData -> id
            is ReservationCategoryData -> id
            is ReservationOrderableData -> id
            is ReservationOrderableCategoryData -> id
            is ReservationAreaData -> id
            is TimetableData -> id
            is SlotData -> id
            is LaneData -> id
            is PickupDateData -> id
            is PickupDateCategoryData -> id
            else -> null
        }

    /**
     * Maps each listed runtime class to a fixed type string, and any other subclass gets null.
     */
    open val type: String?
        get() = when (this) {
            is ReservationData -> "reservation"
            is ReservationCategoryData -> "reservation_category"
            is ReservationOrderableData -> "reservation_orderable"
            is ReservationOrderableCategoryData -> "reservation_orderable_category"
            is ReservationAreaData -> "area"
            is TimetableData -> "timetable"
            is SlotData -> "slot"
            is LaneData -> "lane"
            is PickupDateData -> "pickup_date"
            is PickupDateCategoryData -> "pickup_date_category"
            else -> null
        }
}
