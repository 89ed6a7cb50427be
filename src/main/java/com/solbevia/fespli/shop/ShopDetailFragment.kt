/*
 * Shows one shop as a scrolling list: a header, an optional duration row, the store's orders for
 * this shop and the items that can be ordered from it. The shop comes in through the arguments set
 * by prepare and is read in onAttach. refresh then requests the shop detail twice, once in cache
 * mode and once in normal mode, and each parsed response replaces shop and orderables. reloadData
 * rebuilds the list from that state and from the store's orders, and it also runs on store events
 * about orders and carts. The cart icon's badge and its overlay come from the store's cart whose
 * shop id matches this shop.
 */
package com.solbevia.fespli.shop

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.ApiRequestMode
import com.solbevia.fespli.databinding.FragmentShopDetailBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopDetail
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderable
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.service.ShopCartUpdater
import com.solbevia.fespli.service.ShopOrderUpdater
import com.solbevia.fespli.shop_cart.ShopCartFragment
import com.solbevia.fespli.shop_order.ShopOrderFragment
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.RoundFrameLayout
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.SlideUpDialogFragment
import com.solbevia.fespli.view.SlideUpDialogListener

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import timber.log.Timber

class ShopDetailFragment : Fragment(), HasActionBar, OverlayFragment, SimpleHtmlable,
        ShopDetailRecyclerViewListener, SwipeRefreshLayout.OnRefreshListener,
        AlertDialogFragment, SlideUpDialogListener {

    /**
     * The same list instance is handed to ShopDetailAdapter, so reloadData clears and refills it
     * in place rather than replacing it.
     */
    private val items = ArrayList<ShopDetailItem>()
    /**
     * Set in onViewCreated and released in onDestroyView, so render runs only while the view
     * exists.
     */
    private var subscription: Subscription? = null
    /**
     * Holds the two detail requests of the latest refresh, and a new refresh disposes it.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * A val that onDestroyView clears rather than disposes, because a cleared CompositeDisposable
     * still accepts later add-to-cart requests.
     */
    private val cartDisposable = CompositeDisposable()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Starts as the argument shop and is replaced by the shop of each parsed detail response.
     */
    private var shop: Shop? = null
    /**
     * Empty until the first detail response arrives, so until then the list has no orderables
     * section.
     */
    private var orderables = listOf<ShopOrderable>()
    override var simpleHtml: SimpleHtml? = null
    override var progressDialog: AlertDialog? = null
    /**
     * Store callback: only a SHOP resource event stops the refresh spinner, while order and cart
     * events rebuild the list, which also redraws the menu badge.
     */
    internal fun render(event: AppEvent, state: AppState) {
        when(event) {
            is AppEvent.RetrieveRemoteResource -> {
                if (event.resourceType == RemoteResourceType.SHOP) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            is AppEvent.ShopOrderLoaded ->{
                reloadData()
            }
            is AppEvent.ShopOrderUpdated -> {
                reloadData()
            }
            is AppEvent.ShopCartUpdated -> {
                reloadData()
            }
            else -> {}
        }
    }
    override fun addChildFragment(fragment: Fragment, tag: String) {
    }
    override fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
        // The cart overlay opens 500 ms after the dialog is dismissed, posted on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            pushCart()
        }, 500)
    }
    override fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
    fun pushCart(){
        val store = store
        val shopCarts = store?.state?.shopCarts
        // Null when the store has no cart for this shop, and that null is then passed to prepare.
        val shopCart = shopCarts?.firstOrNull{ it.shop.id == shop?.id }
        (activity as? MainActivity)?.addChildFragmentAsOverlay(ShopCartFragment().prepare(shopCart))
    }
    /**
     * Falls back to the localized "shop_title" string when no shop is set.
     */
    override fun actionBarTitle(): String? = shop?.title ?: context?.getStringByName("shop_title")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Every call sets the cart item's action view again from R.layout.cart_icon, so the badge
        // views looked up below are always the fresh ones.
        menu.forEach { it.setTintColor(requireContext(), "navigationBarTint") }
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = true
        menu.findItem(R.id.menu_user_account).isVisible = true
        menu.findItem(R.id.menu_cart).setActionView(R.layout.cart_icon)
        val cartIconCountContainer = menu.findItem(R.id.menu_cart).actionView.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
        val cartIconCountText = menu.findItem(R.id.menu_cart).actionView.findViewById<TextView>(R.id.cart_icon_count_text)
        val store = store
        val shopCarts = store?.state?.shopCarts
        val shopCart = shopCarts?.firstOrNull{ it.shop.id == shop?.id }

        cartIconCountText.setTextOrNull(shopCart?.badgeTitle)
        // INVISIBLE keeps the badge's space in the layout, whereas show() makes it appear.
        if (shopCart?.badgeTitle != null) {
            cartIconCountContainer.show()
        } else {
            cartIconCountContainer.visibility = View.INVISIBLE
        }
        // The cart found during this prepare pass is captured, and reloadData's
        // invalidateOptionsMenu brings it up to date.
        menu.findItem(R.id.menu_cart).actionView.setOnClickListener{
            (activity as? MainActivity)?.addChildFragmentAsOverlay(ShopCartFragment().prepare(shopCart))
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // prepare must have run before attach; otherwise shop stays null and both refresh and
        // reloadData return early.
        shop = arguments?.getParcelable(SHOP_DETAIL_SHOP_KEY)
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<FragmentShopDetailBinding>(inflater, R.layout.fragment_shop_detail, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root
        // Falls back to 0 when the named color is missing.
        val contentColor = view.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = view.findViewById(R.id.shop_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(contentColor, contentColor, contentColor)

        recyclerView = view.findViewById(R.id.shop_detail_recycler_view)
        return view
    }
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so render is not registered twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        simpleHtml = SimpleHtml(view.context, this)
        recyclerView.setHasFixedSize(true)
        val viewManager = LinearLayoutManager(view.context)
        val viewAdapter = ShopDetailAdapter(items, this, this)
        // The divider drawable is set only when getDivider returns one.
        HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
            recyclerView.context.getDivider()?.let{
                setDrawable(it)
            }
        }.let {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.apply{
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // Shows the argument shop at once, before refresh fetches fresh data.
        reloadData()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
        cartDisposable.clear()
        // A disposed request can no longer close its progress dialog.
        progressDialog?.dismiss()
    }
    /**
     * With no shop, no request is made and the updaters are not called.
     */
    fun refresh() {
        val _shop = shop ?: return
        // Show cached data first, then replace it with the fresh response
        disposable?.disposeIfNeeded()
        disposable = CompositeDisposable()
        // Both requests are subscribed together and share one CompositeDisposable, so a later
        // refresh cancels both.
        disposable?.add(fetchShopDetail(_shop.id, ApiRequestMode.CACHE))
        disposable?.add(fetchShopDetail(_shop.id, ApiRequestMode.NORMAL))
        ShopOrderUpdater.update(true)
        ShopCartUpdater.update(true)
    }
    private fun fetchShopDetail(
            shopId: Int,
            mode: ApiRequestMode
    ): Disposable {
        // With no shop API in the store, it returns a no-op disposable so that refresh can still
        // add it.
        val shopApi = store?.state?.api?.shopApi ?: return EmptyDisposable.NEVER
        return shopApi.retrieveShopDetail(shopId, mode.rawValue)
                .forApi()
                .subscribe({ r ->
                    val response = ShopDetail.fromResponse(r) ?: return@subscribe
                    shop = response.shop
                    orderables = response.orderables
                    reloadData()
                    // Only the normal-mode response stops the spinner, so the cached response does
                    // not hide it while the network request is still pending.
                    if (mode == ApiRequestMode.NORMAL) {
                        swipeRefreshLayout.isRefreshing = false
                    }
                }, { e ->
                    Timber.d("Failed to fetch shop detail $e")
                })
    }
    /**
     * Builds rows in this order: Header, Duration, a section header with one Orders row, then a
     * section header and one row per orderable. With durationMin 30, two orders and three
     * orderables that gives 1+1+2+1+3 = 8 items.
     */
    fun reloadData() {
        val ctx = requireContext()
        // Runs before the shop check, so the menu is redrawn even when there is no shop.
        activity?.invalidateOptionsMenu()
        val shop = this.shop ?: return
        items.clear()
        items.add(ShopDetailItem.Header(shop))
        shop.durationMin?.let {
            items.add(ShopDetailItem.Duration(it))
        }
        val store = store
        val shopOrders = store?.state?.shopOrders
        // Keeps only the orders of this shop, and a missing order list counts as empty.
        val shopShopOrders = shopOrders?.filter{it.shop.id == shop.id} ?: emptyList()
        val orderByNearness = ShopOrder.orderByNearness(shopShopOrders)
        if (orderByNearness.isNotEmpty()){
            // A missing string leaves the section header blank.
            items.add(ShopDetailItem.SectionHeader(ctx.getStringByName("shop_orders") ?: ""))
            items.add(ShopDetailItem.Orders(orderByNearness))
        }
        if (orderables.isNotEmpty()) {
            items.add(ShopDetailItem.SectionHeader(ctx.getStringByName("shop_orderables") ?: ""))
            items.addAll(orderables.map { ShopDetailItem.Orderable(it) })
        }
        // Every row is rebound because the list was rebuilt from scratch.
        recyclerView.adapter?.notifyDataSetChanged()
    }
    override fun onRefresh() {
        refresh()
    }
    fun presentAddedToCartMessage(){
        // Tells the user the item was added to the cart and offers "cart" and "continue" buttons;
        // it is shown in the child fragment manager under the tag "CART_MESSAGE".
        SlideUpDialogFragment()
                .prepare(
                        title = getStringByName("added_to_cart_title"),
                        message = getStringByName("added_to_cart_message"),
                        primaryButtonTitle = getStringByName("added_to_cart_cart_button"),
                        secondaryButonTitle = getStringByName("added_to_cart_continue_button")
                        )
                .show(childFragmentManager, "CART_MESSAGE")
    }

    override fun onShopOrderableButtonClick(orderable: ShopOrderable) {
        val ctx = context ?: return
        // The progress dialog is shown before shop and store are checked.
        showProgress(ctx, ctx.getStringByName("progress_title"), "")
        val shop = this.shop ?: return
        val store = store ?: return
        cartDisposable.add(ShopCart.addToCart(shop, orderable, store)
                .forApi()
                .subscribe({
                    // On success the progress dialog is closed before the added-to-cart message
                    // appears, and any error goes to showError.
                    progressDialog?.dismiss()
                    presentAddedToCartMessage()
                }, { error ->
                    showError(ctx, null, error)
                }))
    }
    /**
     * Opens the tapped order as a dialog in the child fragment manager.
     */
    override fun onShopOrderClick(order: ShopOrder) =
        ShopOrderFragment().prepare(order).show(childFragmentManager, "shop_order")

    override fun onShopBannerClick(banner: Banner) {
        val store = store
        // When a banner has no url, the return inside the argument leaves the method before
        // anything is dispatched.
        store?.dispatch(
            AppAction.OpenUrl(
                URLLink(
                    banner.url ?: return,
                    URLLink.Opener.BROWSER
                )
            )
        )
    }

    /**
     * Rebuilds the list once SimpleHtml reports that an image has downloaded.
     */
    override fun imageDownloaded() {
        reloadData()
    }
    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        // The title follows the current shop, or the localized default.
        actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
    }
    override fun onUrlClick(widget: TextView, uri: Uri) {
        val store = store
        // Links inside the HTML text use the SYSTEM opener, while banners use BROWSER.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }
    companion object {
        /**
         * Bundle key that prepare writes and onAttach reads.
         */
        const val SHOP_DETAIL_SHOP_KEY = "shop"
    }
    /**
     * Stores the shop in this instance's arguments and returns the same instance, so it must be
     * called before the fragment is attached.
     */
    fun prepare(shop: Shop): ShopDetailFragment {
        return this.apply {
            val args = Bundle()
            args.putParcelable(SHOP_DETAIL_SHOP_KEY, shop)
            arguments = args
        }
    }
}
