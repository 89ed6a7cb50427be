/*
 * Enumerates the kinds of remote resource the service layer deals with, each given a snake_case
 * serial name for kotlinx.serialization. fromString maps a plain string back to a constant without
 * a serializer. Every serial name equals the lowercased constant name, so both routes agree.
 */
package com.solbevia.fespli.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteResourceType {
    @SerialName("tenant")
    TENANT,

    @SerialName("string")
    STRING,

    @SerialName("color")
    COLOR,

    @SerialName("drawable")
    DRAWABLE,

    @SerialName("app")
    APP,

    @SerialName("timetable")
    TIMETABLE,

    @SerialName("map")
    MAP,

    @SerialName("home")
    HOME,

    @SerialName("merch")
    MERCH,

    @SerialName("shop")
    SHOP,

    @SerialName("media")
    MEDIA,

    @SerialName("photo")
    PHOTO,

    @SerialName("information")
    INFORMATION,

    @SerialName("help")
    HELP,

    @SerialName("notification")
    NOTIFICATION,

    @SerialName("notice")
    NOTICE,

    @SerialName("congestion")
    CONGESTION,

    @SerialName("questionnaire")
    QUESTIONNAIRE,

    @SerialName("reservation_order")
    RESERVATION_ORDER,

    @SerialName("cart")
    CART,

    @SerialName("merch_order")
    MERCH_ORDER,

    @SerialName("shop_cart")
    SHOP_CART,

    @SerialName("shop_order")
    SHOP_ORDER,

    @SerialName("ticket")
    TICKET,

    @SerialName("ticket_order")
    TICKET_ORDER,

    @SerialName("pass")
    PASS;

    companion object {
        /**
         * Compares the input case-sensitively with each lowercased name, so "shop_cart" gives
         * SHOP_CART, while "Shop_Cart", an unknown string or null gives null.
         */
        fun fromString(str: String?): RemoteResourceType? {
            for (type in values()) {
                if (type.name.lowercase() == str) {
                    return type
                }
            }
            return null
        }
    }
}
