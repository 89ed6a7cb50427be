/*
 * Shows the detail screen for one merch item, found by an id that prepare puts in the arguments
 * and that is resolved against the store's merch list in onAttach, or in render on a MerchLoaded
 * event if the item was not there yet. reloadData fills every view from a MerchItemDetail. It runs
 * first with the list item's summary, then again for the cached and the network detail responses,
 * and again on pull-to-refresh. The action button either opens the detail's URL or starts
 * ordering. A single orderable goes straight to the cart behind a progress dialog, while several
 * open a chooser dialog. The options menu shows the cart badge and account entry only while the
 * merch coordinator reports ordering as enabled. The store subscription and Rx requests start in
 * onViewCreated or later and are released in onDestroyView.
 */
package com.solbevia.fespli.merch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.ApiRequestMode
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.cart.CartFragment
import com.solbevia.fespli.databinding.FragmentMerchDetailBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.MerchUrlOpenEvent
import com.solbevia.fespli.extension.MerchViewEvent
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageType
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchItemDetail
import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.CartUpdater
import com.solbevia.fespli.user_account.UserAccountFragment
import com.solbevia.fespli.view.PageControl
import com.solbevia.fespli.view.RoundFrameLayout
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.SlideUpDialogFragment
import com.solbevia.fespli.view.SlideUpDialogListener
import com.solbevia.fespli.view.TagView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import timber.log.Timber

/**
 * The fragment is the listener for its own button, refresh layout, image adapter, HTML helper and
 * child dialogs, so every callback comes back into this instance's fields.
 */
class MerchDetailFragment : Fragment(), HasActionBar, OverlayFragment, View.OnClickListener,
    SimpleHtmlable, MerchDetailImageListener, MerchOrderableDialogListener, SwipeRefreshLayout.OnRefreshListener,
    SlideUpDialogListener, AlertDialogFragment {
    companion object {
        /**
         * Key for the item id, stored as an Int by prepare and read back by onAttach and render.
         */
        const val MERCH_DETAIL_ITEM_ID_KEY = "merch_item_id"
    }

    override fun actionBarTitle(): String? {
        // Until an item is resolved, the title falls back to a string looked up by name.
        return merchItem?.primaryTitle ?: getStringByName("merch_detail_title")
    }

    val coordinator: MerchCoordinator?
        get() {
            // This is read on each access rather than cached, so it follows whatever the
            // application holds at that moment.
            return application?.merchCoordinator
        }

    val merchOrderEnabled: Boolean
        get() = coordinator?.isEnabled(requireContext()) ?: false

    override fun addChildFragment(fragment: Fragment, tag: String) {}

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, so cart visibility and the
        // badge follow the current state.
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
    }

    override fun onClose() {}

    override  fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).forEach {
            val item = menu.getItem(it)
            item.setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_signout).isVisible = false

        // With ordering off, cart and account stay hidden and no custom cart view is built.
        if (!merchOrderEnabled) {
            menu.findItem(R.id.menu_cart).isVisible = false
            menu.findItem(R.id.menu_user_account).isVisible = false
            return
        }

        menu.findItem(R.id.menu_cart).isVisible = true
        menu.findItem(R.id.menu_user_account).isVisible = true
        // The custom action view is rebuilt on every prepare, so its badge text and click listener
        // reflect the state at that moment.
        menu.findItem(R.id.menu_cart).setActionView(R.layout.cart_icon)
        val actionView = menu.findItem(R.id.menu_cart).actionView
        val containerView = actionView.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
        actionView.findViewById<ImageView>(R.id.cart_icon_image).apply {
            this@MerchDetailFragment.context?.getColorByName("navigationBarTint")?.let {
                ColorBindingAdapter.setTint(this, it)
            }
        }
        val countText = actionView.findViewById<TextView>(R.id.cart_icon_count_text)
        // The badge uses the first cart only. With no badge, INVISIBLE hides the count but keeps
        // its space in the layout, unlike gone.
        val count = store?.state?.carts?.firstOrNull()?.badgeTitle
        countText.setTextOrNull(count)
        if (count != null) {
            containerView.show()
        } else {
            containerView.visibility = View.INVISIBLE
        }
        // Clicks on a custom action view are not delivered to onOptionsItemSelected, so the view
        // opens the cart itself, as goCart does.
        actionView.setOnClickListener {
            val cart = store?.state?.carts?.firstOrNull()
            (activity as? MainActivity)?.addChildFragmentAsOverlay(CartFragment().prepare(cart))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false while ordering is off leaves the item to other handlers.
        if (!merchOrderEnabled) { return false }
        return when (item.itemId) {
            R.id.menu_cart -> {
                goCart()
                true
            }
            R.id.menu_user_account -> {
                (activity as? MainActivity)?.addChildFragmentAsOverlay(UserAccountFragment())
                return true
            }
            else -> false
        }
    }

    /**
     * Only the id goes into the arguments. The item itself is looked up from the store later. The
     * fragment is returned so creation can be chained.
     */
    fun prepare(merchItem: MerchItem): MerchDetailFragment {
        val args = Bundle()
        args.putInt(MERCH_DETAIL_ITEM_ID_KEY, merchItem.id)
        arguments = args

        return this
    }

    private fun getMerchItem(itemId: Int): MerchItem? {
        // Returns the first item with a matching id, or null when the store, state, merch list or
        // match is missing.
        return store?.state?.merch?.items?.firstOrNull { it.id == itemId }
    }

    override var progressDialog: AlertDialog? = null
    override var simpleHtml: SimpleHtml? = null
    private var merchItem: MerchItem? = null
    /**
     * Last detail bound by reloadData. onClick and presentMerchOrderables read it, and
     * imageDownloaded rebinds it.
     */
    private var merchItemDetail: MerchItemDetail? = null
    private var subscription: Subscription? = null
    /**
     * Holds the cache and network fetches of one refresh, and is replaced as a whole on each
     * refresh.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * The add-to-cart request started by addOrderableToCart.
     */
    private var cartDisposable: Disposable? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var imageRecyclerView: RecyclerView
    private lateinit var pageContol: PageControl
    private lateinit var tagsContainer: LinearLayout
    private lateinit var primaryTitleTextView: TextView
    private lateinit var secondaryTextView: TextView
    private lateinit var tertiaryTextView: TextView
    private lateinit var quaternaryTextView: TextView
    private lateinit var divider: View
    private lateinit var supportingTextView: TextView
    private lateinit var actionButtonContainer: FrameLayout
    private lateinit var actionButton: MaterialButton
    private lateinit var footerImageView: ImageView
    /**
     * Shared with the page control in reloadData. It is assigned in onViewCreated, so reloadData
     * must not run before that.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        val binding: FragmentMerchDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_merch_detail, container, false)
        binding.colors = store?.state?.colors
        val v = binding.root
        // A missing color falls back to 0. The same color is passed three times so every spinner
        // segment uses it.
        val colorPrimary = v.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = v.findViewById(R.id.merch_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        imageRecyclerView = v.findViewById(R.id.merch_detail_image_recycler_view)
        pageContol = v.findViewById(R.id.merch_detail_page_control)
        tagsContainer = v.findViewById(R.id.merch_detail_tags)
        primaryTitleTextView = v.findViewById(R.id.merch_detail_primary_title)
        secondaryTextView = v.findViewById(R.id.merch_detail_secondary_text)
        tertiaryTextView = v.findViewById(R.id.merch_detail_tertiary_text)
        quaternaryTextView = v.findViewById(R.id.merch_detail_quaternary_text)
        divider = v.findViewById(R.id.merch_detail_divider)
        supportingTextView = v.findViewById(R.id.merch_detail_supporting_text)
        actionButtonContainer = v.findViewById(R.id.merch_detail_action_button_container)
        actionButton = v.findViewById(R.id.merch_detail_action_button)
        footerImageView = v.findViewById(R.id.merch_detail_footer_image)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscription?.unsubscribe()
        // Any previous subscription is dropped first, so only one render callback is registered
        // per view.
        subscription = store?.subscribe(this::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        actionButton.setOnClickListener(this)
        imageRecyclerView.setHasFixedSize(true)

        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        imageRecyclerView.layoutManager = layoutManager
        imageRecyclerView.isFocusable = false

        // Snapping makes the horizontal image list stop on one image at a time, like pages.
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(imageRecyclerView)
        simpleHtml = SimpleHtml(view.context, this)
        // The list item's summary is shown at once, before any fetch. If no item was resolved, the
        // method stops here and render takes over on MerchLoaded.
        reloadData(MerchItemDetail(merchItem ?: return))
        refresh()
    }

    /**
     * The tags container is cleared before tags are added, so the repeated calls from cache,
     * network and image callbacks never duplicate tags. Views whose value is null or empty are
     * hidden.
     */
    private fun reloadData(merchItemDetail: MerchItemDetail) {
        val context = requireContext()
        this.merchItemDetail = merchItemDetail

        tagsContainer.removeAllViews()
        if (merchItemDetail.tags?.isNotEmpty() == true) {
            merchItemDetail.tags.forEach { tag ->
                val tagView = TagView(context)
                tagView.bind(tag, context)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Each tag gets 4 dp of start, top and bottom margin, converted to pixels for the
                // current density.
                params.marginStart = context.dpToPx(4f).toInt()
                params.topMargin = context.dpToPx(4f).toInt()
                params.bottomMargin = context.dpToPx(4f).toInt()
                tagView.layoutParams = params
                tagsContainer.addView(tagView)
            }
        }

        // Both a null and an empty tag list hide the container.
        if (merchItemDetail.tags == null || merchItemDetail.tags.isEmpty()) {
            tagsContainer.gone()
        } else {
            tagsContainer.show()
        }

        primaryTitleTextView.setTextOrNull(merchItemDetail.primaryTitle)
        secondaryTextView.setTextOrNull(merchItemDetail.secondaryText)
        tertiaryTextView.setTextOrNull(merchItemDetail.tertiaryText)
        quaternaryTextView.setTextOrNull(merchItemDetail.quaternaryText)

        if (merchItemDetail.supportingText.isNullOrEmpty()) {
            supportingTextView.gone()
            divider.gone()
        } else {
            // Supporting text goes through SimpleHtml, whose link taps arrive in onUrlClick.
            setSimpleHtmlOrNullWithTextView(supportingTextView, merchItemDetail.supportingText)
            divider.show()
        }

        // The label is set even when empty, and the container below is hidden in that case.
        actionButton.text = merchItemDetail.actionLabel;

        if (merchItemDetail.actionLabel.isNullOrEmpty()) {
            actionButtonContainer.gone()
        } else {
            actionButtonContainer.show()
        }

        footerImageView.setImage(merchItemDetail.footerImage)

        if (merchItemDetail.footerImage == null) {
            footerImageView.gone()
        } else {
            footerImageView.show()
        }

        // A fresh adapter is built on every reload, with this fragment as its image listener.
        imageRecyclerView.adapter = MerchDetailImagesAdapter(merchItemDetail.images, this)

        // The page control is attached again because the adapter was just replaced.
        pageContol.attachToRecyclerView(imageRecyclerView, layoutManager)

        // The page indicator appears only for two or more images. For one image or none it is
        // gone.
        if (merchItemDetail.images.size > 1) {
            pageContol.show()
        } else {
            pageContol.gone()
        }
    }

    fun goCart() {
        // Opens the first cart, which may be null, as an overlay. Nothing happens if the activity
        // is not a MainActivity.
        val cart = store?.state?.carts?.firstOrNull()
        (activity as? MainActivity)?.addChildFragmentAsOverlay(CartFragment().prepare(cart))
    }

    fun refresh() {
        // Nothing is fetched until the item is resolved. render calls this again once MerchLoaded
        // arrives.
        val merchItem = merchItem ?: return

        // The previous disposable is disposed before it is replaced, so a pull-to-refresh while a
        // fetch is still running does not leave the older subscriptions alive.
        disposable?.disposeIfNeeded()
        disposable = CompositeDisposable()
        // Both responses pass through reloadData, so whichever arrives last is what stays on
        // screen.
        disposable?.add(fetchMerchDetail(merchItem.id, ApiRequestMode.CACHE))
        disposable?.add(fetchMerchDetail(merchItem.id, ApiRequestMode.NORMAL))

        CartUpdater.update(true)
    }

    private fun fetchMerchDetail(id: Int, mode: ApiRequestMode): Disposable {
        // Without a store or API, EmptyDisposable.NEVER, a no-op disposable, is returned so the
        // composite can still take it.
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        return api.merchApi.fetchMerchDetail(id, mode.rawValue)
            .forApi()
            .subscribe( { resource ->
                reloadData(MerchItemDetail(resource))
                // Only the network response ends the refresh spinner, because the cache response
                // would stop it before fresh data has arrived. A network error ends it as well.
                if (mode == ApiRequestMode.NORMAL) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            , { error ->
                Timber.d("Failed to fetch merch detail $error")
                if (mode == ApiRequestMode.NORMAL) {
                    swipeRefreshLayout.isRefreshing = false
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null arguments give -1. A bundle without the key gives 0, the default of getInt.
        val id = arguments?.getInt(MERCH_DETAIL_ITEM_ID_KEY) ?: -1
        val item = getMerchItem(id) ?: return
        merchItem = item
        // The view event is logged once per attach, and only when the item was found.
        context.logEvent(MerchViewEvent(item))
    }

    /**
     * Stops store updates, pending detail fetches, the add-to-cart request and the HTML helper
     * together with the view, because their callbacks touch views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
        cartDisposable?.disposeIfNeeded()
        cartDisposable = null
        // A disposed request can no longer close its progress dialog.
        progressDialog?.dismiss()
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onClick(v: View?) {
        // Taps before the first reloadData do nothing.
        val merchItemDetail = merchItemDetail ?: return
        // A URL takes precedence over the orderables: it opens in the browser opener and ordering
        // is skipped.
        merchItemDetail.url?.let {
            store?.dispatch(AppAction.OpenUrl(URLLink(it, URLLink.Opener.BROWSER)))
            context?.logEvent(MerchUrlOpenEvent(merchItemDetail))
            return
        }

        // With no orderables the tap is ignored, one is added directly, and two or more open the
        // chooser.
        when (merchItemDetail.orderables.size) {
            0 -> return
            1 -> addOrderableToCart(merchItemDetail.orderables.first())
            else -> {
                presentMerchOrderables(merchItemDetail.orderables)
            }
        }
    }

    override fun imageDownloaded() {
        // Rebinds every view from the current detail, and does nothing before a detail exists.
        reloadData(merchItemDetail ?: return)
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links in the supporting text use the SYSTEM opener, unlike the action URL (BROWSER) and
        // web images (VIEWER).
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun onMerchDetailImageClick(image: Image) {
        // Only WEB images react to taps, with image.value passed on as the URL.
        when (image.type) {
            ImageType.WEB -> {
                store?.dispatch(AppAction.OpenUrl(URLLink(image.value, URLLink.Opener.VIEWER)))
            }
            else -> {
            }
        }
    }

    /**
     * Shows a progress dialog while the orderable is added to the cart. On success the dialog is
     * dismissed and a confirmation slides up. On failure showError is given the context captured
     * at the start. cartDisposable is disposed in onDestroyView.
     */
    fun addOrderableToCart(orderable: MerchOrderable) {
        // Without a coordinator no dialog is shown and nothing is requested.
        val mc = application?.merchCoordinator ?: return
        val ctx = requireContext()
        showProgress(ctx, ctx.getString(R.string.reservation_order_cancel_progress), "")
        cartDisposable = mc.addToCart(orderable)
            .forApi()
            .subscribe( {
                progressDialog?.dismiss()
                showAddedToCartDialog()
            }, { error ->
                showError(ctx, null, error)
            })
    }

    fun presentMerchOrderables(orderables: List<MerchOrderable>) {
        // The list is copied into an ArrayList before it is passed to the dialog, together with
        // the detail's action label.
        MerchOrderableDialogFragment()
            .prepare(ArrayList<MerchOrderable>(orderables), merchItemDetail?.actionLabel)
            .show(childFragmentManager, "merch_orderables_dialog")
    }

    override fun onOrderableSelected(dialog: MerchOrderableDialogFragment, orderable: MerchOrderable) {
        // Dismisses the chooser first, then shows the added-to-cart confirmation.
        dialog.dismiss()
        showAddedToCartDialog()
    }

    fun showAddedToCartDialog() {
        SlideUpDialogFragment().prepare(
            getStringByName("added_to_cart_title"),
            getStringByName("added_to_cart_message"),
            getStringByName("added_to_cart_cart_button"),
            getStringByName("added_to_cart_continue_button"))
            .show(childFragmentManager, "CART_MESSAGE")
    }

    /**
     * The store calls this for every event. Only MerchLoaded with no item resolved yet acts, so
     * later events cause no extra fetches.
     */
    private fun render(appEvent: AppEvent, appState: AppState) {
        // A detail opened before the merch was loaded (by a link that starts the app) shows once it is.
        if (appEvent is AppEvent.MerchLoaded && merchItem == null) {
            // If the id is still unknown, render returns and waits for the next MerchLoaded.
            merchItem = getMerchItem(arguments?.getInt(MERCH_DETAIL_ITEM_ID_KEY) ?: -1) ?: return
            reloadData(MerchItemDetail(merchItem ?: return))
            refresh()
        }
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment) {
        // dismissAllowingStateLoss does not throw if the fragment state was already saved.
        dialog.dismissAllowingStateLoss()
        // The cart overlay opens 500 ms later on the main looper instead of during the dismissal.
        Handler(Looper.getMainLooper()).postDelayed({ goCart() }, 500)
    }

    override fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment) {
        // Continue only closes the dialog and leaves the detail screen as it is.
        dialog.dismissAllowingStateLoss()
    }

}
