package com.solbevia.fespli.map

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A null state falls back to half expanded.
 */
fun BottomSheetBehavior<*>.show(newState: Int?) {
    state = newState ?: BottomSheetBehavior.STATE_HALF_EXPANDED
}

fun BottomSheetBehavior<*>.hide() {
    state = BottomSheetBehavior.STATE_HIDDEN
}

/**
 * A collapsed sheet with zero peek height shows nothing, so it also counts as hidden.
 */
fun BottomSheetBehavior<*>.isHidden(): Boolean {
    return state == BottomSheetBehavior.STATE_HIDDEN
            || (state == BottomSheetBehavior.STATE_COLLAPSED && this.peekHeight == 0)
}
