/*
 * Sends analytics events and user properties to Firebase Analytics. logEvent turns an event's
 * string parameters and optional url into a Bundle and can prefix item_id. setUserProperties
 * copies only the user's non-null fields.
 */
package com.solbevia.fespli.extension

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.solbevia.fespli.model.User

fun FirebaseAnalytics.logEvent(event: AnalyticsEvent, prefix: String?) {
    val bundle = Bundle()
    event.parameters.forEach { (k, v) ->
        bundle.putString(k, v)
    }
    // Written after the parameters, so it replaces any parameter also named url.
    event.url?.let {
        bundle.putString("url", event.url)
    }
    // The item_id is read from the copied parameters, so with prefix "top" and item_id "42" the
    // logged value is "top_42". Without both, it is left unchanged.
    val itemId = bundle.getString("item_id")
    if (prefix != null && itemId != null) {
        bundle.putString("item_id", "${prefix}_${itemId}")
    }
    logEvent(event.event, bundle)
}

fun FirebaseAnalytics.setUserProperties(user: User) {
    // An empty id is skipped, so no user ID is set.
    if (user.id.isNotEmpty()) {
        setUserId(user.id)
    }

    user.age?.let {
        setUserProperty("age", it)
    }
    user.area?.let {
        setUserProperty("area", it)
    }
    user.gender?.let {
        setUserProperty("gender", it)
    }
    user.country?.let {
        setUserProperty("country", it)
    }
    // Coordinates are sent as their string form, and each one only when the location and that
    // value are present.
    user.location?.lat?.toString()?.let {
        setUserProperty("lat", it)
    }
    user.location?.lng?.toString()?.let {
        setUserProperty("lng", it)
    }
}
