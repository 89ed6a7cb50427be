/*
 * Dialog whose only job is to host the coin orderable list screen inside the navigation dialog's
 * child container.
 */
package com.solbevia.fespli.coin_orderable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solbevia.fespli.NavigationDialogFragment

class CoinOrderableListDialogFragment: NavigationDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // The child is added only after the parent view exists, under a fixed tag.
            addChildFragment(CoinOrderableListFragment(), "coin_orderable_list")
        }
    }
}
