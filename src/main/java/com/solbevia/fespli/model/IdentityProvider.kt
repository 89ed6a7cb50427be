/*
 * Four identity providers as a plain enum, with no serial names or parceling.
 */
package com.solbevia.fespli.model

enum class IdentityProvider {
    TWITTER,
    FACEBOOK,
    SPOTIFY,
    APPLE_ID
}
