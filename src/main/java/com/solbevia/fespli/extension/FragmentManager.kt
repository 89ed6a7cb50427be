/*
 * Finds a fragment by a String or Int argument, where any other value type finds nothing, and
 * empties the back stack.
 */
package com.solbevia.fespli.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.findFragmentByArgument(key: String, value: Any): Fragment? {
    when (value) {
        is String -> {
            return fragments.firstOrNull { it.arguments?.getString(key) == value }
        }
        is Int -> {
            return fragments.firstOrNull { it.arguments?.getInt(key) == value }
        }
    }

    return null
}

fun FragmentManager.clear() {
    // The count is read once, and each immediate pop removes one entry before the next.
    for (i in 0 until backStackEntryCount) {
        popBackStackImmediate()
    }
}
