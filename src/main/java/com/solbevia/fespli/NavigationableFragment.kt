/*
 * Lets a fragment take in a child fragment under a tag.
 */
package com.solbevia.fespli

import androidx.fragment.app.Fragment

interface NavigationableFragment {
    fun addChildFragment(fragment: Fragment, tag: String)
}
