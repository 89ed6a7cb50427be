/*
 * Drives the checkout screen's toolbar and options menu, and receives QR scan results. initToolbar
 * binds the toolbar and a coin badge that shows the primary user's coin count. The options menu
 * offers a plus item that opens the coin_orderables link. A scan result closes the scanner and
 * opens the scanned text as a URL, and a store subscription asks MainActivity to refresh the
 * toolbar on every Exported event.
 */
package app.checkout2

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.actionbar.MenuCallback
import app.api2.AppEvent
import app.api2.Action
import app.barcode.ScanResult
import app.binding.UrlLink
import app.links.LinkOpener
import app.qrscan.analyzer.ScanResultHandler
import app.store.Store
import app.tint.applyTint
import app.toolbar.ToolbarHelper
import app.ui2.DeepLink
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.hostInterface
import app.ui3.getStringResource
import app.ui3.parseUri
import app.widget.CoinBadgeView
import com.solbevia.fespli.qr_scanner.QRScannerFragment
import com.galritro.app.R

class CheckoutFragment: Fragment(), MenuHost, DeepLink, ScanResultHandler {
    private var coinBadge: CoinBadgeView? = null
    private var subscription: Store.Subscription? = null

    override fun getTitle(): String? {
        return context?.getStringResource("checkout_title")
    }

    override fun getSortOrder() : Int? {
        return null
    }

    override fun onTagSelected(fragment: Fragment?, tag: String) {
        // NoOp
    }

    override fun isBackHandled(): Boolean {
        // NoOp
        return false
    }

    override fun initToolbar(toolbar: Toolbar,
                             menuCallback: MenuCallback,
                             inflater: LayoutInflater) {
        val context = toolbar.context

        // Makes the options menu get rebuilt, so onCreateOptionsMenu and onPrepareOptionsMenu run
        // again for this fragment.
        activity?.invalidateOptionsMenu()

        ToolbarHelper.bindToolbar(menuCallback, toolbar)

        // The badge is created and set as the custom view only once per fragment. Later calls
        // reuse it and only update its count.
        if (coinBadge == null) {
            val badge = CoinBadgeView(context)
            coinBadge = badge
            menuCallback.setCustomView(badge)
        }

        coinBadge?.also {
            // The coin count falls back to 0 when no host, state or primary user is available.
            it.countView.text = "${hostInterface?.state?.primaryUser?.coins ?: 0}"
        }

        menuCallback.setShowTitle(false)
        menuCallback.setShowHome(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.checkout, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_plus -> {
                UrlLink.getUrlByName(requireContext(), "coin_orderables")?.also { url ->
                    hostInterface?.also { navigator ->
                        LinkOpener.open(url, navigator)
                    }
                }
                // The tap is consumed even when no coin_orderables URL or host is found.
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Tints every inflated item with navigationBarTint, then forces the plus item to be
        // visible.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val context = requireContext()
            item.applyTint(context, "navigationBarTint")
        }
        menu.findItem(R.id.menu_plus).isVisible = true
    }

    override fun deliverResult(
        result: ScanResult,
        qrScannerFragment: QRScannerFragment
    ) {
        // The scanner is popped off the back stack before anything is opened. When the payload has
        // no text or parseUri returns null, nothing is opened after that.
        parentFragmentManager.popBackStack()
        result.payload.text()?.let { parseUri(it) }?.also {
            hostInterface?.dispatch(Action.OpenUrl(UrlLink(it.toString(), UrlLink.OpenMode.SYSTEM)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_checkout, container, false)
        // Without this call, the fragment's options menu callbacks are not invoked.
        setHasOptionsMenu(true)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces any subscription left from an earlier view, so only one listener is active.
        subscription?.unsubscribe()
        subscription = hostInterface?.subscribe { event, _ ->
            if (event is AppEvent.Exported) {
                (activity as? MainActivity)?.updateToolbarForFragment(null)
            }
        }

        (activity as? MainActivity)?.updateToolbarForFragment(null)
    }

    companion object {}
}
