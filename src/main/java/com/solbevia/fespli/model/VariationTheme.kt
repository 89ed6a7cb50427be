package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What a merch variation varies by (colour, size). When orderables vary by more than one theme,
 * the one with the highest rank groups them.
 */
@Serializable
@Parcelize
data class VariationTheme(
    val id: Int,
    val name: String,
    val rank: Int = 0,
) : Parcelable
