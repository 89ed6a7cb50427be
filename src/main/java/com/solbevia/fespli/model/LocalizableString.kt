package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

/**
 * One server-supplied string: the name screens ask for and its text in the requested language.
 */
@Serializable
data class LocalizableString(
    val key: String,
    val value: String,
)
