package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One page of the walkthrough; its title, message and image are looked up by name
 * ("walkthrough_title_<name>", ...). A page that needsCheck shows a checkbox to tick before going on.
 */
@Parcelize
data class WalkthroughPage(
    val name: String,
    val imageType: WalkthroughImageType,
    val needsCheck: Boolean,
) : Parcelable
