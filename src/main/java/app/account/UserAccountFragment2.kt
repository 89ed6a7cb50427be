/*
 * Shows the signed-in user's account screen as a list in a RecyclerView with pull-to-refresh,
 * built from the app session state together with a customer address and payment session data that
 * are held locally. onViewCreated subscribes to the session store and calls loadData. loadData
 * fetches the address, asks the store for merch, ticket and reservation orders, and sets up
 * payment once. Results come back through the address callback, render, onAddressChanged and
 * onPaymentSessionDataChanged, and each of them rebuilds the list with renderContent. Child
 * screens go through the parent UserAccountHostFragment when one is present, and are otherwise
 * added as tagged child fragments; those tags then decide the toolbar title, the Home handling and
 * whether sign-out is shown.
 */
package app.account

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import a2.ModuleProvider
import al.Disposable
import b2.ToolbarHelper
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui2.NavigationDialog
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.EmailSubscriptionStatus
import app.binding.ProviderSelection
import com.solbevia.fespli.model.UserAccountProperty
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import app.reservation.payment.ReservationOrdersFragment
import dl.Disposables
import app.api.ErrorCallback
import el.Functions
import app.merch.ConsumerCallback
import app.merch.ConsumerCallback2
import app.merch.MapperAdapter
import app.merch.MappingCallback
import app.merch.SuccessConsumer
import app.merch.TaskAdapter
import app.merch2.MerchOrdersFragment
import gl.CallbackObserver
import app.binding.IdentityType
import app.binding.UrlLink
import lj.ModalDialog
import m0.MenuItemUtils
import qb.AlertDialogBuilder
import customerinfo.CustomerInfoFragment
import customerinfo.CustomerInfoListener
import app.ticketorder.TicketOrdersFragment
import r4.DataBindingUtil
import r4.ViewDataBinding
import app.binding3.SwipeListBinding
import app.ui3.DialogPresenter
import app.ui3.addChildFragment
import app.ui3.applySchedulers
import app.ui3.getApp
import app.ui3.getAppSession
import app.ui3.getColorByName
import app.ui3.getIdentityFlowFactory
import app.ui3.getStringByName
import app.ui3.getStringResource
import wh.Store
import yj.UserIdentifierFragment
import app.api2.AppAction
import app.api2.AppEvent
import app.api2.AppState

/**
 * One instance serves as its own refresh listener, back-stack listener, adapter callback target,
 * HTML host and payment-session listener, so each of these callbacks ends up in the methods below.
 */
class UserAccountFragment2 : Fragment(), Labeled, MenuHost, DialogPresenter, SwipeRefreshLayout.OnRefreshListener, AccountListener, FragmentManager.OnBackStackChangedListener, CustomerInfoListener, HtmlTextHost, PaymentSession.PaymentSessionListener {
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Created in onViewCreated and handed out by getHtmlRenderer; it stays null until the view
     * exists.
     */
    var presenter: HtmlTextRenderer? = null
    /**
     * The last dialog passed to showDialog; onCommunicatingStateChanged(false) dismisses it but
     * does not clear the reference.
     */
    var dialog: AlertDialog? = null
    /**
     * Store subscription that feeds render; it is replaced in onViewCreated and released in
     * onDestroyView.
     */
    var stateSubscription: Store.Subscription2? = null
    /**
     * Kept between rebuilds so renderContent can show it and showCustomerInfo can pass it on; it
     * is set by the address fetch and by onAddressChanged.
     */
    var customerAddress: CustomerAddress? = null
    /**
     * Copied from the primary user on every renderContent, falling back to PENDING, so a PENDING
     * status renders the subscription toggle as off.
     */
    var subscriptionStatus = EmailSubscriptionStatus.PENDING
    /**
     * Observer of the address fetch in flight; loadData disposes the old one before starting
     * another, so a late answer to an earlier fetch is dropped.
     */
    var addressSubscription: CallbackObserver? = null
    /**
     * While this is null, loadData may start payment setup; once set, it opens payment-method
     * selection from onItemClicked.
     */
    var paymentSession: PaymentSession? = null
    /**
     * When non-null, renderContent adds the PAYMENT_METHODS section.
     */
    var paymentSessionData: PaymentSessionData? = null
    /**
     * Observer of the payment setup; while it is non-null, loadData will not start a second setup.
     */
    var disposable: Disposable? = null

    /**
     * Adds no items of its own; onPrepareOptionsMenu only tints and hides items already in the
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Tints each present item with the theme's colorPrimary.
        for (i in 0 until menu.size()) {
            MenuItemUtils.tintIcon(menu.getItem(i), requireContext(), "colorPrimary")
        }
        // The safe-call lookups let a menu that lacks any of these items pass without error.
        menu.findItem(R.id.menu_help)?.setVisible(false)
        menu.findItem(R.id.menu_cart)?.setVisible(false)
        menu.findItem(R.id.menu_user_account)?.setVisible(false)
        menu.findItem(R.id.menu_signout)?.setVisible(canShowSignOut())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inside UserAccountHostFragment no options menu is registered here; the host is told
        // instead through updateSignOutVisibility at the end of renderContent.
        if (parentFragment !is UserAccountHostFragment) {
            setHasOptionsMenu(true)
        }
        // The cast fails if the inflated layout does not bind to SwipeListBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_user_account, container, false) as SwipeListBinding
        binding.colors = getAppSession(this)?.state?.colors
        val root = binding.root
        // If no colour has that name, 0 is used.
        val colorPrimary = getColorByName(root.context, "colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.user_account_swipe_refresh_layout).apply {
            // The same colour is passed three times, so every phase of the spinner uses
            // colorPrimary.
            setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        }
        recyclerView = root.findViewById<RecyclerView>(R.id.user_account_recycler_view).also {
            it.layoutManager = LinearLayoutManager(root.context)
            it.isNestedScrollingEnabled = false
            it.setHasFixedSize(true)
        }
        // Runs once both views are assigned above, because renderContent writes to both; the first
        // list comes from whatever state the session holds now.
        renderContent()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Fragment>.onViewCreated(view, savedInstanceState)
        presenter = HtmlTextRenderer(view.context, this)
        // Drops any earlier subscription so render is never registered twice.
        stateSubscription?.unsubscribe()
        stateSubscription = getAppSession(this)?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        // Lets the toolbar title follow child screens as they are pushed and popped.
        childFragmentManager.addOnBackStackChangedListener(this)
        // Also reached later from onRefresh and from the Saved, Deleted and Pressed events.
        loadData()
    }

    /**
     * Saved, Deleted and Pressed rebuild the list and reload the data. Migrated and Exported only
     * rebuild. A finished merch, ticket or reservation order retrieval, which loadData requests,
     * also rebuilds. Every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when {
            event == AppEvent.Saved,
            event == AppEvent.Deleted,
            event == AppEvent.Pressed -> {
                renderContent()
                loadData()
            }
            event == AppEvent.Migrated,
            event == AppEvent.Exported -> {
                renderContent()
            }
            event is AppEvent.RetrievedRemoteResource -> {
                when (event.resourceType) {
                    RemoteResourceType.MERCH_ORDER,
                    RemoteResourceType.TICKET_ORDER,
                    RemoteResourceType.RESERVATION_ORDER -> {
                        renderContent()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateSubscription?.unsubscribe()
        stateSubscription = null
        // Unsubscribes through ModuleProvider and clears the field so a new view starts clean.
        addressSubscription?.let { ModuleProvider.unsubscribe(it) }
        addressSubscription = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.menu_signout -> {
                showSignOutDialog()
                return true
            }
            android.R.id.home -> {
                // Home is handled only when the verification-confirm child exists; otherwise false
                // leaves the item to the default handling.
                val fragment = childFragmentManager.findFragmentByTag("user_verifiation_confirm")
                if (fragment != null) {
                    return fragment.onOptionsItemSelected(item)
                }
            }
        }
        return false
    }

    override fun getTitle(): String? {
        // Child titles are checked in this order and the first non-null one wins. For example,
        // with both "user_verifiation" and "user_identifier" open, the verification screen's title
        // is shown; with none open, the "user_account_title" string is used.
        return listOf("user_verifiation_confirm", "user_verifiation", "user_identifier").mapNotNull {
            childFragmentManager.findFragmentByTag(it) as? Labeled
        }.mapNotNull { labeled -> labeled.getTitle() }.firstOrNull() ?: getStringByName(this, "user_account_title")
    }

    override fun initToolbar(toolbar: Toolbar, menuCallback: j.MenuCallback, inflater: LayoutInflater) {
        // Makes onPrepareOptionsMenu run again, so sign-out visibility matches the child screens
        // now open.
        activity?.invalidateOptionsMenu()
        ToolbarHelper.setTitle(menuCallback, getTitle())
        ToolbarHelper.setToolbar(menuCallback, toolbar)
    }

    /**
     * updateToolbarForFragment(null) re-reads the title after a child screen appears or goes away.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun getSortOrder(): Int? {
        return null
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return presenter
    }

    override fun onImagesLoaded() {}

    override fun openUserIdentifier() {
        onTagSelected(UserIdentifierFragment(), "user_identifier")
    }

    override fun showCustomerInfo() {
        // Delete is offered only when the cart repository reports items; the current address,
        // which may be null, fills the dialog.
        val dialog = CustomerInfoFragment()
        var showDelete = false
        if (getApp(this)?.cartRepository?.hasCartItems(requireContext()) == true) {
            showDelete = true
        }
        dialog.setAddressArguments(customerAddress, showDelete)
        dialog.show(childFragmentManager, "customer_info")
    }

    override fun onSubscriptionChanged(view: ItemType.Property, newSubscription: Boolean) {
        // Only the email subscription property triggers an update; any other toggle does nothing.
        if (view.property === UserAccountProperty.EMAIL_SUBSCRIPTION) {
            // The new status is set on the result of copy(), which is then sent to the server.
            getAppSession(this)?.state?.primaryUser?.copy()?.let {
                it.emailSubscriptionStatus = if (newSubscription) EmailSubscriptionStatus.SUBSCRIBED else EmailSubscriptionStatus.UNSUBSCRIBED
                val context = requireContext()
                val store = getAppSession(this) ?: return
                // The double-bang operators throw if the session has no state or no primary
                // tenant.
                val api = store.state!!.primaryTenant!!.createManager(requireContext())
                val token = store.state!!.services.userStore.getFcmToken(requireContext())
                val progressTitle = getStringResource(context, "progress_title")
                // A progress dialog with an empty message stays up while the update request runs.
                showMessageDialog(context, progressTitle, "")
                val params = it.toUpdateParams(requireContext(), token)

                // On the main scheduler, success goes to ProfileUpdateHandler with the store and
                // failure goes to ErrorCallbackHandler.
                applySchedulers(api.userApi.updateUser(params)).subscribe(
                        CallbackObserver(
                                SuccessConsumer(5, ProfileUpdateHandler(this, store)),
                                ErrorCallback(7, ErrorCallbackHandler(this, context)),
                                Functions.mainScheduler))
            }
        }
    }

    /**
     * errorCode is ignored; the message is wrapped in an Exception only to reuse showErrorDialog,
     * and nothing is shown while the fragment has no context.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        context?.let {
            val ex = Exception(errorMessage)
            showErrorDialog(it, null, ex)
        }
    }

    /**
     * This and openVerification share the "user_verifiation" tag, so getTitle, canShowSignOut and
     * onOptionsItemSelected treat both screens the same way.
     */
    override fun openUserVerification() {
        getApp(this)?.identityFlowFactory?.createIdentityFragment()?.let {
            onTagSelected(it, "user_verifiation")
        }
    }

    override fun openVerification() {
        getApp(this)?.identityFlowFactory?.createSignInFragment()?.let {
            onTagSelected(it, "user_verifiation")
        }
    }

    override fun getCurrentDialog(): AlertDialog? {
        return dialog
    }

    /**
     * Only remembers the dialog so that getCurrentDialog and onCommunicatingStateChanged can reach
     * it; it does not show it.
     */
    override fun showDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    override fun onAddressChanged(address: CustomerAddress?) {
        customerAddress = address
        renderContent()
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        if (!isCommunicating) {
            dialog?.dismiss()
        }
    }

    override fun onItemClicked(item: ItemType.Section) {
        when (item.kind) {
            AccountSection.PAYMENT_METHODS -> {
                // The currently chosen method's id, or null when none is chosen, is passed as the
                // preselection.
                paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
            }
            // Each order list is opened under its enum name as the tag.
            AccountSection.MERCH_ORDERS -> onTagSelected(MerchOrdersFragment(), item.kind.name)
            AccountSection.TICKET_ORDERS -> onTagSelected(TicketOrdersFragment(), item.kind.name)
            AccountSection.RESERVATION_ORDERS -> onTagSelected(ReservationOrdersFragment(), item.kind.name)
            else -> {
            }
        }
    }

    override fun onUrlClick(view: TextView, url: Uri) {
        // The link is sent as a SYSTEM UrlLink action rather than being opened here.
        getAppSession(this)?.dispatch(AppAction.OpenUrl(UrlLink(url.toString(), UrlLink.LinkType.SYSTEM)))
    }

    override fun onRefresh() {
        // The spinner is stopped later, either by the address callback in loadData or by
        // renderContent.
        loadData()
    }

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        paymentSessionData = data
        // A non-null value adds the payment methods section on this rebuild.
        renderContent()
    }

    // Sign-out is offered only to a signed-in, non-anonymous user while no verification screen is open
    fun canShowSignOut(): Boolean {
        // A missing session, state or user makes this comparison false, so sign-out stays hidden.
        if (getAppSession(this)?.state?.primaryUser?.isAnonymous() == false) {
            if (listOf("user_verifiation_confirm", "user_verifiation", "user_identifier").map {
                        (childFragmentManager.findFragmentByTag(it) != null)
                    }.any { it }) {
                return false
            }
            return true
        }
        return false
    }

    fun loadData() {
        // Nothing is fetched without a session and a primary tenant.
        val appSession = getAppSession(this)
        if (appSession != null) {
            val primaryTenant = appSession.state?.primaryTenant
            if (primaryTenant != null) {
                addressSubscription?.let { Disposables.dispose(it) }
                val addressSource = applySchedulers(
                        primaryTenant.createManager(requireContext()).customerApi.getCustomer()
                                .map(MapperAdapter(6, CustomerAddressMapper)))
                // On success the address is stored, the spinner stopped and the list rebuilt; on
                // error an error dialog is shown.
                val observer = CallbackObserver(MappingCallback(6) { address: CustomerAddress ->
                    this.customerAddress = address
                    swipeRefreshLayout.isRefreshing = false
                    renderContent()
                }, ConsumerCallback(6) { error: Throwable ->
                    showErrorDialog(requireContext(), null, error)
                }, Functions.mainScheduler)
                addressSource.subscribe(observer)
                // Kept so the next loadData or onDestroyView can release it.
                addressSubscription = observer

                getAppSession(this)?.dispatch(AppAction.Decline)
                // Each retrieval reports back as a RetrievedRemoteResource event, which render
                // uses to rebuild the list.
                getAppSession(this)?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.MERCH_ORDER))
                getAppSession(this)?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
                getAppSession(this)?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.RESERVATION_ORDER))

                // The payment session is prepared once, only for a non-anonymous user
                if (paymentSession == null) {
                    val primaryUser = getAppSession(this)?.state?.primaryUser
                    if (primaryUser != null && !primaryUser.isAnonymous() && disposable == null) {
                        var callback: CallbackObserver? = null
                        val context = context
                        if (context != null) {
                            val primaryTenant2 = getAppSession(this)?.state?.primaryTenant
                            if (primaryTenant2 != null) {
                                val manager = primaryTenant2.createManager(context)
                                val application = getApp(this)
                                if (application != null) {
                                    // Success goes to BillingFragment and failure to
                                    // CoachDialogListener, both on the main scheduler.
                                    val source = applySchedulers(ModalDialog.observe(application, manager, ProviderSelection.ProviderSecond))
                                    callback = CallbackObserver(ConsumerCallback2(5, BillingFragment(this)), TaskAdapter(5, CoachDialogListener(this, context)), Functions.mainScheduler)
                                    source.subscribe(callback)
                                }
                            }
                        }
                        // If context, tenant or application was missing, callback stays null and
                        // is stored as null, so the next loadData tries the setup again.
                        disposable = callback
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole list and replaces the adapter on every call, and does nothing when the
     * session, state or primary user is missing.
     */
    fun renderContent() {
        val appSession = getAppSession(this)
        if (appSession != null) {
            val state = appSession.state
            if (state != null) {
                val primaryUser = state.primaryUser

                if (primaryUser != null) {
                    // Without a non-anonymous user only the verification prompt is listed
                    val verificationFragment = getAppSession(this)?.state?.primaryUser?.isAnonymous() != false
                    val showEmail = verificationFragment
                    val rawNav = getApp(this)?.identityFlowFactory

                    // The flag is true unless the identity flow's type is Second, and also true
                    // when there is no identity flow factory.
                    var showMobile = false
                    if (rawNav != null) {
                        showMobile = rawNav.identityType != IdentityType.Second
                    } else {
                        showMobile = true
                    }
                    val mobile = showMobile
                    subscriptionStatus = primaryUser.emailSubscriptionStatus ?: EmailSubscriptionStatus.PENDING

                    val list = ArrayList<ItemType>()
                    // For example, a named non-anonymous user with no payment data, no account
                    // properties and only merch orders gets Separator, UserName, Separator,
                    // Address, Separator, then Separator and the MERCH_ORDERS section, seven items
                    // in all.
                    if (showEmail) {
                        list.add(ItemType.Verification(mobile))
                    } else {
                        list.add(ItemType.Separator)
                        if (!primaryUser.displayName.isNullOrEmpty()) {
                            list.add(ItemType.UserName(primaryUser))
                        }
                        list.add(ItemType.Separator)
                        // The row is added even with no address; it then gets null text.
                        list.add(ItemType.Address(customerAddress?.displayText()))
                        list.add(ItemType.Separator)

                        if (paymentSessionData != null) {
                            list.add(ItemType.Section(AccountSection.PAYMENT_METHODS))
                            list.add(ItemType.Separator)
                        }

                        val accountProperties = context?.let {
                            getIdentityFlowFactory(it)?.accountProperties
                        } ?: emptyList()

                        // Only EMAIL_SUBSCRIPTION gets a row, checked only when the status is
                        // SUBSCRIBED; other properties are skipped.
                        if (accountProperties.isNotEmpty()) {
                            list.add(ItemType.Separator)
                            for (accountProperty in accountProperties) {
                                when (accountProperty) {
                                    UserAccountProperty.EMAIL_SUBSCRIPTION -> {
                                        list.add(ItemType.Property(accountProperty, subscriptionStatus === EmailSubscriptionStatus.SUBSCRIBED))
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }

                    // Order sections are added for anonymous users too, so they appear below the
                    // verification prompt.
                    val sections = ArrayList<AccountSection>()

                    if (!state.merchOrders.isNullOrEmpty()) {
                        sections.add(AccountSection.MERCH_ORDERS)
                    }
                    if (!state.ticketOrders.isNullOrEmpty()) {
                        sections.add(AccountSection.TICKET_ORDERS)
                    }

                    // Only reservations with a null status count. For example, two reservations
                    // that both have a status add no section.
                    if (!state.reservationOrders?.filter { it.status == null }.isNullOrEmpty()) {
                        sections.add(AccountSection.RESERVATION_ORDERS)
                    }
                    if (sections.isNotEmpty()) {
                        list.add(ItemType.Separator)
                        list.addAll(sections.map { ItemType.Section(it) })
                    }

                    // This fragment is passed as both listener arguments, so adapter callbacks
                    // land in onItemClicked, onSubscriptionChanged and the related methods.
                    recyclerView.adapter = UserAccountAdapter(list, this, this)
                    swipeRefreshLayout.isRefreshing = false
                    (parentFragment as? UserAccountHostFragment)?.updateSignOutVisibility()
                }
            }
        }
    }

    /**
     * Confirming runs BannerSizer with this fragment; Cancel has no listener, so it only closes
     * the dialog.
     */
    fun showSignOutDialog() {
        context?.let {
            AlertDialogBuilder(it).setTitle(getStringByName(this, "signout_button")).also {
                it.setMessage(getStringByName(this, "signout_confirm_message"))
                it.setPositiveButton(getStringByName(this, "ok_button"), BannerSizer(this))
                it.setNegativeButton(getStringByName(this, "cancel_button"), null)
                it.show()
            }
        }
    }

    /**
     * The tag matters later, because getTitle, canShowSignOut and onOptionsItemSelected look child
     * screens up by it. Without a host, the fragment goes into user_account_container under that
     * tag.
     */
    override fun onTagSelected(fragment: Fragment?, tag: String) {
        val navigator: NavigationDialog? = parentFragment as? UserAccountHostFragment
        if (navigator != null) {
            navigator.onTagSelected(fragment, tag)
        } else {
            addChildFragment(this, R.id.user_account_container, fragment, tag)
        }
    }
}
