/*
 * Holds a user's account data, built from an API response and serializable as-is. updated,
 * updatedProfile and updatedLocation each start from deepCopy and overwrite chosen fields on the
 * copy. The property methods instead edit the properties list of this instance. toUserUpdateParams
 * turns the current state into an update request, and asPublicUser exposes a smaller subset of the
 * fields.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserRelationships
import com.solbevia.fespli.api.UserUpdateParams
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.getDevice
import kotlinx.serialization.Serializable

@Serializable
data class User(
    var id: String,
    var email: String? = null,
    var phoneNumber: String? = null,
    var displayName: String? = null,
    var statusText: String? = null,
    var emailSubscriptionStatus: EmailSubscriptionStatus? = null,
    var coinQuantity: Int? = null,
    var image: Image? = null,
    var identities: ArrayList<Identity>? = null,
    var profiles: ArrayList<UserProfile>? = null,
    var gender: String? = null,
    var age: String? = null,
    var country: String? = null,
    var area: String? = null,
    var location: Location? = null,
    var properties: ArrayList<UserProperty>? = null
) {
    /**
     * True for the placeholder from empty, whose id is the empty string.
     */
    val needLogin: Boolean
        get() = id.isEmpty()

    /**
     * True only while email, phone number and the tv_asahi_id identity are all missing; any one of
     * them being present makes it false.
     */
    val needRegistration: Boolean
        get() = email == null && phoneNumber == null && tvAsahiIDIdentity == null

    /** What the user signs in with: the email, else the phone number; null before registration. */
    val identifier: String?
        @JvmName("identifierValue") get() = email ?: phoneNumber

    val twitterIdentity: Identity?
        get() = identities?.firstOrNull { it.provider == "twitter" }

    val facebookIdentity: Identity?
        get() = identities?.firstOrNull { it.provider == "facebook" }

    val spotifyIdentity: Identity?
        get() = identities?.firstOrNull { it.provider == "spotify" }

    val tvAsahiIDIdentity: Identity?
        get() = identities?.firstOrNull { it.provider == "tv_asahi_id" }

    /**
     * Setting replaces every instagram entry with the given one, appended at the end, and setting
     * null removes them all. A new list is always assigned, so the previous list object is not
     * modified.
     */
    var instagramProfile: UserProfile?
        get() = profiles?.firstOrNull { it.name == "instagram" }
        set(value) {
            profiles = ArrayList(profiles?.filter { it.name != "instagram" } ?: listOf()).also {
                if (value != null) {
                    it.add(value)
                }
            }
        }

    /**
     * Location is built only when both lat and lng are present, so one missing coordinate gives
     * null. Properties come from the attributes of each included resource and stay null when
     * included is null.
     */
    constructor(
        response: APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>
    ) : this(
        response.data.id,
        response.data.attributes.email,
        response.data.attributes.phoneNumber,
        response.data.attributes.displayName,
        response.data.attributes.statusText,
        response.data.attributes.emailSubscriptionStatus,
        response.data.attributes.coinQuantity,
        response.data.attributes.image?.let { Image(it) },
        response.data.attributes.identities?.let { ArrayList(it) },
        response.data.attributes.profiles?.let { ArrayList(it) },
        response.data.attributes.gender,
        response.data.attributes.age,
        response.data.attributes.country,
        response.data.attributes.area,
        response.data.attributes.lat?.let { lat ->
            response.data.attributes.lng?.let { lng -> Location(lat, lng) }
        },
        response.included?.map { it.attributes }?.toCollection(ArrayList())
    )

    /**
     * Keeps this id when the incoming id is empty, so an empty id never overwrites it.
     * emailSubscriptionStatus, coinQuantity and profiles keep this user's values. The lists from
     * user are assigned without copying.
     */
    fun updated(user: User): User =
        deepCopy().apply {
            if (user.id.isNotEmpty()) {
                id = user.id
            }
            email = user.email
            phoneNumber = user.phoneNumber
            displayName = user.displayName
            statusText = user.statusText
            image = user.image
            identities = user.identities
            gender = user.gender
            age = user.age
            country = user.country
            area = user.area
            properties = user.properties
            location = user.location
        }

    fun updatedProfile(
        displayName: String?,
        statusText: String?,
        image: Image?,
        identities: List<Identity>?,
        profiles: List<UserProfile>?
    ): User =
        deepCopy().apply {
            this.displayName = displayName
            this.statusText = statusText
            this.image = image
            this.identities = identities?.let { ArrayList(it) }
            this.profiles = profiles?.let { ArrayList(it) }
        }

    fun updatedLocation(location: Location?): User =
        deepCopy().apply {
            this.location = location
        }

    /**
     * Sends only these fields: id, email, phone number, image and identities are left out, and lat
     * and lng are null when location is null.
     */
    fun toUserUpdateParams(fcmToken: String?, context: Context): UserUpdateParams =
        UserUpdateParams(
            displayName = displayName,
            gender = gender,
            age = age,
            country = country,
            area = area,
            emailSubscriptionStatus = emailSubscriptionStatus,
            properties = properties,
            profiles = profiles,
            lat = location?.lat,
            lng = location?.lng,
            fcmToken = fcmToken,
            device = context.getDevice()
        )

    /**
     * True when some property with this name has this value. A null index counts as no match, as
     * does a null properties list.
     */
    fun hasPropertyFor(name: String, value: String): Boolean {
        return propertiesFor(name)?.findIndex { it.value == value } != null
    }

    fun propertiesFor(name: String): ArrayList<UserProperty>? {
        return properties?.filterTo(ArrayList()) { it.name == name }
    }

    fun togglePropertyFor(name: String, value: String, group: String?) {
        // If an entry with the same name and value already exists, the toggle removes it.
        val index = properties?.findIndex { (it.name == name) && (it.value == value) }
        if (index != null) {
            properties?.removeAt(index)
        } else {
            // Drops other values with the same name unless they share the new, non-null group.
            // Example: with (genre, rock, g1) and (genre, jazz, g2), toggling (genre, pop, g1)
            // keeps rock, drops jazz and adds pop. With a null group, every entry of that name is
            // dropped.
            val updated = properties?.filterTo(arrayListOf()) {
                !(name == it.name && (group != it.group || group == null))
            } ?: arrayListOf()
            updated.add(UserProperty(name, value, group))
            properties = updated
        }
    }

    fun updatePropertyFor(name: String, value: String) {
        val index = properties?.findIndex { (it.name == name) && (it.value == value) }
        if (index != null) {
            properties?.removeAt(index)
        } else {
            // When properties is null nothing is added, unlike togglePropertyFor, which creates a
            // new list.
            properties?.add(UserProperty(name, value, null))
        }
    }

    fun getIdentifier() = email ?: phoneNumber

    val asPublicUser: PublicUser
        get() = PublicUser(
            id,
            displayName,
            statusText,
            image,
            identities,
            profiles
        )

    /**
     * Location and properties are copied, so changes to the copy's property list do not affect
     * this user. Image, identities and profiles stay shared between both instances.
     */
    fun deepCopy(): User =
        copy(
            location = location?.copy(),
            properties = properties?.let { ArrayList(it) }
        )

    companion object {
        // Builds a new instance on every read, and its empty id makes needLogin true.
        val empty
            get() = User(id = "")
    }
}
