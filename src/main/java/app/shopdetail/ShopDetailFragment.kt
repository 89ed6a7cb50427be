/*
 * Shows one shop's detail as a list: a shop row, an optional cart-limit banner, the user's grouped
 * orders for that shop and the shop's orderable items, and lets the user add items to a cart. The
 * shop starts as the "shop" argument and is replaced by the results of two fetches (cached, then
 * normal), which start when the view is created and on pull-to-refresh. Each result, and each
 * order, cart or unmute event from the store, rebuilds the shared items list the adapter reads.
 * The toolbar cart badge is recomputed whenever rebuildItems invalidates the options menu.
 */
package app.shopdetail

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

import androidx.appcompat.app.b_2
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.n_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.actionbar.MenuCallback
import app.binding.UrlLink
import app.ui3.DialogPresenter
import app.common.getColorByName
import app.common.getDividerDrawable
import app.common.getHostInterface
import app.common.getStringByName
import app.common.io2Main
import app.common.localizedString
import app.common.makeVisible
import app.common.replacePlaceholder
import app.binding3.ColorsOnlyRowBinding
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.SlideUpDialogFragment
import app.home.ViewStateListener
import app.logging.Logger
import app.menu.tintMenuItem
import app.orderlist.ShopOrderFragment
import app.rxutils.ModuleProvider
import app.store.Store
import app.sync.ResourceStore
import app.sync.ShopCartSync
import app.sync.ShopOrderSync
import app.text.setTextOrHide
import app.toolbar.ToolbarHelper
import app.ui2.Labeled
import app.ui2.MenuHost
import app.ui.failedRequest

import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.api.ShopCartParams
import com.solbevia.fespli.model.AddToCartFunction
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopCartResourceMapper
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderable
import app.api2.Action.OpenUrl
import app.api2.AppEvent
import app.api2.AppEvent.RetrieveRemoteResource
import app.api2.AppEvent.ShopCartUpdated
import app.api2.AppEvent.ShopOrderUpdated
import app.api2.AppEvent.Unmuted
import app.api2.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.RoundFrameLayout
import com.galritro.app.R

import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

class ShopDetailFragment : n_2(),
        Labeled,
        MenuHost,
        ShopDetailCallbacks,
        SwipeRefreshLayout.OnRefreshListener,
        DialogPresenter,
        ViewStateListener,
        HtmlTextHost {

    /**
     * Assigned in onCreateView; the render and fetch callbacks touch these, so they must not run
     * before the view exists.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * Routes store events to render; cancelled before re-subscribing and in onDestroyView, so at
     * most one subscription is active.
     */
    private var storeSubscription: Store.Subscription? = null
    /**
     * Starts as the argument parcel and is overwritten by every successful fetch; while null,
     * rebuildItems, loadShopDetail and addToCart return early.
     */
    private var shop: Shop? = null
    /**
     * Parsed from the fetch's included resources; an empty list leaves out the orderables header
     * and rows.
     */
    private var orderables: List<ShopOrderable> = listOf()
    /**
     * Created in onViewCreated and handed out by getHtmlTextRenderer, so it is null before the
     * view exists.
     */
    private var orderableAdapter: HtmlTextRenderer? = null
    private var requestDisposables: CompositeDisposable? = null
    /**
     * A val that onDestroyView clears rather than disposes, so it still accepts new add-to-cart
     * requests after the view is recreated.
     */
    private val cartDisposables = CompositeDisposable()
    /**
     * The same list instance is given to ShopDetailAdapter, so rebuildItems must mutate it in
     * place and never reassign it.
     */
    private val items: MutableList<ChoicesInlineViewHolder> = mutableListOf()
    /**
     * Set through showDialog, returned by getCurrentDialog, and dismissed when an add to cart
     * succeeds.
     */
    private var loadingDialog: b_2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Before any fetch returns, this parcel supplies the id used for requests and the name
        // used as title.
        shop = arguments?.getParcelable("shop")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, onPrepareOptionsMenu would not run and the cart badge would never be
        // drawn.
        setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_shop_detail, container, false)
        // The fragment_shop_detail binding must be a ColorsOnlyRowBinding, or this cast throws.
        val b = binding as ColorsOnlyRowBinding
        val store = this.getHostInterface()
        b.colors = store?.state?.colors
        val view = b.root
        val context = view.context
        // Falls back to 0 when the color name is not found; the spinner then uses that value for
        // all three colors.
        val colorPrimary = context.getColorByName("colorPrimary") ?: 0

        swipeRefreshLayout = view.findViewById(R.id.shop_detail_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.shop_detail_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storeSubscription?.cancel()
        storeSubscription = this.getHostInterface()?.subscribe(this::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        orderableAdapter = HtmlTextRenderer(view.context, this)

        val viewManager = LinearLayoutManager(view.context)
        val viewAdapter = ShopDetailAdapter(items, this, this)

        recyclerView.setHasFixedSize(true)
        val itemDecoration = ConditionalDividerDecoration(recyclerView.context)
        recyclerView.context.getDividerDrawable()?.let { d -> itemDecoration.setDrawable(d) }
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        // Builds the list from the argument shop right away, so rows appear before any fetch
        // answers.
        rebuildItems()
        loadShopDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        storeSubscription?.cancel()
        storeSubscription = null

        // Stops the latest load's requests so their callbacks do not touch the destroyed views.
        requestDisposables?.let { ModuleProvider.dispose(it) }
        requestDisposables = null
        cartDisposables.clear()
    }

    override fun onTagSelected(sender: n_2, tag: String) {}
    /**
     * Falls back to the localized "shop_title" string while no shop is set.
     */
    override fun getTitle() = shop?.name ?: getContext()?.localizedString("shop_title")
    override fun getSortOrder(): Int? = null

    override fun initToolbar(toolbar: Toolbar, menuCallback: MenuCallback, inflater: LayoutInflater) {
        // Forces onPrepareOptionsMenu to run again so the cart badge matches the current state.
        activity?.invalidateOptionsMenu()
        ToolbarHelper.applyTitle(menuCallback, getTitle())
        ToolbarHelper.applyToolbar(menuCallback, toolbar)
    }

    override fun onBannerClick(banner: Banner) {
        this.getHostInterface()?.let {
            val link = UrlLink(banner.url, UrlLink.LinkType.BROWSER)
            it.dispatch(OpenUrl(link))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).forEach { i ->
            val item = menu.getItem(i)
            tintMenuItem(item, requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_cart).run {
            isVisible = true
            menu.findItem(R.id.menu_user_account).isVisible = true
            // The action view is set again on every prepare, so the badge lookups below always
            // work on a freshly inflated layout.
            setActionView(R.layout.cart_icon)
        }

        val actionView = menu.findItem(R.id.menu_cart).actionView
        val containerView: RoundFrameLayout? = actionView?.findViewById(R.id.cart_icon_count_container)
        val textView: TextView? = actionView?.findViewById(R.id.cart_icon_count_text)
        val carts = this.getHostInterface()?.state?.shopCarts
        // The cart is matched by shop id. Item quantities 2 and 3 give "5"; a missing cart gives
        // null, and a sum of 0 is mapped to null, so both hide the badge text.
        val cart = carts?.firstOrNull { it.shop.id == shop?.id }
        val quantity = cart?.items?.map { it.quantity }?.sum()
        val quantityText = quantity?.takeIf { it != 0 }?.toString()
        textView?.setTextOrHide(quantityText)
        if (quantityText != null) {
            containerView?.makeVisible()
        } else {
            // INVISIBLE rather than GONE, so the container keeps its place in the icon layout.
            containerView?.visibility = View.INVISIBLE
        }
        // cart is null when the store holds no cart for this shop, and openCart receives that
        // null.
        actionView?.setOnClickListener { openCart(cart) }
    }

    override fun getHtmlTextRenderer(): HtmlTextRenderer? = orderableAdapter

    override fun getCurrentDialog() = loadingDialog

    override fun showDialog(dialog: b_2?) {
        loadingDialog = dialog
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        this.getHostInterface()?.let {
            val link = UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)
            it.dispatch(OpenUrl(link))
        }
    }

    override fun onImagesLoaded() {
        rebuildItems()
    }

    override fun onHide(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    override fun onShow(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
        // Opens the cart for the shop half a second after the dialog is dismissed, posted on the
        // main looper.
        Handler(Looper.getMainLooper()).postDelayed({ openCart(shop) }, 500)
    }

    override fun addToCart(orderable: ShopOrderable) {
        val context = this.context ?: return
        showMessageDialog(context, context.localizedString("progress_title"), "")
        val shop = this.shop ?: return
        val store = getHostInterface() ?: return

        // Reuses the store's cart for this shop if there is one; otherwise it creates a cart
        // through the API and maps the response. A missing api or shopCartApi yields
        // failedRequest("api not found") as the Maybe instead.
        val cart: Maybe<ShopCart> = store.state.shopCarts.firstOrNull { it.shop.id == shop.id }.let { cart ->
            if (cart != null) {
                Maybe.just(cart)
            } else {
                store.state.api?.shopCartApi?.createShopCart(ShopCartParams(shop.id))?.map(ShopCartResourceMapper)
                    ?: failedRequest("api not found")
            }
        }

        // The add runs on whichever cart was chosen; on success the progress dialog is dismissed
        // and a slide-up dialog reports the result.
        cartDisposables.add(cart.flatMap(AddToCartFunction(orderable, store))
            .io2Main().subscribe({ c ->
                loadingDialog?.dismiss()
                val dialog = SlideUpDialogFragment()
                dialog.initArguments(
                    this.getStringByName("added_to_cart_title"),
                    requireContext().localizedString("added_to_cart_message")?.replacePlaceholder(
                        "expiration_interval",
                        (c.expiration ?: 20).toString()
                    ),
                    this.getStringByName("added_to_cart_cart_button"),
                    this.getStringByName("added_to_cart_continue_button")
                )
                dialog.show(childFragmentManager, "CART_MESSAGE")
            }, { error ->
                this.showErrorDialog(context, null, error)
            }))
    }

    override fun openOrderDetail(order: ShopOrder) {
        // The order is passed to ShopOrderFragment under "shop_order" and shown as a child dialog.
        ShopOrderFragment().apply {
            arguments = Bundle().apply {
                putParcelable("shop_order", order)
            }
        }.show(childFragmentManager, "shop_order")
    }

    override fun onRefresh() {
        loadShopDetail()
    }

    /**
     * Item order is the shop row, a banner when cartLimit is set, then a header and one grouped
     * Orders row when orders exist, then a header plus one row per orderable. Example: a shop with
     * a cartLimit, no orders and 3 orderables gives 1+1+1+3 = 6 items.
     */
    private fun rebuildItems() {
        val context = requireContext()
        // Runs before the null check, so the cart badge is refreshed even when there is no shop.
        activity?.invalidateOptionsMenu()
        val shop = this.shop ?: return
        items.clear()
        items.add(ChoicesInlineViewHolder.Shop(shop))
        shop.cartLimit?.let { limit ->
            items.add(ChoicesInlineViewHolder.Banner(limit))
        }
        val store = getHostInterface()
        // Only orders whose shop id matches are grouped; a missing store gives an empty list and
        // no orders section.
        val orders = store?.state?.shopOrders?.filter { it.shop.id == shop.id } ?: listOf()
        val groupedOrders = ShopOrder.grouped(orders)
        if (!groupedOrders.isEmpty()) {
            // A missing localized string gives an empty header instead of leaving the row out.
            items.add(ChoicesInlineViewHolder.Header(context.localizedString("shop_orders") ?: ""))
            items.add(ChoicesInlineViewHolder.Orders(groupedOrders))
        }
        if (!orderables.isEmpty()) {
            items.add(ChoicesInlineViewHolder.Header(context.localizedString("shop_orderables") ?: ""))
            items.addAll(orderables.map { orderable ->
                ChoicesInlineViewHolder.Orderable(orderable)
            })
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun loadShopDetail() {
        val shop = this.shop ?: return
        // Each load disposes the previous set before replacing requestDisposables, so an earlier
        // load's subscriptions cannot deliver results. onDestroyView disposes the latest set.
        requestDisposables?.let { ModuleProvider.dispose(it) }
        val disposables = CompositeDisposable()
        requestDisposables = disposables
        // Both the cached and the normal request are subscribed, and each result rebuilds the
        // list; the later answer decides the final shop and orderables.
        disposables.add(fetchShopDetail(shop.id, RequestMode.CACHE))
        requestDisposables?.add(fetchShopDetail(shop.id, RequestMode.NORMAL))
        // Asks the order and cart sync to run if they are waiting, so order and cart events follow
        // the refresh.
        ResourceStore.notifyIfWaiting(ShopOrderSync)
        ResourceStore.notifyIfWaiting(ShopCartSync)
    }

    private fun fetchShopDetail(id: Int, mode: RequestMode): Disposable {
        val store = this.getHostInterface()
        // With no shop API, no request is made; only a SHOP RetrieveRemoteResource event in render
        // can then end a refresh.
        val api = store?.state?.api?.shopApi ?: return EmptyDisposable.NEVER
        return api.listShopDetail(id, mode.params).io2Main().subscribe({ result ->
            val shop = Shop(result.data)
            this.shop = shop
            orderables = ShopOrderable.fromResources(result.included ?: emptyList())
            rebuildItems()
            if (mode == RequestMode.NORMAL) {
                // Only the normal request stops the spinner, so a fast cached answer does not end
                // a pull-to-refresh early.
                swipeRefreshLayout.isRefreshing = false
            }
        }, fun(e: Throwable) {
            // Failures are only logged; the list keeps the items it already had.
            Logger.log("Failed to fetch shop detail $e")
        })
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is RetrieveRemoteResource -> {
                // Compared by identity with the SHOP constant; other resource types leave the
                // spinner alone.
                if (event.resourceType === RemoteResourceType.SHOP) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }

            is Unmuted,
            is ShopOrderUpdated,
            is ShopCartUpdated -> {
                // Each of these events rebuilds the list from the store's current orders and also
                // refreshes the cart badge.
                rebuildItems()
            }

            else -> {}
        }
    }

    companion object

}
