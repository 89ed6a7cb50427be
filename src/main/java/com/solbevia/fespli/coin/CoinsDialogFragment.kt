/*
 * Dialog that hosts the coin screen, adding a `CoinsFragment` as its child under that fragment's
 * `TAG` once the base dialog has created its view.
 */
package com.solbevia.fespli.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solbevia.fespli.NavigationDialogFragment

class CoinsDialogFragment : NavigationDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        addChildFragment(CoinsFragment(), CoinsFragment.TAG)
        return view
    }
}
