/*
 * Map screen states. Only Normal and SelectedList ask for the bottom sheet state to be restored;
 * the two selection states do not.
 */
package com.solbevia.fespli.model

sealed class MapMode {
    val needsRestoreBottomSheetState: Boolean
        get() = when (this) {
            Normal, is SelectedList -> true
            is Selected, is SelectedLocation -> false
        }
    object Normal : MapMode()
    data class SelectedList(val list: SpotList) : MapMode()
    data class Selected(val item: SpotListItem) : MapMode()
    data class SelectedLocation(val location: Location, val title: String?) : MapMode()
}
