package com.solbevia.fespli.model

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PassType {
    @SerialName("reserved") RESERVED,
    @SerialName("smartlane") SMARTLANE,
    @SerialName("cloak") CLOAK,
    @SerialName("space") SPACE,
    @SerialName("usable_smartlane") USABLE_SMARTLANE;

    /**
     * Lower-cased enum name in the root locale; matches the serial names here, since each is
     * the lower-cased constant name.
     */
    val rawValue: String
        get() = name.lowercase(Locale.ROOT)

    /**
     * RESERVED and SMARTLANE are the only types not counted as usable.
     */
    val usable: Boolean
        get() = (this == CLOAK) || (this == SPACE) || (this == USABLE_SMARTLANE)
}
