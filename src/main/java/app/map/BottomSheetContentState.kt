/*
 * Pairs a fragment with an integer state for bottom-sheet content.
 */
package app.map

import androidx.fragment.app.Fragment

data class BottomSheetContentState(
    val fragment: Fragment,
    val state: Int,
)
