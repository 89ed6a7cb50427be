/*
 * Carries the sign-up request body for kotlinx.serialization, flattening a user's fields into
 * top-level keys and sending the push token under "fcm_token". The secondary constructor builds it
 * from a User, and hand-written equals, hashCode and toString cover all eleven properties in
 * declaration order, giving data-class-like value semantics.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Device
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserProfile
import com.solbevia.fespli.model.UserProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SignUpParams(
    val token: String,
    val gender: String?,
    val age: String?,
    val country: String?,
    val area: String?,
    val properties: List<UserProperty>?,
    val profiles: List<UserProfile>?,
    val lat: Double?,
    val lng: Double?,
    @SerialName("fcm_token") val fcmToken: String?,
    val device: Device
) {
    /**
     * Copies each User field across and splits user.location into lat and lng; a null location
     * makes both null, so a user without one still gets the other fields sent.
     */
    constructor(token: String, user: User, fcmToken: String?, device: Device) : this(
        token,
        user.gender,
        user.age,
        user.country,
        user.area,
        user.properties,
        user.profiles,
        user.location?.lat,
        user.location?.lng,
        fcmToken,
        device
    )

    /**
     * Equal only when every property matches; two nulls count as equal, and the property and
     * profile lists compare element by element through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignUpParams) return false

        if (token != other.token) return false
        if (gender != other.gender) return false
        if (age != other.age) return false
        if (country != other.country) return false
        if (area != other.area) return false
        if (properties != other.properties) return false
        if (profiles != other.profiles) return false
        if (lat != other.lat) return false
        if (lng != other.lng) return false
        if (fcmToken != other.fcmToken) return false
        return device == other.device
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order equals checks them, multiplying by 31 each step; a
        // null field adds 0, keeping the hash consistent with equals for null pairs.
        var result = token.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (area?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + (profiles?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lng?.hashCode() ?: 0)
        result = 31 * result + (fcmToken?.hashCode() ?: 0)
        result = 31 * result + device.hashCode()
        return result
    }

    override fun toString(): String {
        return "SignUpParams(token=$token, gender=$gender, age=$age, country=$country, area=$area, properties=$properties, profiles=$profiles, lat=$lat, lng=$lng, fcmToken=$fcmToken, device=$device)"
    }
}
