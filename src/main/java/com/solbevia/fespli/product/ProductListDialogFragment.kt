/*
 * Hosts a ProductListFragment inside the navigation dialog: the base class builds the view, then
 * the list fragment is added as a child under TAG.
 */
package com.solbevia.fespli.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbevia.fespli.NavigationDialogFragment

class ProductListDialogFragment : NavigationDialogFragment() {

    companion object {
        const val TAG = "PRODUCT_LIST"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        addChildFragment(ProductListFragment(), ProductListDialogFragment.TAG)
        return rootView
    }

}
