/*
 * Shows one merch item's detail screen and lets the user open its web page or add it to a cart.
 * onAttach looks up the MerchItem in AppState by the "merch_item_id" argument, onCreateView looks
 * up the views, and onViewCreated paints a partial detail built from that list item before
 * fetchMerchDetail starts a cached and a network load; both loads end in bindMerchDetail, which
 * keeps the last bound MerchItemDetail for onClick and onImagesLoaded. The action button follows
 * the detail's URL, or else its orderables, to the browser, a direct cart add or
 * MerchOrderableDialog. The subscription, disposables and presenter are created for each view and
 * released in onDestroyView, and bindMerchDetail may only run while the lateinit views are set.
 */
package app.merch

import al.Callbacks
import al.DisposableGroup
import android.content.Context
import android.graphics.Color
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.UserAccountFragment2
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.UrlLink
import app.cart.CartFragment
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.PageControlScrollListener
import app.home.SlideUpDialogFragment
import app.home.ViewStateListener
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.DialogPresenter
import app.ui3.MerchUrlOpenEvent
import app.ui3.MerchViewEvent
import app.ui3.applySchedulers
import app.ui3.collapse
import app.ui3.dpToPx
import app.ui3.expand
import app.ui3.getAppOrNull
import app.ui3.getColorByName
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.hostInterface
import app.ui3.logAnalyticsEvent
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.replacePlaceholder
import app.ui3.setImageOrDefault
import b2.setTitle
import b2.setToolbar
import b3.bindColor
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchDetailRelationships
import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageType
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchItemDetail
import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.view.PageControl
import com.solbevia.fespli.view.RoundFrameLayout
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R
import com.galritro.app.databinding.FragmentMerchDetailBinding
import dl.EmptyCallbacks
import el.Functions
import app.sync.CartRepository
import app.sync.ResourceStoreDefaults
import gl.CallbackObserver
import j.MenuCallback
import jl.ModalDialog
import m0.MenuItemUtils
import nr.Logger
import p0.bindText
import wh.Store

/**
 * Hosts the screen for MainActivity and also acts as listener for its own button, swipe refresh,
 * images, HTML links, cart dialogs and slide-up messages, so most callbacks below are entered from
 * those collaborators rather than from the fragment itself.
 */
class MerchDetailFragment : Fragment(),
        Labeled, MenuHost, View.OnClickListener, HtmlTextHost, ImageListener,
        CartListener, SwipeRefreshLayout.OnRefreshListener, ViewStateListener,
        DialogPresenter {

    /**
     * This and the following lateinit views are assigned only in onCreateView; touching any of
     * them earlier, for example by calling bindMerchDetail from onAttach, throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var swipeRefreshLayout: SwipeRefreshLayout

    lateinit private var imageRecyclerView: RecyclerView

    lateinit private var layoutManager: LinearLayoutManager

    lateinit private var pageControl: PageControl

    lateinit private var primaryTitleTextView: TextView

    lateinit private var tagsContainer: LinearLayout

    lateinit private var tertiaryTextView: TextView

    lateinit private var secondaryTextView: TextView

    lateinit private var quaternaryTextView: TextView

    lateinit private var divider: View

    lateinit private var supportingTextView: TextView

    lateinit private var actionButtonContainer: FrameLayout

    lateinit private var actionButtonContainerShadow: View

    lateinit private var actionButton: MaterialButton

    lateinit private var footerImageView: ImageView

    /**
     * Holds whatever AlertDialog was last passed to showDialog and hands it back from
     * getCurrentDialog; nothing else in this class writes it.
     */
    private var actionBar: AlertDialog? = null

    /**
     * Created in onViewCreated before the first bind, handed out by getHtmlRenderer, and cancelled
     * and cleared in onDestroyView.
     */
    private var presenter: HtmlTextRenderer? = null

    /**
     * Set only when onAttach finds a matching item; while it is null, getTitle falls back to the
     * string resource and both the placeholder bind and fetchMerchDetail do nothing.
     */
    private var merchItem: MerchItem? = null

    /**
     * The detail most recently bound, whether placeholder, cached or network; onClick acts on it
     * and onImagesLoaded rebinds it.
     */
    private var merchItemDetail: MerchItemDetail? = null

    private var subscription: Store.Subscription2? = null

    /**
     * Owns the two load observers of the latest fetch so that a refresh or onDestroyView can
     * dispose of them together.
     */
    private var disposables: DisposableGroup? = null

    /**
     * Uses the list item's title once onAttach has found one, otherwise the "merch_detail_title"
     * string.
     */
    override fun getTitle(): String? {
        return merchItem?.primaryTitle ?: getStringByName("merch_detail_title")
    }

    override val sortOrder: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The -1 default applies only when there is no arguments bundle at all; a bundle that
        // lacks the key makes getInt return 0 instead.
        val merchItemId = arguments?.getInt("merch_item_id") ?: -1

        // Takes the first item whose id matches; if none matches, or the host state is not an
        // AppState, the method returns without setting merchItem or logging the view event.
        val merchItem = (hostInterface?.state as? AppState)?.merch?.merchItems?.find {
            it.id == merchItemId
        } ?: return
        this.merchItem = merchItem
        logAnalyticsEvent(context, MerchViewEvent(merchItem))
    }

    /**
     * Needs merchItem, so it silently does nothing when onAttach found no item; the cached and
     * network loads are started back to back and both bind their results when they arrive.
     */
    private fun fetchMerchDetail() {
        val merchItem = this.merchItem ?: return
        // The cached copy is bound first for a fast paint, then the network copy overwrites it.
        // The previous group is disposed before it is replaced, so repeated refreshes do not
        // leave earlier requests running.
        disposables?.dispose()
        disposables = DisposableGroup().apply {
            add(loadMerchDetail(merchItem.id, RequestMode.CACHE))
            add(loadMerchDetail(merchItem.id, RequestMode.NORMAL))
        }
        ResourceStoreDefaults.notifyIfWaiting(CartRepository)
    }

    /**
     * A swipe reruns the full fetch; the spinner it shows is cleared only by the network load's
     * success or error callback.
     */
    override fun onRefresh() {
        fetchMerchDetail()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Inflated through data binding so the layout's colors variable can be filled from
        // AppState before the views are looked up.
        val fragmentBinding = DataBindingUtil.inflate<FragmentMerchDetailBinding>(inflater,
                R.layout.fragment_merch_detail, container, false)
        val appState = hostInterface?.state as? AppState
        fragmentBinding.colors = appState?.colors
        val rootView = fragmentBinding.root
        // getColorByName can return null, in which case the refresh spinner is drawn transparent;
        // the same colour is passed for all three scheme slots.
        val primaryColor = rootView.context.getColorByName("colorPrimary") ?: Color.TRANSPARENT
        swipeRefreshLayout = rootView.findViewById(R.id.merch_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        imageRecyclerView = rootView.findViewById(R.id.merch_detail_image_recycler_view)
        pageControl = rootView.findViewById(R.id.merch_detail_page_control)
        tagsContainer = rootView.findViewById(R.id.merch_detail_tags)
        primaryTitleTextView = rootView.findViewById(R.id.merch_detail_primary_title)
        tertiaryTextView = rootView.findViewById(R.id.merch_detail_tertiary_text)
        secondaryTextView = rootView.findViewById(R.id.merch_detail_secondary_text)
        quaternaryTextView = rootView.findViewById(R.id.merch_detail_quaternary_text)
        divider = rootView.findViewById(R.id.merch_detail_divider)
        supportingTextView  = rootView.findViewById(R.id.merch_detail_supporting_text)
        actionButtonContainer = rootView.findViewById(R.id.merch_detail_action_button_container)
        actionButtonContainerShadow = rootView.findViewById(R.id.merch_detail_action_button_container_shadow)
        actionButton = rootView.findViewById(R.id.merch_detail_action_button)
        footerImageView = rootView.findViewById(R.id.merch_detail_footer_image)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping any earlier subscription first keeps a recreated view from ending up with two
        // live store subscriptions.
        subscription?.unsubscribe()
        subscription = hostInterface?.subscribe(this::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        actionButton.setOnClickListener(this)

        // Set up recycler view
        imageRecyclerView.setHasFixedSize(false)
        // Kept in a field because bindMerchDetail reads its itemCount for the page control and the
        // scroll listener tracks pages through it.
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        imageRecyclerView.layoutManager = layoutManager
        imageRecyclerView.isFocusable = false
        // Snap to center of each page
        PagerSnapHelper().attachToRecyclerView(imageRecyclerView)

        // Must exist before the placeholder bind below, since getHtmlRenderer returns this field
        // and the bind may render supporting text.
        presenter = HtmlTextRenderer(view.context, this)

        merchItem?.let {
            bindMerchDetail(MerchItemDetail(
                    id = it.id,
                    primaryTitle = it.primaryTitle,
                    secondaryText = it.secondaryText,
                    tertiaryText = null,
                    quaternaryText = null,
                    supportingText = null,
                    actionLabel = null,
                    priority = 0,
                    url = it.url,
                    thumbnail = it.thumbnail,
                    footerImage = null,
                    images = emptyList(),
                    orderables = emptyList(),
                    tags = it.tags,
                    categoryId = it.categoryId
            ))
        }

        fetchMerchDetail()
    }

    // Store updates need no handling on this screen
    private fun render(event: AppEvent, state: AppState) {
    }

    private fun setupLinksOnSupporting(text: String) {
        setLinkText(supportingTextView, text)
    }

    /**
     * The URL takes precedence: a detail with a url always opens the browser and returns, even if
     * it has orderables; only the action button is registered here, so the view argument is not
     * consulted.
     */
    override fun onClick(v: View?) {
        val merchItemDetail = merchItemDetail ?: return
        merchItemDetail.url?.let {
            // Open merch detail web page
            hostInterface?.dispatch(Action.OpenUrl(UrlLink(it, UrlLink.LinkType.BROWSER)))
            context?.let {
                logAnalyticsEvent(it, MerchUrlOpenEvent(merchItemDetail))
            }
            return
        }
        // Check for merch orderables
        val orderables = merchItemDetail.orderables
        when (orderables.size) {
            // With no orderables and no url the tap does nothing.
            0 -> {
            }
            1-> {
                // Create cart and add single orderable
                val orderable = orderables.first()
                // If the app or its cacheStore is unavailable, neither the progress dialog nor the
                // cart request happens.
                val cartRepository = getAppOrNull()?.cacheStore
                cartRepository?.apply {
                    val context = requireContext()
                    // A progress dialog with an empty message is put up before the request starts;
                    // the success and error listeners receive this fragment and, for errors, the
                    // context.
                    this@MerchDetailFragment.showMessageDialog(context,
                            context.getString(R.string.progress_title), "")

                    this.createCartAndAddOrderable(orderable)
                            .applySchedulers()
                            .subscribe(
                                    CallbackObserver(
                                            AddOrderableSuccessListener(this@MerchDetailFragment),
                                            AddOrderableErrorListener(this@MerchDetailFragment, context),
                                            Functions.EMPTY_ACTION
                                    )
                            )
                }
            }
            else-> {
                // User chooses orderable from dialog
                val dialog = MerchOrderableDialog()
                val args = Bundle()
                args.putParcelableArrayList("orderables",
                        ArrayList(orderables))
                args.putString("title", this.merchItemDetail?.actionLabel)
                dialog.arguments = args
                dialog.show(childFragmentManager, "merch_orderables_dialog")
            }
        }
    }

    /**
     * Links tapped inside the supporting text are opened with the SYSTEM link type, whereas the
     * action button uses BROWSER.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        hostInterface?.dispatch(Action.OpenUrl(UrlLink(uri.toString(),
                UrlLink.LinkType.SYSTEM)))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * The cart check comes before the item id, so while the cache holds no cart items every menu
     * item, including the account entry, returns false here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val cartRepository = getAppOrNull()?.cacheStore
        val hasCart = cartRepository?.hasCartItems(requireContext()) ?: false
        if (!hasCart) {
            return false
        }

        return when (item.itemId) {
            R.id.menu_cart -> {
                openCart()
                true
            }
            R.id.menu_user_account -> {
                (activity as? MainActivity)?.pushOverlayFragment(UserAccountFragment2())
                true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Without a context nothing is tinted or toggled.
        val context = context ?: return
        menu.apply {
            for (i in 0 until this.size()) {
                MenuItemUtils.tint(menu.getItem(i), requireContext(), "navigationBarTint")
            }

            // Sign-out is hidden on every pass, whatever the cart state.
            findItem(R.id.menu_signout)?.isVisible = false

            val hasCart = getAppOrNull()?.cacheStore?.hasCartItems(requireContext()) ?: false
            if (hasCart) {
                findItem(R.id.menu_cart)?.isVisible = true
                findItem(R.id.menu_user_account)?.isVisible = true
            } else {
                findItem(R.id.menu_cart)?.isVisible = false
                findItem(R.id.menu_user_account)?.isVisible = false
                // With no cart items the method stops here, so the custom cart action view below
                // is never set up.
                return
            }

            // The cart item is given the cart_icon layout again on each prepare, and the badge
            // views are looked up inside that fresh action view.
            findItem(R.id.menu_cart)?.setActionView(R.layout.cart_icon)
            val actionView = findItem(R.id.menu_cart)?.actionView
            val actionIconContainer = actionView?.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
            val actionIcon = actionView?.findViewById<ImageView>(R.id.cart_icon_image)
            context.getColorByName("navigationBarTint")?.also {
                actionIcon?.bindColor(it)
            }

            val actionText = actionView?.findViewById<TextView>(R.id.cart_icon_count_text)
            val appState = hostInterface?.state as? AppState
            // Reads the badge text from the first cart in AppState; when there is none, count is
            // null and the container becomes INVISIBLE, keeping its space, rather than gone.
            val count = appState?.carts?.firstOrNull()?.countText()
            actionText?.bindText(count)
            if (count != null) {
                actionIconContainer?.makeVisible()
            } else {
                actionIconContainer?.visibility = View.INVISIBLE
            }
            // An item with a custom action view does not route taps through onOptionsItemSelected,
            // so the click is wired on the action view directly.
            actionView?.setOnClickListener(OpenCartClickListener(this@MerchDetailFragment))
        }
    }

    override fun isBackHandled(): Boolean {
        return super.isBackHandled()
    }

    override fun initToolbar(toolbar: Toolbar, menuCallback: MenuCallback, inflater: LayoutInflater) {
        // Forces onPrepareOptionsMenu to run again so the cart and account entries reflect the
        // current cart state whenever the toolbar is set up.
        activity?.invalidateOptionsMenu()
        menuCallback.setTitle(getTitle())
        menuCallback.setToolbar(toolbar)
    }

    fun bindMerchDetail(merchItemDetail: MerchItemDetail) {
        val context = requireContext()

        this.merchItemDetail = merchItemDetail

        // Bind tags
        tagsContainer.removeAllViews()
        merchItemDetail.tags?.forEach {
            val tagView = TagView(context)
            tagView.bindTag(it, context, false, TagSize.Default)
            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            // Each tag gets 4dp start, top and bottom margins, converted to pixels for the current
            // display density.
            layoutParams.marginStart = dpToPx(4f, context).toInt()
            layoutParams.topMargin = dpToPx(4f, context).toInt()
            layoutParams.bottomMargin = dpToPx(4f, context).toInt()
            tagView.layoutParams = layoutParams
            tagsContainer.addView(tagView)
        }
        // Decided after the loop: a null or empty tag list hides the container entirely.
        if (merchItemDetail.tags.isNullOrEmpty()) {
            tagsContainer.makeGone()
        } else {
            tagsContainer.makeVisible()
        }

        // Bind text
        primaryTitleTextView.bindText(merchItemDetail.primaryTitle)
        secondaryTextView.bindText(merchItemDetail.secondaryText)
        tertiaryTextView.bindText(merchItemDetail.tertiaryText)
        quaternaryTextView.bindText(merchItemDetail.quaternaryText)

        val supportingText = merchItemDetail.supportingText
        // An empty string counts as missing, so the divider is shown only when there is supporting
        // text to render with links.
        if (supportingText.isNullOrEmpty()) {
            supportingTextView.makeGone()
            divider.makeGone()
        } else {
            setupLinksOnSupporting(supportingText)
            divider.makeVisible()
        }

        val actionLabel = merchItemDetail.actionLabel
        // The label is written before the check, so a null or empty label leaves the button blank
        // while its container is collapsed and its shadow hidden.
        actionButton.text = actionLabel
        if (actionLabel.isNullOrEmpty()) {
            actionButtonContainer.collapse()
            actionButtonContainerShadow.makeGone()
        } else {
            actionButtonContainer.expand()
            actionButtonContainerShadow.makeVisible()
        }

        // Bind images
        footerImageView.setImageOrDefault(merchItemDetail.footerImage)
        if (merchItemDetail.footerImage == null) {
            footerImageView.makeGone()
        } else {
            footerImageView.makeVisible()
        }

        val images = merchItemDetail.images
        // A new adapter is built on every bind, and itemCount then reflects it; for example 3
        // images give 3 pages with the control shown, while 0 or 1 image hides it.
        imageRecyclerView.adapter = ImageAdapter(images, this)
        pageControl.setPageCount(layoutManager.itemCount)
        imageRecyclerView.addOnScrollListener(PageControlScrollListener(layoutManager, pageControl))
        if (images.size <= 1) {
            pageControl.makeGone()
        } else {
            pageControl.makeVisible()
        }
    }

    /**
     * ImageListener
     */
    override fun onImageSelected(image: Image) {
        // Only video previews react to a tap, opening their url with the VIEWER link type; other
        // image types are ignored.
        when (image.type) {
            ImageType.VIDEO_PREVIEW -> hostInterface?.dispatch(Action.OpenUrl(UrlLink(image.url,
                    UrlLink.LinkType.VIEWER)))
            else -> { }
        }
    }

    /**
     * HtmlTextHost
     */
    override fun setLinkText(view: TextView, text: String?) {
        super.setLinkText(view, text)
    }

    override fun setHtmlText(view: TextView, text: String?) {
        super.setHtmlText(view, text)
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return presenter
    }

    override fun getAvailableWidth(view: TextView): Int {
        return super.getAvailableWidth(view)
    }

    /**
     * Rebinds the whole of the last detail, not just the images, and does nothing before any
     * detail has been bound.
     */
    override fun onImagesLoaded() {
        merchItemDetail?.let {
            bindMerchDetail(it)
        }
    }

    /**
     * Releases everything created for this view: the store subscription, both in-flight loads and
     * any HTML renderer downloads.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null

        disposables?.dispose()
        disposables = null

        presenter?.cancelDownloads()
        presenter = null
    }

    private fun openCart() {
        val hostInterface = hostInterface
        // The first cart in AppState is passed under "cart"; when there is none, null is put in
        // the bundle and the cart screen opens anyway.
        val cart = (hostInterface?.state as? AppState)?.carts?.firstOrNull()
        (activity as? MainActivity)?.let {
            val cartFragment: Fragment = CartFragment()
            val args = Bundle()
            args.putParcelable("cart", cart)
            cartFragment.arguments = args
            it.pushOverlayFragment(cartFragment)
        }
    }

    /**
     * DialogPresenter
     */
    override fun getCurrentDialog(): AlertDialog? {
        return actionBar
    }

    /**
     * Only records the dialog for getCurrentDialog; it does not display it.
     */
    override fun showDialog(dialog: AlertDialog) {
        actionBar = dialog
    }

    override fun createDialogSession(context: Context, title: String?, message: String?,
            positiveButton: String?, negativeButton: String?, showLoading: Boolean): ModalDialog {
        return super.createDialogSession(context, title, message, positiveButton,
                negativeButton, showLoading)
    }

    /**
     * CartListener
     */
    override fun onCartUpdated(dialog: MerchOrderableDialog, cart: Cart) {
        dialog.dismiss()
        showAddedToCartMessage(cart)
    }

    /**
     * CartListener
     */
    override fun onCartCleared() {

    }

    /**
     * Fills the "expiration_interval" placeholder with the cart's expirationInterval, or with "20"
     * when that is null; if the message resource is missing, dialogMessage is null.
     */
    fun showAddedToCartMessage(cart: Cart) {
        val cartMessage = SlideUpDialogFragment()
        cartMessage.initArguments(
                dialogTitle = getStringByName("added_to_cart_title"),
                dialogMessage = requireContext().getStringResource("added_to_cart_message")
                        ?.replacePlaceholder("expiration_interval",
                                cart.expirationInterval?.toString() ?: "20"),
                primaryButton = getStringByName("added_to_cart_cart_button"),
                secondaryButton = getStringByName("added_to_cart_continue_button"))
        cartMessage.show(childFragmentManager, "CART_MESSAGE")
    }

    /**
     * ViewStateListener
     */
    override fun onShow(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
        Handler(Looper.getMainLooper()).postDelayed(DelayedShowRunnable(this), 500)
    }

    /**
     * ViewStateListener
     */
    override fun onHide(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onTagSelected(sender: Fragment, tag: String) {
        // no-op
    }

    /**
     * Returns the observer as Callbacks so fetchMerchDetail can group and dispose of it; when the
     * API or its merchDetails endpoint is unavailable, nothing is requested and
     * EmptyCallbacks.NEVER is returned.
     */
    private fun loadMerchDetail(merchItemId: Int, requestMode: RequestMode): Callbacks {
        val api = (hostInterface?.state as? AppState)?.api
        api?.merchDetails?.fetch(merchItemId, requestMode.value)?.applySchedulers()
                ?.let {
                    val callbackObserver = CallbackObserver<APIResource>({
                        // toInt throws on a non-numeric id, while categoryId below uses
                        // toIntOrNull and simply becomes null.
                        val id = it.data.id.toInt()
                        val primaryTitle = it.data.attributes.primaryTitle
                        val secondaryText = it.data.attributes.secondaryText
                        val tertiaryText = it.data.attributes.tertiaryText
                        val quaternaryText = it.data.attributes.quaternaryText
                        val supportingText = it.data.attributes.supportingText
                        val actionLabel = it.data.attributes.actionLabel
                        val priority = it.data.attributes.priority
                        val url = it.data.attributes.url
                        val thumbnail = it.data.attributes.thumbnail?.let { Image(it) }
                        val footerImage = it.data.attributes.footerImage?.let { Image(it) }
                        val images = it.data.attributes.images.map { Image(it) }
                        // Every included resource is turned into a MerchOrderable, and a response
                        // without included gives an empty list.
                        val orderables = it.included?.map { MerchOrderable(it) } ?: emptyList()
                        val tags = it.data.attributes.tags?.map { Tag(it) }
                        val categoryId = (it.data.relationships as? MerchDetailRelationships)
                                ?.category?.data?.id?.toIntOrNull()

                        val merchItemDetail = MerchItemDetail(
                                id,
                                primaryTitle,
                                secondaryText,
                                tertiaryText,
                                quaternaryText,
                                supportingText,
                                actionLabel,
                                priority,
                                url,
                                thumbnail,
                                footerImage,
                                images,
                                orderables,
                                tags,
                                categoryId)
                        // Both request modes bind their result, so whichever arrives later wins;
                        // normally the cached copy paints first and the network copy replaces it.
                        bindMerchDetail(merchItemDetail)

                        // Only the network result stops the spinner, so a cached hit does not end
                        // a refresh early. A network failure clears it as well.
                        if (requestMode == RequestMode.NORMAL) {
                            swipeRefreshLayout.isRefreshing = false
                        }
                    }, {
                        // Failures are only logged, so the screen keeps whatever detail it last
                        // bound.
                        Logger.log("Failed to fetch merch detail $it")
                        if (requestMode == RequestMode.NORMAL) {
                            swipeRefreshLayout.isRefreshing = false
                        }
                    }, Functions.EMPTY_ACTION)
                    it.subscribe(callbackObserver)
                    return callbackObserver
                }

        return EmptyCallbacks.NEVER
    }

    companion object
}
