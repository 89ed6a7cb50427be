/*
 * Shows a purchase screen for one orderable: a list of its image, name, shop and coin price, an
 * HTML alert message and a button that buys it. onAttach reads the orderable id, onViewCreated
 * loads the orderable through the host's API client and subscribes to store events, and bindItems
 * rebuilds the cells on view creation and on each user update. A tap checks the coin balance, may
 * ask for confirmation, then creates a checkout. On success it lowers the stored coin balance,
 * pushes a completion fragment into the child container and may play a sound.
 */
package app.checkout2

import android.content.Context
import android.media.AudioManager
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
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.Store
import app.binding.UrlLink
import app.format.getAvailableCoinsText
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.links.openIn
import app.menu.setupTintColor
import app.api.ApiException
import app.style.applyTextColor
import app.sync.SoundPoolState
import app.sync.VolumeRestorer
import app.toolbar.applyTitle
import app.toolbar.setupNavigation
import app.ui2.Labeled
import app.ui2.MenuHost
import app.ui2.TagDialogListener
import app.ui3.DialogPresenter
import app.ui3.addChildFragment
import app.ui3.applyStyle
import app.ui3.backgroundColor
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import app.ui3.textColor
import app.widget.bindText
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.CreateCheckoutParams
import com.solbevia.fespli.model.Checkout
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrderable
import com.galritro.app.R
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The fragment is its own click listener for the action button, its own HTML text host for the
 * message and its own dialog presenter; progressDialog holds whatever dialog the presenter passes
 * to setShowDialog.
 */
class CheckoutPaymentFragment : Fragment(), MenuHost, Labeled, HtmlTextHost, View.OnClickListener, DialogPresenter {

    /**
     * The same list instance is handed to CheckoutAdapter in onViewCreated, and bindItems refills
     * it in place and then notifies the adapter rather than replacing it.
     */
    private val items: ArrayList<CheckoutCell> = ArrayList()
    /**
     * Subscription for the orderable load; any earlier one is disposed before a new load starts.
     */
    private var currentObserver: Disposable? = null
    /**
     * Subscription for the create-checkout request, disposed in onDestroyView so a late response
     * is not handled after the view is gone.
     */
    private var checkoutObserver: Disposable? = null
    /**
     * Created in onViewCreated and returned by getHtmlRenderer, so it is null before the view
     * exists.
     */
    private var paymentAdapter: HtmlTextRenderer? = null

    private var progressDialog: AlertDialog? = null
    private var orderableId: Int? = null
    /**
     * Read by bindItems and isCoinNotEnough; while null the cells show no text and the coin check
     * passes.
     */
    var orderable: ShopOrderable? = null
    var shop: Shop? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var messageTextView: TextView
    private lateinit var actionButton: MaterialButton

    private var stateSubscription: Store.Subscription? = null

    override fun getSortOrder(): Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null only when there are no arguments; if arguments exist but lack the key,
        // Bundle.getInt yields 0.
        orderableId = arguments?.getInt("orderable_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_checkout_payment, container, false)
        // The view lookups and styling below run only with an attached activity; otherwise the
        // inflated layout is returned as is.
        if (activity == null) {
            return view
        }
        view.setBackgroundColor(Colors.backgroundColor(view.context))
        recyclerView = view.findViewById(R.id.checkout_payment_recycler_view)
        messageTextView = view.findViewById(R.id.checkout_payment_message)
        applyTextColor(Colors.textColor(view.context), messageTextView)
        actionButton = view.findViewById(R.id.checkout_payment_action_button)
        actionButton.applyStyle()
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both subscriptions end with the view, so store events and checkout results stop reaching
        // views that no longer exist.
        stateSubscription?.dispose()
        stateSubscription = null
        checkoutObserver?.dispose()
        checkoutObserver = null
    }

    override fun onImagesLoaded() {
        // Row 0 is a divider cell, so the image cell at row 1 is refreshed.
        recyclerView.adapter?.notifyItemChanged(1)
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return paymentAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.checkout_payment, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.setupTintColor(requireContext(), "navigationBarTint")
        }
        // The complete item is shown only while the child fragment manager has back-stack entries.
        menu.findItem(R.id.menu_complete).isVisible = childFragmentManager.backStackEntryCount > 0
    }

    /**
     * Every item closes this screen, through the parent NavigationDialog's back handling when
     * there is one, else by popping the parent's back stack; the event is always reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val parent = parentFragment
        if (parent is NavigationDialog) {
            parent.onBackPressed()
        } else {
            parentFragmentManager.popBackStack()
        }
        return true
    }

    override fun isBackHandled(): Boolean {
        // Back is claimed while a child fragment is stacked in this screen.
        return childFragmentManager.backStackEntryCount > 0
    }

    override fun getTitle(): String? {
        return context?.let {
            val title = it.getStringResource("checkout_payment_title")
            title
        }
    }

    override fun initToolbar(toolbar: Toolbar, menuCallback: ActionBar, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        val fragment = childFragmentManager.findFragmentById(R.id.checkout_payment_container)
        val labeled = fragment as? Labeled
        // A Labeled child in the container supplies the title; otherwise navigation is set up on
        // the toolbar and this fragment's own title is used.
        val title = if (labeled != null) {
            menuCallback.q(false)
            labeled.getTitle()
        } else {
            menuCallback.setupNavigation(toolbar)
            getTitle()
        }
        menuCallback.applyTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentAdapter = HtmlTextRenderer(view.context, this)

        stateSubscription?.dispose()
        // A previous subscription is disposed first so a recreated view does not leave two render
        // callbacks active.
        stateSubscription = getHostInterface()?.subscribe(::render)

        actionButton.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(view.context)
        val adapter2 = CheckoutAdapter(items, this)
        val recyclerView = recyclerView
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter2
        recyclerView.addItemDecoration(ConditionalDividerDecoration(view.context).apply {
            // The decoration gets a drawable only when getDividerDrawable returns one.
            getDividerDrawable(view.context)?.let {
                setDrawable(it)
            }
        })

        // The orderable is loaded only when the host has an API client and an id is known; results
        // go to ShopLoadHandler, which receives this fragment, and errors to CheckoutErrorLogger.
        getHostInterface()?.state?.api?.let { client ->
            currentObserver?.dispose()
            val orderableId = orderableId
            if (orderableId != null) {
                currentObserver = client.orderables.get(orderableId)
                    .observeOnMainThread()
                    .subscribe(ShopLoadHandler(this), CheckoutErrorLogger)
            }
        }

        // Binding right away shows the fallback image and empty texts until something calls
        // bindItems again.
        bindItems()
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only UserUpdated events rebind; the state argument is not used.
        if (event == AppEvent.UserUpdated) {
            bindItems()
        }
    }

    override fun setShowDialog(dialog: AlertDialog?) {
        progressDialog = dialog
    }

    override fun getCurrentDialog(): AlertDialog? {
        return progressDialog
    }

    override fun onClick(view: View) {
        val context = requireContext()
        // The coin check runs before any confirmation, so an unaffordable purchase never reaches
        // the confirm dialog.
        if (isCoinNotEnough()) {
            showInsufficientCoinDialog()
            return
        }
        // A missing or empty confirmation text skips the dialog and starts the checkout directly.
        if (context.getStringResource("checkout_confirm_message").isNullOrEmpty()) {
            startCheckout()
            return
        }
        createDialogWithDefaults(context, null, context.getStringResource("checkout_confirm_message"))
            .subscribe { value ->
                if (value) {
                    startCheckout()
                }
            }
    }

    fun isCoinNotEnough(): Boolean {
        val orderable = orderable
        val coin = orderable?.coin
        if (coin != null) {
            // Example: price 120 and balance 100 gives true; with no primary user the balance
            // counts as 0, so any positive price gives true, while a price of 0 gives false.
            return coin > (getHostInterface()?.state?.primaryUser?.coinQuantity ?: 0)
        }
        return false
    }

    fun showInsufficientCoinDialog() {
        // Any current dialog, such as the progress dialog, is dismissed before the coin dialog
        // appears.
        progressDialog?.dismiss()
        val context = requireContext()
        val title = context.getStringResource("error_message_coin_not_enough")
        val positiveText = context.getStringResource("charge_button") ?: "Charge"
        createDialogWithDefaults(context, null, title, positiveText)
            .subscribe { value ->
                if (value) {
                    // On the positive answer the coin_orderables link is opened through the host,
                    // only when both the link and the host are found.
                    UrlLink.find(context, "coin_orderables")?.let { link ->
                        getHostInterface()?.let { host ->
                            link.openIn(host)
                        }
                    }
                }
            }
    }

    fun startCheckout() {
        val context = requireContext()
        // Without an id or an API client the method returns before showing any dialog.
        val orderableId = orderableId ?: return
        val client = getHostInterface()?.state?.api ?: return
        // The progress dialog is dismissed at the start of the success handler.
        showMessageDialog(context, null, context.getStringResource("progress_title"))
        val params = CreateCheckoutParams()
        params.orderableId = orderableId
        checkoutObserver = client.checkouts.create(params)
            .observeOnMainThread()
            .subscribe({ resource ->
                progressDialog?.dismiss()
                val data = resource.data
                val relationships = data.relationships
                val included = resource.included ?: emptyList()
                // The related orderable is picked from the included resources by the id in the
                // relationships; an id that is not numeric matches nothing.
                val orderable = ShopOrderable.fromIncluded(included).firstOrNull { item ->
                    val id = relationships?.orderable?.data?.id?.toIntOrNull()
                    id != null && item.id == id
                }
                // A Checkout is built only when both the orderable and the shop are found in the
                // included list; otherwise success ends after dismissing the dialog.
                var checkout: Checkout? = null
                if (orderable != null) {
                    val shop = Shop.fromIncluded(included).firstOrNull { item ->
                        val id = relationships?.shop?.data?.id?.toIntOrNull()
                        id != null && item.id == id
                    }
                    if (shop != null) {
                        val attributes = data.attributes
                        // Unlike the relationship ids, data.id is converted with toInt, so a
                        // non-numeric id throws here.
                        checkout = Checkout(
                            data.id.toInt(),
                            attributes.limit,
                            attributes.used,
                            attributes.finishedAt,
                            orderable,
                            shop
                        )
                    }
                }
                if (checkout != null) {
                    val coinQuantity = getHostInterface()?.state?.primaryUser?.coinQuantity ?: 0
                    // The local balance is reduced by checkout.used, not by the price: balance 500
                    // with used 120 dispatches 380.
                    getHostInterface()?.dispatch(Action.UpdateUserAccountCoinQuantity(coinQuantity - checkout.used))
                    val checkoutCompleteFragment = CheckoutCompleteFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("checkout", checkout)
                    checkoutCompleteFragment.arguments = bundle
                    // The completion fragment receives the checkout under the "checkout" key and
                    // is placed in this screen's container with the tag "checkout_complete".
                    addChildFragment(R.id.checkout_payment_container, checkoutCompleteFragment, "checkout_complete")
                    val context = this.requireContext()
                    val soundId = SoundPoolState.soundId
                    if (soundId != null) {
                        // Raise the music volume to its maximum for the completion sound;
                        // VolumeRestorer runs after the delay.
                        if (SoundPoolState.savedVolume == null) {
                            val audioManager = context.getSystemService("audio") as AudioManager
                            SoundPoolState.savedVolume = audioManager.getStreamVolume(3)
                            // Multiplying by 1.0f and truncating keeps the maximum unchanged, e.g.
                            // 15 stays 15; flags 0 means no volume UI is shown.
                            audioManager.setStreamVolume(3, (audioManager.getStreamMaxVolume(3) * 1.0f).toInt(), 0)
                            // Both channels at full volume, priority 1, loop 0 so it plays once,
                            // normal rate.
                            SoundPoolState.soundPool?.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
                            Handler(Looper.getMainLooper()).postDelayed(VolumeRestorer(context), SoundPoolState.restoreDelay)
                        }
                    }
                }
            }, { error ->
                if (error is ApiException && error.response.body.error.code == "CoinNotEnough") {
                    showInsufficientCoinDialog()
                } else {
                    showErrorDialog(context, null, error)
                }
            })
    }

    fun bindItems() {
        val context = requireContext()
        // The list is always rebuilt as six rows: divider, image, orderable name, shop name, coin
        // price, divider; the image at index 1 is what onImagesLoaded refreshes.
        items.clear()
        items.add(CheckoutCell.DividerCell)
        // Falls back to the "no_image" named image while no orderable or image is known.
        items.add(CheckoutCell.ImageCell(orderable?.image ?: context.getNamedImage("no_image")))
        items.add(
            CheckoutCell.TextCell(
                context.getStringResource("checkout_orderable"),
                null,
                orderable?.name,
                autoExpand = true
            )
        )
        items.add(
            CheckoutCell.TextCell(
                context.getStringResource("checkout_shop"),
                null,
                shop?.name,
                autoExpand = true
            )
        )
        val coin = orderable?.coin
        items.add(
            CheckoutCell.TextCell(
                context.getStringResource("checkout_coin"),
                context.getNamedImage("coin_icon"),
                if (coin != null) context.getAvailableCoinsText(coin) else null,
                false
            )
        )
        items.add(CheckoutCell.DividerCell)
        // A change is reported over every row rather than inserts or removals.
        recyclerView.adapter?.notifyItemRangeChanged(0, items.size)
        // The alert message is rendered as HTML through this fragment's renderer, so its links
        // arrive at onLinkClicked.
        setHtmlText(messageTextView, requireContext().getStringResource("checkout_alert_message"))
        actionButton.bindText(context.getStringResource("checkout_button"))
    }

    override fun onLinkClicked(widget: TextView, uri: Uri) {
        val host = getHostInterface()
        if (host != null) {
            // Links from the message open in system mode through an OpenUrl action dispatched to
            // the host; with no host the click is ignored.
            val link = UrlLink(uri.toString(), UrlLink.OpenMode.SYSTEM)
            host.dispatch(Action.OpenUrl(link))
        }
    }

    override fun onTagSelected(fragment: Fragment?, tag: String) {
        val parent = parentFragment
        // A parent TagDialogListener receives the tag; otherwise the fragment is added to this
        // screen's container under the tag.
        if (parent is TagDialogListener) {
            parent.onTagSelected(fragment, tag)
        } else {
            addChildFragment(R.id.checkout_payment_container, fragment, tag)
        }
    }

    companion object
}
