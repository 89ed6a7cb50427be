/*
 * Serializable wrapper holding a list of localizable strings as its attributes.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.LocalizableString
import kotlinx.serialization.Serializable

@Serializable
data class LocalizableStringsAttributes(
        var values: List<LocalizableString>
)
