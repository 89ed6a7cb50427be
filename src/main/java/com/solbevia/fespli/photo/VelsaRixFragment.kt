/*
 * Shows the photo purchase cart as a grid, builds it from store state and the VelsaRix cart, and
 * starts in-app purchase of those photos. The fragment subscribes to the store in onViewCreated
 * and drops the subscription in onDestroyView. Between those calls, sign-in, sign-out,
 * registration and photo or cart update events rebuild the grid through reloadItems. Billing
 * events close the progress dialog opened by the purchase button, then show either the completion
 * dialog or an error. Registration and sign-in screens are added as child fragments, and their
 * titles take precedence over the cart title in the action bar.
 */
package com.solbevia.fespli.photo

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingClient
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.databinding.FragmentVelsaRixBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.cleanChildFragments
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserVerificationType
import com.solbevia.fespli.product.ProductListDialogFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reservation_order.OrderCompleteFragment
import com.solbevia.fespli.reservation_order.OrderCompleteListener
import com.solbevia.fespli.user_verification.UserVerificationFragment
import com.solbevia.fespli.view.GridIndexTable
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.SpaceItemDecoration
import com.solbevia.fespli.view.SpanSizeLookup
import kotlin.math.max

class VelsaRixFragment : Fragment(), OverlayFragment, HasActionBar,
    SwipeRefreshLayout.OnRefreshListener, PhotoRecyclerViewListener, View.OnClickListener,
    FragmentManager.OnBackStackChangedListener, SimpleHtmlable,
    AlertDialogFragment, OrderCompleteListener {

    private lateinit var messageTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Kept so the previous decoration can be removed before a new one is added on each rebuild;
     * otherwise the spacing from every rebuild would stack up.
     */
    private var itemDecoration: SpaceItemDecoration? = null
    /**
     * Holds the store subscription that exists only while the view does, so render never runs
     * against a destroyed view.
     */
    private var subscription: Subscription? = null

    private lateinit var purchaseContainer: LinearLayout
    private lateinit var purchaseButton: MaterialButton

    /**
     * Backing list for the grid, cleared and refilled on every reloadRecyclerView call in the
     * order spacer, photo cells, cart row.
     */
    var items: ArrayList<PhotoItem> =
        ArrayList<PhotoItem>()
    private val user: User?
        get() = store?.state?.primaryUser
    /**
     * True both when there is no primary user and when that user reports needing registration, so
     * a signed-out state hides the purchase container.
     */
    private val needRegistration: Boolean
        get() = user?.needRegistration ?: true

    /**
     * Minimum cell width in dp, used to work out how many columns fit across the screen.
     */
    private val cellMinWidth: Float = 124f

    override fun actionBarTitle(): String? {
        // Tags are checked in this order and the first child fragment that returns a non-null
        // title wins; with none present the cart title is used.
        val candidates: List<String?> = listOf(
            "user_verifiation_confirm",
            "user_verifiation",
            "user_identifier"
        ).map {
            (childFragmentManager.findFragmentByTag(it) as? HasActionBar)?.actionBarTitle()
        }
            .filterNotNull()
        return candidates.firstOrNull() ?: getStringByName("photo_cart_title")
    }

    override fun updateActionBar(
        toolbar: Toolbar,
        actionBar: ActionBar,
        inflater: LayoutInflater
    ) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, which hides the cart and
        // account items while this screen is shown.
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.photo_cart_container, fragment, tag)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).forEach { i ->
            val item = menu.getItem(i)
            item.setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override var progressDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed so the system calls onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        val binding: FragmentVelsaRixBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_photo_cart,
            container,
            false
        )
        // Strings and colors are taken once from the current store state at inflation time.
        binding.strings = store?.state?.strings
        binding.colors = store?.state?.colors
        binding.executePendingBindings()

        val rootView: View = binding.root
        // Falls back to 0 when the named color cannot be resolved.
        val colorPrimary =
            rootView.context.getColorByName("colorPrimary") ?: 0
        messageTextView = rootView.findViewById(R.id.photo_cart_empty_message)
        swipeRefreshLayout = rootView.findViewById(R.id.photo_cart_swipe_refresh_layout)
        recyclerView = rootView.findViewById(R.id.photo_cart_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        purchaseContainer = rootView.findViewById(R.id.photo_cart_purchase_container)
        purchaseButton = rootView.findViewById(R.id.photo_cart_purchase_button)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription before replacing it, so render is never registered twice
        // if the view is recreated.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        simpleHtml = SimpleHtml(requireContext(), this)
        swipeRefreshLayout.setOnRefreshListener(this)
        purchaseButton.setOnClickListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)
        // Builds the grid right away, then refresh only makes sure the pull-to-refresh spinner is
        // not left spinning.
        reloadItems()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Data-changing events all rebuild the whole grid. Billing events are handled here because the
     * purchase flow reports back through the store, not through onClick.
     */
    private fun render(appEvent: AppEvent, appState: AppState) {
        when (appEvent) {
            is AppEvent.SignedIn -> reloadItems()
            is AppEvent.SignedOut -> reloadItems()
            is AppEvent.Registered -> reloadItems()
            is AppEvent.PhotoUpdated -> reloadItems()
            is AppEvent.VelsaRixUpdated -> reloadItems()
            is AppEvent.BillingConsumed -> {
                progressDialog?.dismiss()
                presentComplete()
            }
            is AppEvent.BillingFailed -> {
                // A user cancel only closes the progress dialog. Any other failure also shows an
                // error whose message is the unexpected-error text with the billing debug message
                // appended.
                if (appEvent.result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    progressDialog?.dismiss()
                } else {
                    progressDialog?.dismiss()
                    showError(
                        requireContext(),
                        null,
                        Exception(getStringByName("error_message_unexpected") + appEvent.result.debugMessage)
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Shown as a dialog in the child fragment manager; when the user confirms it,
     * orderCompletionConfirmed runs.
     */
    private fun presentComplete() {
        OrderCompleteFragment()
            .prepare(
                getStringByName("photo_purchase_complete_title"),
                getStringByName("photo_purchase_complete_message"),
                getStringByName("photo_purchase_complete_download_now")
            )
            .show(childFragmentManager, "order_complete")
    }

    override fun onRefresh() {
        refresh()
    }

    fun refresh() {
        // Pulling to refresh only stops the spinner; no data is reloaded here.
        swipeRefreshLayout.isRefreshing = false
    }

    fun reloadItems() {
        if (needRegistration) {
            purchaseContainer.gone()
        } else {
            purchaseContainer.show()
        }
        reloadRecyclerView()
    }

    fun reloadRecyclerView() {
        // Returns silently when there is no view yet, for example if a store event arrives before
        // or after the view exists.
        val context = view?.context ?: return
        val width = context.screenWidth()
        // Example: a 1080 px screen at density 3 makes 124 dp equal 372 px, so 1080 / 372 gives 2
        // columns; max keeps at least 1 column on very narrow screens.
        val spanCount = max(width / context.dpToPx(cellMinWidth).toInt(), 1)
        val space = context.dpToPx(1f).toInt()
        // The width is split among spanCount cells and spanCount + 1 gaps. With 2 columns and a 3
        // px gap this gives (1080 - 9) / 2 = 535 px using integer division.
        val itemWidth = (width - (spanCount + 1) * space) / spanCount
        val layoutManager = GridLayoutManager(context, spanCount)
        // The list is cleared before the photo-state check, so a missing photo state leaves items
        // empty.
        items.clear()
        val photo = store?.state?.photo ?: return
        val photos = photo.cartPhotos
        // The table mirrors the item order below: a header for the spacer, a group for the cells,
        // and a header for the cart row. SpanSizeLookup and SpaceItemDecoration read it, so both
        // must change together with the items.
        val indexTable = GridIndexTable(spanCount)
        messageTextView.gone()
        indexTable.addHeader()
        items.add(PhotoItem.SpaceItem)
        indexTable.addItems(photos.size)
        items.addAll(photos.map {
            PhotoItem.CellItem(it, photo.status(it))
        }
        )
        indexTable.addHeader(); // Close Group
        // The count and price come from VelsaRix, not from the store's cartPhotos listed above,
        // so the two can differ for a moment.
        val count = VelsaRix.photos.size
        // Shows "-" when no target product or one-time offer price is available.
        val price = VelsaRix.getTargetProduct()?.billing?.oneTimePurchaseOfferDetails?.formattedPrice ?: "-"
        items.add(PhotoItem.CartItem(count, price, VelsaRix.alertMessage(context), needRegistration))

        layoutManager.spanSizeLookup = SpanSizeLookup(indexTable)
        val adapter =
            PhotoAdapter(
                items,
                itemWidth,
                this,
                this
            )
        // A new layout manager and adapter are installed on each rebuild, so a change in span
        // count takes effect immediately.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        val newItemDecoration =
            SpaceItemDecoration(space, space, space, space, indexTable)
        recyclerView.addItemDecoration(newItemDecoration)
        itemDecoration = newItemDecoration
    }

    override fun onBannerClick(item: PhotoItem.BannerItem) {
        // Banners without a URL are ignored.
        store?.dispatch(AppAction.OpenUrl(URLLink(item.banner.url ?: return, URLLink.Opener.SYSTEM)))
    }

    override fun onPhotoClick(item: PhotoItem.CellItem) {
        // Nothing is dispatched if the internal link cannot be built.
        URLLink.internalLink("photos/${item.photo.id}", requireContext())?.let {
            store?.dispatch(AppAction.OpenUrl(it))
        }
    }

    override fun onInfoButtonClick() {
        ProductListDialogFragment()
            .show(childFragmentManager, "PRODUCT_LIST")
    }

    override fun onRegistrationButtonClick() {
        // Uses the same tag that actionBarTitle looks up, so the verification screen's title
        // replaces the cart title while it is shown.
        addChildFragment(
            UserVerificationFragment().prepare(UserVerificationType.REGISTRATION),
            "user_verifiation"
        )
    }

    override fun onSignInButtonClick() {
        addChildFragment(
            UserVerificationFragment().prepare(UserVerificationType.SIGNIN),
            "user_verifiation"
        )
    }

    fun onVerificationComplete() {
        // Removes the verification child fragments, which brings the cart back into view.
        cleanChildFragments()
    }

    /**
     * Keeps the action bar title in step with whichever child fragment is now on top.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    override var simpleHtml: SimpleHtml? = null

    /**
     * The purchase button is the only view given this listener. Without a MainActivity host
     * nothing happens; otherwise the progress dialog stays open until render receives a billing
     * consumed or failed event.
     */
    override fun onClick(v: View?) {
        val activity = activity as? MainActivity ?: return
        showProgress(activity, "", getStringByName("progress_title_in_app_purchase"))
        VelsaRix.launchBillingFlow(
            activity,
            VelsaRix.photos.map { PartialResourceData(it.id.toString(), "Photo") })
    }

    override fun imageDownloaded() {
        // Redraws only adapter position 0 instead of rebuilding the grid.
        recyclerView.adapter?.notifyItemChanged(0)
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun orderCompletionConfirmed() {
        // Pops this screen from the parent back stack before opening the purchased-photos download
        // link.
        parentFragmentManager.popBackStack()
        URLLink.internalLink("download_purchased_photos", requireContext())?.let {
            store?.dispatch(AppAction.OpenUrl(it))
        }
    }
}
