package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A row of an introduction: string resource names for its title and message, and an image name
 * for its icon.
 */
@Parcelize
data class IntroductionItem(
    val title: String? = null,
    val message: String? = null,
    val imageName: String? = null,
) : Parcelable
