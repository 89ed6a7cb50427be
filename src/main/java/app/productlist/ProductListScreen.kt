/*
 * Shows the product list as a navigation dialog: after the base view is created, a new
 * ProductListFragment is shown under the tag PRODUCT_LIST and the screen height is applied.
 */
package app.productlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog

class ProductListScreen : NavigationDialog() {
    companion object

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        onTagSelected(ProductListFragment(), "PRODUCT_LIST")
        NavigationDialog.applyScreenHeight(this)
        return v
    }
}
