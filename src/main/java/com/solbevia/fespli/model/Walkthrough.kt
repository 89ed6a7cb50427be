package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pages shown on first launch. version is stored once it is finished, so raising it shows the
 * walkthrough again.
 */
@Parcelize
data class Walkthrough(
    val version: Int,
    val pages: List<WalkthroughPage>,
) : Parcelable {
    val numberOfPages: Int
        get() = pages.size

    companion object {
        /**
         * The walkthrough used when none is given: one notification page with a screenshot.
         */
        val standard: Walkthrough
            get() = Walkthrough(
                1,
                listOf(
                    WalkthroughPage("notification", WalkthroughImageType.SCREENSHOT, false)
                )
            )
    }
}
