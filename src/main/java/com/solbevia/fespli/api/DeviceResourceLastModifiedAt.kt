/*
 * Holds one optional timestamp per kind of device resource, and every field is read from and
 * written to JSON through DateSerializer. Where the Kotlin name differs from the wire key,
 * @SerialName maps it, so "shop_cart" fills shopCart while "cart" fills cart. The other fields use
 * their property names as keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each of the fifteen fields defaults to null, so a key missing from the input decodes as null
 * instead of failing. Because the fields are vars, a decoded instance can be updated in place, and
 * data class equality compares all fifteen values.
 */
@Serializable
data class DeviceResourceLastModifiedAt(
    @SerialName("reservation_order")
    @Serializable(with = DateSerializer::class)
    var reservationOrder: Date? = null,
    @Serializable(with = DateSerializer::class)
    var pass: Date? = null,
    @Serializable(with = DateSerializer::class)
    var ticket: Date? = null,
    @SerialName("ticket_order")
    @Serializable(with = DateSerializer::class)
    var ticketOrder: Date? = null,
    @Serializable(with = DateSerializer::class)
    var cart: Date? = null,
    @SerialName("merch_order")
    @Serializable(with = DateSerializer::class)
    var merchOrder: Date? = null,
    @SerialName("shop_cart")
    @Serializable(with = DateSerializer::class)
    var shopCart: Date? = null,
    @SerialName("shop_order")
    @Serializable(with = DateSerializer::class)
    var shopOrder: Date? = null,
    @Serializable(with = DateSerializer::class)
    var photo: Date? = null,
    @Serializable(with = DateSerializer::class)
    var reward: Date? = null,
    @Serializable(with = DateSerializer::class)
    var achievement: Date? = null,
    @SerialName("questionnaire_answer")
    @Serializable(with = DateSerializer::class)
    var questionnaireAnswer: Date? = null,
    @SerialName("my_timetable")
    @Serializable(with = DateSerializer::class)
    var myTimetable: Date? = null,
    @SerialName("my_spot")
    @Serializable(with = DateSerializer::class)
    var mySpot: Date? = null,
    @SerialName("user_spot")
    @Serializable(with = DateSerializer::class)
    var userSpot: Date? = null,
)
