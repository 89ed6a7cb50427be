package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.AppAttributes
import com.solbevia.fespli.api.Nothing

/**
 * The app's record on the server: its name and the version currently released, to compare with
 * the running version.
 */
data class App(
    val name: String,
    val version: String,
) {
    constructor(data: APIResourceData<AppAttributes, Nothing>) : this(data.attributes.appName, data.attributes.appVersion)
}
