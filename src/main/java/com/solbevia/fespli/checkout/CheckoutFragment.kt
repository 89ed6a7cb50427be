/*
 * Shows a checkout screen whose action bar carries a back button, a coin-count title view and a
 * menu with a plus item. When the view is created it subscribes to the store and asks the hosting
 * MainActivity to refresh its action bar, and each UserRetrieved event repeats that request. The
 * store subscription exists only between onViewCreated and onDestroyView. A detected barcode pops
 * this fragment and, if its raw value parses to a URI, dispatches an OpenUrl action that uses the
 * system opener.
 */
package com.solbevia.fespli.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.mlkit.vision.barcode.common.Barcode
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showCustomView
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.qr_scanner.QRScannerListener
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.coin.MyCoinsTitleView

open class CheckoutFragment : Fragment(), OverlayFragment, HasActionBar, QRScannerListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so render receives store events only
     * while the view exists.
     */
    private var subscription: Subscription? = null
    /**
     * Created on the first updateActionBar call and then reused, so later calls only refresh the
     * coin count.
     */
    private var titleView: MyCoinsTitleView? = null

    companion object {
        const val TAG = "checkout"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_checkout, container, false)

        // Without this, the options-menu callbacks below are not called for this fragment.
        this.setHasOptionsMenu(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view does not leave two listeners
        // calling render.
        this.subscription?.unsubscribe()
        this.subscription = this.store?.subscribe(this::render)

        this.reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        this.subscription?.unsubscribe()
        this.subscription = null
    }

    /**
     * Does nothing when the host is not a MainActivity or the fragment is detached.
     */
    fun reloadData() {
        (this.activity as? MainActivity)?.updateActionBar()
    }

    /**
     * Only UserRetrieved leads to a refresh; every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.UserRetrieved -> {
                this.reloadData()
            }
            else -> {
                // nop
            }
        }
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        val context = toolbar.context

        // Invalidating the menu makes onPrepareOptionsMenu run again, so the tint and visibility
        // are reapplied.
        this.activity?.invalidateOptionsMenu()

        actionBar.showBackButton(toolbar)

        run {
            if (this.titleView == null) {
                val titleView = MyCoinsTitleView(context)
                this.titleView = titleView
                actionBar.setCustomView(titleView)
            }

            val titleView = this.titleView ?: return@run

            // Falls back to 0 when the store, its state or the primary user is missing.
            val coinQuantity = this.store?.state?.primaryUser?.coinQuantity ?: 0
            titleView.update(coinQuantity)
        }

        actionBar.showCustomView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.checkout, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Tints every item, the plus item included, before that item is shown.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.setTintColor(requireContext(), "navigationBarTint")
        }

        menu.findItem(R.id.menu_plus).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_plus -> {
                // When no link can be built, the tap is still consumed and nothing is dispatched.
                val link = URLLink.internalLink("coin_orderables", requireContext())

                link?.let {
                    this.store?.dispatch(AppAction.OpenUrl(it))
                }

                true
            }

            else -> {
                false
            }
        }
    }

    override fun actionBarTitle(): String? {
        return context?.getStringByName("checkout_title")
    }

    override fun onBarcodeDetect(barcode: Barcode) {
        // Pops the fragment before parsing, so it is dismissed even when the barcode holds no
        // usable value.
        this.dismiss()

        // Returns without dispatching when rawValue is null or asUri gives null.
        val path = barcode.rawValue?.asUri()?.toString() ?: return

        this.store?.dispatch(AppAction.OpenUrl(URLLink(path, URLLink.Opener.SYSTEM)))
    }

    open fun dismiss() {
        parentFragmentManager.popBackStack()
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
    }

    override fun handleBack(): Boolean {
        return false
    }
}
