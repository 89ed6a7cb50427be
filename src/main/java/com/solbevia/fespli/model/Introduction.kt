package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An introduction shown once before a feature (admission) is first used. title, message and next
 * (the button label) are string resource names.
 */
@Parcelize
data class Introduction(
    val title: String? = null,
    val message: String? = null,
    val next: String? = null,
    val items: List<IntroductionItem> = emptyList(),
) : Parcelable
