/*
 * Serializable record of an authorization URL, client id, redirect URI, scope list and dialog
 * flag.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations map three properties to snake_case keys in the serialized form.
 */
@Serializable
data class SpotifyTokenAuth(
    var url: String,
    @SerialName("client_id")
    var clientId: String,
    @SerialName("redirect_uri")
    var redirectUri: String,
    var scopes: List<String>,
    @SerialName("show_dialog")
    var showDialog: Boolean,
)
