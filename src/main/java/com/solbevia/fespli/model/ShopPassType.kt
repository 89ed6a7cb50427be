/*
 * Ways a pass is presented; each serial name equals the lowercase enum name.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShopPassType {
    @SerialName("display") DISPLAY,
    @SerialName("qr") QR,
    @SerialName("button") BUTTON;

    val rawValue get() = name.lowercase()
}
