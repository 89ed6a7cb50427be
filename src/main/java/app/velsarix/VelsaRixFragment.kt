/*
 * Shows a grid of the photos in the cart held in the app Store state, with a purchase footer, and
 * reacts to store events. onCreateView inflates the layout and finds its views. onViewCreated then
 * subscribes render to the Store, creates the HTML renderer, wires the listeners and builds the
 * grid once. render rebuilds the grid through refreshContent on data events, and closes the dialog
 * kept by showDialog when a purchase succeeds or fails. onDestroyView undoes the subscription and
 * the back-stack listener, so the two lifecycle methods must stay paired.
 */
package app.velsarix

import app.link.LinkOpener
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
import androidx.appcompat.app.b_2
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.address.UserVerificationFragment
import app.binding.UrlLink
import app.binding3.FooterButtonBinding
import app.home.CategoryItem
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.TableSpanSizeLookup
import app.home.ToggleItemTable
import app.productlist.ProductListScreen
import app.reservation.payment.DialogListener
import app.reservation.payment.OrderCompleteSheet
import app.ui2.Labeled
import app.ui2.ListPresenter
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.DialogPresenter
import app.ui3.addChildFragment
import app.ui3.collapse
import app.ui3.dpToPx
import app.ui3.expand
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getScreenWidthPixels
import app.ui3.getStringByName
import app.ui3.makeGone
import app.ui3.makeVisible
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.model.UserVerificationType
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R
import app.toolbar.MenuCallback
import app.modal.ModalDialog
import app.menuitem.MenuItemUtils
import app.titlebar.ToolbarHelper
import app.message.MessageUtils
import app.store.Store

class VelsaRixFragment : Fragment(),
    MenuHost,
    Labeled,
    SwipeRefreshLayout.OnRefreshListener,
    VelsaRixActions,
    View.OnClickListener,
    FragmentManager.OnBackStackChangedListener,
    HtmlTextHost,
    DialogPresenter,
    DialogListener {

    /**
     * Target width of one grid column in dp. refreshContent divides the screen width by this to
     * get the column count.
     */
    private val columnWidthDp = 124f

    /**
     * Backing list for the adapter. refreshContent clears and refills it in the same order as the
     * ToggleItemTable entries.
     */
    private val items = ArrayList<ListItem>()
    private var presenter: HtmlTextRenderer? = null

    private lateinit var messageTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var purchaseContainer: LinearLayout
    private lateinit var purchaseContainerShadow: View
    private lateinit var purchaseButton: MaterialButton

    /**
     * Decoration added by the last refreshContent, kept so it can be removed before a new one is
     * added. Without this, borders would stack on each refresh.
     */
    private var itemDecoration: CategoryItem? = null
    /**
     * Live Store subscription. It is non-null only between onViewCreated and onDestroyView.
     */
    private var stateSubscription: Store.Subscription? = null
    /**
     * The dialog last handed to showDialog. render dismisses it when a purchase completes or
     * billing fails.
     */
    private var dialog: b_2? = null

    override val currentDialog: b_2?
        get() {
            return dialog
        }

    override val htmlRenderer: HtmlTextRenderer?
        get() {
            return presenter
        }

    override val title: String?
        get() {
            // Tags of child fragments whose titles can replace the default. The list order sets
            // precedence.
            val titleTags = listOf("user_verifiation_confirm", "user_verifiation", "user_identifier")

            // Takes the first child under those tags that is Labeled and has a non-null title, and
            // skips missing fragments.
            val acquiredTitle = titleTags.mapNotNull {
                val fragment = childFragmentManager.findFragmentByTag(it)
                val title = (fragment as? Labeled)?.title
                return@mapNotNull title
            }.firstOrNull()

            // With no such child, for example when none has been added yet, the title falls back
            // to the photo_cart_title string.
            return acquiredTitle ?: getStringByName("photo_cart_title")
        }

    override fun createDialogSession(
        context: Context, title: String, message: String, positiveLabel: String, negativeLabel: String, canceleable: Boolean
    ): ModalDialog {
        return super.createDialogSession(context, title, message, positiveLabel, negativeLabel, canceleable)
    }

    override fun showDialog(dialog: b_2?) {
        // Only stores the dialog so later store events can dismiss it.
        this.dialog = dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)

        // Binds strings and colors from the Store state. If no Store host or state exists, null is
        // passed to both.
        val footerBinding = DataBindingUtil.inflate<FooterButtonBinding>(inflater, R.layout.fragment_photo_cart, container, false)
        footerBinding.bindStrings((getHostInterface<Store>()?.state as AppState?)?.strings)
        footerBinding.bindColors((getHostInterface<Store>()?.state as AppState?)?.colors)
        // Applies the bindings right away, before the views are looked up below.
        footerBinding.executePendingBindings()
        val rootView = footerBinding.root

        val ctx = rootView.context
        // Uses 0 for the refresh spinner colors when colorPrimary cannot be resolved.
        val accentColor = ctx.getColorByName("colorPrimary") ?: 0

        messageTextView = rootView.findViewById(R.id.photo_cart_empty_message)
        swipeRefreshLayout = rootView.findViewById(R.id.photo_cart_swipe_refresh_layout)
        recyclerView = rootView.findViewById(R.id.photo_cart_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(accentColor, accentColor, accentColor)

        purchaseContainer = rootView.findViewById(R.id.photo_cart_purchase_container)
        purchaseContainerShadow = rootView.findViewById(R.id.photo_cart_purchase_container_shadow)
        purchaseButton = rootView.findViewById(R.id.photo_cart_purchase_button)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops render, which calls refreshContent and so touches the views, from running after
        // this view is destroyed.
        stateSubscription?.unsubscribe()
        stateSubscription = null
        // Matches the add in onViewCreated, so recreating the view does not register the listener
        // twice.
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).forEach { i ->
            val item = menu.getItem(i)
            // Tints every menu item with the navigationBarTint theme color before the two items
            // below are hidden.
            MenuItemUtils.applyThemeTint(item, requireContext(), "navigationBarTint")
        }

        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No-op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribe to store events
        stateSubscription?.unsubscribe()
        // Drops any earlier subscription before making a new one, so events are never delivered
        // twice.
        stateSubscription = getHostInterface<Store>()?.subscribe(::render)

        // Setup the html text view.
        presenter = HtmlTextRenderer(requireContext(), this)

        // Listeners are wired here, after onCreateView has assigned the lateinit views.
        swipeRefreshLayout.setOnRefreshListener(this)
        purchaseButton.setOnClickListener(this)

        childFragmentManager.addOnBackStackChangedListener(this)

        // Builds the grid once from the current state. Later rebuilds come from render.
        refreshContent()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        // A pull-to-refresh only clears the spinner and does not reload the grid.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun initToolbar(toolbar: Toolbar, menuCallback: MenuCallback, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        ToolbarHelper.setTitle(menuCallback, title)
    }

    override fun isBackHandled(): Boolean {
        return super.isBackHandled()
    }

    override fun onTagSelected(fragment: Fragment, tag: String) {
        // Adds the child under its tag. The title getter searches for these tags.
        addChildFragment(R.id.photo_cart_container, fragment, tag)
    }

    override fun onBackStackChanged() {
        val context = context
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun showProductList() {
        ProductListScreen().E4(childFragmentManager, "PRODUCT_LIST")
    }

    override fun showRegistration() {
        val fragment = UserVerificationFragment().apply {
            setVerificationType(UserVerificationType.REGISTRATION)
        }
        // Registration and sign-in share one tag, so whichever is shown supplies the title.
        onTagSelected(fragment, "user_verifiation")
    }

    override fun showSignIn() {
        val fragment = UserVerificationFragment().apply {
            setVerificationType(UserVerificationType.SIGNIN)
        }
        onTagSelected(fragment, "user_verifiation")
    }

    override fun onImagesLoaded() {
        // Position 0 is the Placeholder that refreshContent always adds first.
        recyclerView.adapter?.notifyItemChanged(0)
    }

    override fun setHtmlText(view: TextView, html: String) {
        super.setHtmlText(view, html)
    }

    override fun setLinkText(view: TextView, html: String) {
        super.setLinkText(view, html)
    }

    override fun getAvailableWidth(view: TextView): Int {
        return super.getAvailableWidth(view)
    }

    override fun onClick(view: View) {
        // Nothing happens unless the host is MainActivity.
        val activity = activity as? MainActivity ?: return

        // Shows a progress message with an empty title, then refreshes ProductRepository.
        showMessageDialog(activity, "", getStringByName("progress_title_in_app_purchase"))
        val entries = ProductRepository.photoItems.map { PartialResourceData(it.id.toString(), "Photo") }

        ProductRepository.refresh()
    }

    override fun onItemSelected(banner: ListItem.BannerItem) {
        // Opens the banner link as a SYSTEM link through a Store action, not directly.
        getHostInterface<Store>()?.dispatch(Action.OpenUrl(UrlLink(banner.banner.link, UrlLink.LinkType.SYSTEM)))
    }

    override fun onDownloadPurchased() {
        parentFragmentManager.I()

        // Resolves the path to a link and returns if it cannot. The link opens only when a
        // ListPresenter host exists.
        val link = UrlLink.fromUrl(requireContext(), "download_purchased_photos") ?: return
        val listPresenter = getHostInterface<ListPresenter>()
        if (listPresenter != null) {
            LinkOpener.openLink(link, listPresenter)
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Sends tapped HTML links through the same Store OpenUrl action as banners.
        getHostInterface<Store>()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    override val sortOrder: Int?
        get() {
            return null
        }

    override fun onPhotoClicked(cell: ListItem.CellItem) {
        // Builds the path from the photo id, for example id 42 gives "photos/42". Nothing opens if
        // UrlLink cannot resolve it or no ListPresenter host exists.
        val link = UrlLink.fromUrl(requireContext(), "photos/${cell.photo.id}") ?: return
        val listPresenter = getHostInterface<ListPresenter>()
        if (listPresenter != null) {
            LinkOpener.openLink(link, listPresenter)
        }
    }

    private fun refreshContent() {
        // Comparing with false treats a missing Store, state or user as needing registration, so
        // the purchase footer collapses. It expands only when needsRegistration() returns false.
        if ((getHostInterface<Store>()?.state as AppState?)?.primaryUser?.needsRegistration() != false) {
            collapse(purchaseContainer)
            makeGone(purchaseContainerShadow)
        } else {
            expand(purchaseContainer)
            makeVisible(purchaseContainerShadow)
        }

        (view?.context)?.let {
            val screenWidthPixels = getScreenWidthPixels(it)
            val columnWidthPixels = dpToPx(columnWidthDp, it)
            // Example: a 1080 px screen where 124dp is 372 px gives 1080 / 372 = 2 columns. Max
            // keeps at least one column on narrow screens.
            val columnCount = Math.max(screenWidthPixels / columnWidthPixels.toInt(), 1)

            val borderWidth = dpToPx(1f, it).toInt()
            // Shares the width left after columnCount + 1 borders. With 2 columns and 3 px borders
            // this is (1080 - 9) / 2 = 535 px by integer division.
            val dynamicColumnWidth = (screenWidthPixels - (columnCount + 1) * borderWidth) / columnCount
            val layoutManager = GridLayoutManager(it, columnCount)
            items.clear()

            // Without photo state the block stops here. items has already been cleared, but the
            // recycler keeps its old layout manager, adapter and decoration.
            val photoState = (getHostInterface<Store>()?.currentState() as AppState?)?.photo ?: return@let

            val cartItems = photoState.cartPhotos
            val table = ToggleItemTable(columnCount)
            makeGone(messageTextView)

            // Each table call here matches one addition to items: the single Placeholder, a group
            // of one cell per cart photo, then the single CartItem. Keep both in the same order.
            table.addSingleItem()
            items.add(ListItem.Placeholder)

            table.addGroup(cartItems.size)

            items.addAll(cartItems.map { ListItem.CellItem(it, photoState.getPhotoStatus(it)) })
            table.addSingleItem()

            val photosCount = ProductRepository.photoItems.size
            ProductRepository.refresh()
            // The footer item gets the photo count read before the refresh, the repository label
            // and the registration flag. The flag defaults to true like the check above.
            val buttonLabel = ProductRepository.getLabel(it)
            val needsRegistration = (getHostInterface<Store>()?.state as AppState?)?.primaryUser?.needsRegistration() ?: true
            items.add(ListItem.CartItem(photosCount, buttonLabel, needsRegistration))

            // Span sizes come from the same table, so the single items and the group are laid out
            // from the order built above.
            layoutManager.spanSizeLookup = TableSpanSizeLookup(table)
            // A new adapter and layout manager are created on every refresh over the shared items
            // list.
            val adapter = ChoicesDialogViewHolder(items, dynamicColumnWidth, this, this)

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            // The old decoration refers to the previous table and column count, so it is removed
            // before the new one goes in.
            itemDecoration?.let {
                recyclerView.removeItemDecoration(it)
            }
            val newItemDecoration = CategoryItem(
                borderWidth, borderWidth, borderWidth, borderWidth,
                table
            )

            // add the new one.
            recyclerView.addItemDecoration(newItemDecoration)
            itemDecoration = newItemDecoration
        }
    }

    private fun render(event: AppEvent, state: AppState) {
        // Events not listed here are ignored.
        when (event) {
            is AppEvent.Saved,
            is AppEvent.Deleted,
            is AppEvent.Pressed,
            is AppEvent.PhotoUpdated,
            is AppEvent.Cleared -> {
                // Any change to cart or photo data rebuilds the whole grid.
                refreshContent()
            }

            is AppEvent.Idle -> {
                // success
                dialog?.dismiss()
                // After the pending dialog closes, a sheet reports the completed purchase.
                val sheet = OrderCompleteSheet().apply {
                    setSheetArguments(
                        title = getStringByName("photo_purchase_complete_title"),
                        message = getStringByName("photo_purchase_complete_message"),
                        buttonLabel = getStringByName("photo_purchase_complete_download_now")
                    )
                }
                sheet.E4(childFragmentManager, "order_complete")
            }

            is AppEvent.BillingFailed -> {
                // A user cancel only closes the dialog. Any other billing code also shows an error
                // built from the generic message and the billing debug message.
                if (event.result.responseCode == BillingResponseCode.USER_CANCELED) {
                    // the user canceled the purchase
                    dialog?.dismiss()
                } else {
                    // show a dialog with an error message.
                    dialog?.dismiss()
                    showErrorDialog(
                        requireContext(),
                        null,
                        Exception(MessageUtils.formatErrorMessage(getStringByName("error_message_unexpected"), event.result.debugMessage))
                    )
                }
            }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
