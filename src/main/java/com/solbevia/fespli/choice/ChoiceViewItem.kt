/*
 * Headers and items share one flat parcelable list, and each Header starts a new section in
 * ChoiceFragment's grid.
 */
package com.solbevia.fespli.choice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ChoiceViewItem : Parcelable {
    @Parcelize
    data class Item(val indexPath: IndexPath, val title: String) : ChoiceViewItem()

    @Parcelize
    data class Header(val title: String?) : ChoiceViewItem()
}
