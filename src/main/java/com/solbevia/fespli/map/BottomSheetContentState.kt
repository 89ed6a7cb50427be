/*
 * Pairs a fragment with the bottom sheet behavior state captured with it.
 */
package com.solbevia.fespli.map

import androidx.fragment.app.Fragment

data class BottomSheetContentState(val fragment: Fragment, val state: Int)
