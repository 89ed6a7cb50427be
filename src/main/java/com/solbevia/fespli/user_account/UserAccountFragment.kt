/*
 * Shows the account screen as a list built from store state, a locally held customer address and
 * the coordinator's account properties, with order-list menus and sign-in or registration buttons.
 * The view subscribes to the store when it is created and rebuilds the list on user, sign-in and
 * order events. refresh fetches the address and dispatches retrieval actions, and each result path
 * ends in reloadData, which replaces the adapter. Child screens go into this fragment's container,
 * or into the parent when it is a UserAccountDialogFragment, and back stack changes push an action
 * bar update to MainActivity. Sign-out and email-subscription changes go through the user API
 * behind a progress dialog, and their results are dispatched to the store.
 */
package com.solbevia.fespli.user_account

import android.content.Context
import android.net.Uri
import android.os.Bundle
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.customer_info.CustomerInfoDialogFragment
import com.solbevia.fespli.customer_info.CustomerInfoDialogListener
import app.binding3.FragmentUserAccountBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.cleanChildFragments
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getUserCoordinator
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.merch_order.MerchOrderListFragment
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserAccountProperty
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reservation_order.ReservationOrderListFragment
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.ticket_order.TicketOrderListFragment
import com.solbevia.fespli.user_identifier.UserIdentifierFragment
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Implements the adapter, swipe, customer dialog and back stack listener interfaces, so all of
 * those callbacks arrive at this one object.
 */
class UserAccountFragment: Fragment(), HasActionBar, OverlayFragment, AlertDialogFragment, SwipeRefreshLayout.OnRefreshListener, UserAccountRecyclerViewListener, FragmentManager.OnBackStackChangedListener, CustomerInfoDialogListener, SimpleHtmlable {
    /**
     * Created in onViewCreated with this fragment passed as its listener.
     */
    override var simpleHtml: SimpleHtml? = null
    /**
     * Set by showProgress and dismissed in the request callbacks of signOut and
     * updateUserAccountProperties.
     */
    override var progressDialog: AlertDialog? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Replaced in onViewCreated and cleared in onDestroyView, so store events only reach render
     * while a view exists.
     */
    private var subscription: Subscription? = null
    /**
     * Holds the latest request from refresh or signOut, and is disposed when the view is
     * destroyed.
     */
    private var disposable: Disposable? = null
    /**
     * Null until refresh succeeds or the customer dialog saves, so the Customer row is built with
     * null text until then.
     */
    private var address: CustomerAddress? = null
    /**
     * Read from the store on every access, so it is null whenever there is no store or no primary
     * user.
     */
    val user: User? get() = this.getStore()?.state?.primaryUser
    /**
     * Recomputed from the primary user on each reloadData, and PENDING when the user has no value.
     */
    private var emailSubscriptionStatus: EmailSubscriptionStatus = EmailSubscriptionStatus.PENDING

    /**
     * Checks the child tags in this order, and the first child that implements HasActionBar and
     * returns a non-null title wins. For example, with both "user_verifiation" and
     * "user_identifier" present, the verification title is used; with neither, the string resource
     * is used.
     */
    override fun actionBarTitle(): String? =
        listOf(
            "user_verifiation_confirm",
            "user_verifiation",
            "user_identifier"
        )
            .mapNotNull {
                (childFragmentManager.findFragmentByTag(it) as? HasActionBar)?.actionBarTitle()
            }
            .firstOrNull()
            ?: getStringByName("user_account_title")

    // Sign out is offered only to registered users while no verification or identifier screen is open
    fun isVisibleSignoutMenu(): Boolean {
        val user = this.getStore()?.state?.primaryUser
        return when {
            user == null -> return false
            user.needRegistration -> return false
            else -> listOf(
                "user_verifiation_confirm",
                "user_verifiation",
                "user_identifier"
            ).all {
                // These are the same tags that actionBarTitle checks, and any one of them being
                // present hides sign-out.
                childFragmentManager.findFragmentByTag(it) == null
            }
        }
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Invalidating makes onPrepareOptionsMenu run again, so sign-out visibility is
        // re-evaluated each time the action bar is updated.
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
    }

    /**
     * Inflates nothing; onPrepareOptionsMenu only adjusts items that are already in the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Tints every item first, then hides help, cart and the account entry, since this screen
        // is already the account screen.
        for (i in 0.until(menu.size())) {
            val item = menu.getItem(i)
            item.setTintColor(requireContext(), "colorPrimary")
        }
        menu.findItem(R.id.menu_help)?.isVisible = false
        menu.findItem(R.id.menu_cart)?.isVisible = false
        menu.findItem(R.id.menu_user_account)?.isVisible = false
        menu.findItem(R.id.menu_signout)?.isVisible = isVisibleSignoutMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_signout -> {
                confirmSignOut()
                true
            }
            // Home is forwarded only to the verification-confirm child; without one, false lets
            // the host handle it.
            android.R.id.home -> {
                val fragment = childFragmentManager.findFragmentByTag("user_verifiation_confirm")
                fragment?.onOptionsItemSelected(item) ?: false
            }
            else -> {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil
        .inflate<FragmentUserAccountBinding>(
            inflater,
            R.layout.fragment_user_account,
            container,
            false
        )
        .also { binding ->
            binding.colors = this.getStore()?.state?.colors
        }
        .run {
            // Inside UserAccountDialogFragment no options menu is registered, and reloadData asks
            // that parent to update its own sign-out menu instead.
            if (parentFragment !is UserAccountDialogFragment) {
                setHasOptionsMenu(true)
            }
            val root = root
            // Falls back to 0 when the color name is not found.
            val colorPrimary = root.context.getColorByName("colorPrimary") ?: 0
            this@UserAccountFragment.swipeRefreshLayout = root.findViewById(R.id.user_account_swipe_refresh_layout)
            // The same color is passed for all three scheme slots, so the spinner stays a single
            // color.
            swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
            recyclerView = root.findViewById<RecyclerView>(R.id.user_account_recycler_view)
                .apply {
                    // Inside apply, the bare layoutManager is the RecyclerView property, so the
                    // field must be qualified to keep a reference to the manager.
                    this@UserAccountFragment.layoutManager = LinearLayoutManager(root.context)
                    layoutManager = this@UserAccountFragment.layoutManager
                    isNestedScrollingEnabled = false
                    val decoration = HidableDividerItemDecoration(root.context, LinearLayoutManager.VERTICAL).apply {
                        // A custom drawable is set only when getDivider returns one; otherwise the
                        // decoration keeps its own default.
                        root.context.getDivider()?.let { setDrawable(it) }
                    }
                    addItemDecoration(decoration)
                    setHasFixedSize(true)
                }
            // Builds the list from the state already in the store, before any network result
            // arrives.
            reloadData()
            root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)
        // Drops any earlier subscription so a recreated view never receives events twice.
        subscription?.unsubscribe()
        subscription = this.getStore()?.subscribe { event, state -> render(event, state) }
        swipeRefreshLayout.setOnRefreshListener(this)
        // Lets onBackStackChanged refresh the action bar as child screens are pushed and popped.
        childFragmentManager.addOnBackStackChangedListener(this)
        // Fetches the address and asks the store for fresh user and order data when the view
        // appears.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        // Copied into a local so the nullable field can be used after the smart-cast check.
        val disposable = disposable
        disposable?.disposeIfNeeded()
        this.disposable = null
    }

    fun reloadData() {
        // Without a primary user nothing is rebuilt: the old adapter stays and the refresh spinner
        // is not cleared.
        val primary = this.getStore()?.state?.primaryUser ?: return
        // False both when there is no user and when the user still needs registration.
        val signedIn = this.getStore()?.state?.primaryUser?.let { !it.needRegistration } ?: false
        val coordinator = this.getApplication()?.userCoordinator
        // Treated as true when no coordinator is available.
        val canRegistration = coordinator?.canRegistration ?: true
        emailSubscriptionStatus = primary.emailSubscriptionStatus ?: EmailSubscriptionStatus.PENDING
        val viewItem = mutableListOf<UserAccountViewItem>()
        // A signed-out user sees only the account-action row, plus any order menus added below.
        if (!signedIn) {
            viewItem.add(UserAccountViewItem.AccountAction(canRegistration))
        } else {
            // The signed-in layout is Space, Account (only with a non-empty identifier), Space,
            // Customer, Space, then Space and switches when properties exist. For example, an
            // empty identifier and no properties yields Space, Space, Customer, Space.
            viewItem.add(UserAccountViewItem.Space)
            val identifier = primary.identifier
            if (!identifier.isNullOrEmpty()) {
                viewItem.add(UserAccountViewItem.Account(primary))
            }
            viewItem.add(UserAccountViewItem.Space)
            viewItem.add(UserAccountViewItem.Customer(address?.asText))
            viewItem.add(UserAccountViewItem.Space)
            val accountProperties = context?.getUserCoordinator()?.accountProperties ?: listOf()
            if (accountProperties.isNotEmpty()) {
                viewItem.add(UserAccountViewItem.Space)
                accountProperties.forEach { accountProperty ->
                    when (accountProperty) {
                        // Only the email subscription property maps to a switch, and other
                        // properties add no row.
                        UserAccountProperty.EMAIL_SUBSCRIPTION_STATUS -> {
                            viewItem.add(
                                UserAccountViewItem.Switch(
                                    accountProperty,
                                    checked = emailSubscriptionStatus == EmailSubscriptionStatus.SUBSCRIBED
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
        val menuList = mutableListOf<UserAccountMenu>()
        // Order menus do not depend on sign-in: each is added when its store list is non-empty,
        // always in the order merch, ticket, reservation.
        if (!this.getStore()?.state?.merchOrders.isNullOrEmpty()) {
            menuList.add(UserAccountMenu.MERCH_ORDERS)
        }
        if (!this.getStore()?.state?.ticketOrders.isNullOrEmpty()) {
            menuList.add(UserAccountMenu.TICKET_ORDERS)
        }
        if (!this.getStore()?.state?.reservationOrders.isNullOrEmpty()) {
            menuList.add(UserAccountMenu.RESERVATION_ORDERS)
        }
        if (menuList.isNotEmpty()) {
            viewItem.add(UserAccountViewItem.Space)
            menuList.forEach { menu ->
                viewItem.add(UserAccountViewItem.Menu(menu))
            }
        }
        // A new adapter is made on every rebuild, with this fragment passed in both listener
        // positions.
        recyclerView.adapter = UserAccountAdapter(viewItem, this, this)
        // Stops the spinner, which covers refreshes that end through store events rather than the
        // address callback.
        swipeRefreshLayout.isRefreshing = false
        (parentFragment as? UserAccountDialogFragment)?.updateSignoutMenu()
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        val parent = parentFragment
        if (parent is UserAccountDialogFragment) {
            parent.run {
                // run makes the parent the innermost receiver, so this call is resolved against
                // the parent first.
                addChildFragment(fragment, tag)
            }
        } else {
            // Outside a dialog, children are stacked into this layout's own container.
            addChildFragment(R.id.user_account_container, fragment, tag)
        }
    }

    fun onVerificationComplete() {
        cleanChildFragments()
    }

    fun render(event: AppEvent, state: AppState) {
        when (event) {
            // A change of account rebuilds the list at once, then refetches the address and orders
            // for the new user.
            AppEvent.SignedIn, AppEvent.SignedOut, AppEvent.Registered -> {
                reloadData()
                refresh()
            }
            // These events already carry the updated user in state, so rebuilding is enough.
            AppEvent.UserModified, AppEvent.UserRetrieved -> {
                reloadData()
            }
            is AppEvent.RetrievedRemoteResource -> {
                // Only order resources affect this list; all other resource types are ignored.
                when (event.resourceType) {
                    RemoteResourceType.MERCH_ORDER,
                    RemoteResourceType.RESERVATION_ORDER,
                    RemoteResourceType.TICKET_ORDER -> {
                        reloadData()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    fun confirmSignOut() {
        // When detached there is no context, so no dialog is shown.
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(getStringByName("signout_button"))
            .setMessage(getStringByName("signout_confirm_message"))
            .setPositiveButton(getStringByName("ok_button")) { _, _ -> signOut() }
            .setNegativeButton(getStringByName("cancel_button"), null)
            .show()
    }

    fun signOut() {
        val context = context ?: return
        // Returns before any progress is shown when there is no tenant or API.
        val api = this.getStore()?.state?.primaryTenant?.api(context) ?: return
        showProgress(
            context,
            context.getStringByName("progress_title"),
            ""
        )
        disposable = api.userApi
            .signOut()
            .forApi()
            .subscribe({ resource ->
                progressDialog?.dismiss()
                // The response becomes a User that is dispatched as SignedOut, and the resulting
                // store event reaches render, which rebuilds and refreshes the list.
                val user = User(resource)
                this.getStore()?.dispatch(AppAction.SignedOut(user))
            }, { err ->
                progressDialog?.dismiss()
                // On failure the store is left unchanged and only the error is shown.
                showError(context, null, err)
            })
    }

    fun refresh() {
        // Without a primary tenant, neither the address nor any other data is requested.
        val tenant = this.getStore()?.state?.primaryTenant ?: return
        // Any earlier request is disposed, so only the newest address result is applied.
        disposable?.dispose()
        disposable = retrieveUserAddress(tenant, requireContext())
            .forApi()
            .subscribe({ address ->
                this.address = address
                swipeRefreshLayout.isRefreshing = false
                // The address is stored before rebuilding so the Customer row shows it.
                reloadData()
            }, { err ->
                showError(requireContext(), null, err)
            })
        // These dispatches run alongside the address request, and their results come back as store
        // events handled in render.
        this.getStore()?.dispatch(AppAction.RetrieveUser)
        this.getStore()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.MERCH_ORDER))
        this.getStore()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
        this.getStore()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.RESERVATION_ORDER))
    }

    /**
     * The request only runs on subscription; each response's data is wrapped in a CustomerAddress.
     */
    fun retrieveUserAddress(primaryTenant: Tenant, context: Context): Observable<CustomerAddress> =
        primaryTenant.api(context)
            .userAddressApi
            .retrieve()
            .map { resource -> CustomerAddress(resource.data) }

    override fun onRefresh() {
        refresh()
    }

    override fun onCustomerClick() {
        // Passes the current address, which may be null, and the tenant's merch-order flag, which
        // defaults to false.
        CustomerInfoDialogFragment().prepare(address, this.getStore()?.state?.tenant?.merchOrderEnabled ?: false)
            .show(childFragmentManager, "customer_info")
    }

    override fun onSwitchClick(item: UserAccountViewItem.Switch, checked: Boolean) {
        when (item.property) {
            UserAccountProperty.EMAIL_SUBSCRIPTION_STATUS -> {
                // Works on a deep copy so the store's user is not modified before the server
                // answers.
                val user = this.getStore()?.state?.primaryUser?.deepCopy() ?: return
                user.emailSubscriptionStatus = if (checked) EmailSubscriptionStatus.SUBSCRIBED else EmailSubscriptionStatus.UNSUBSCRIBED
                updateUserAccountProperties(user)
            }
            else -> {}
        }
    }

    private fun updateUserAccountProperties(user: User) {
        val context = requireContext()
        val store = this.getStore() ?: return
        val primaryTenant = store.state.primaryTenant
        val api = primaryTenant.api(requireContext())
        val fcmToken = store.state.stores.user.getFcmToken(requireContext())
        showProgress(
            context,
            context.getStringByName("progress_title"),
            ""
        )

        // The new status reaches the store only through the server's response, dispatched as
        // UpdatedUserAccountProperties.
        api.userApi.updateUser(user.toUserUpdateParams(fcmToken, requireContext()))
            .forApi()
            .subscribe({ resource ->
                progressDialog?.dismiss()
                // Uses the status returned by the server, not the value that was requested.
                val emailSubscriptionStatus = resource.data.attributes.emailSubscriptionStatus
                store.dispatch(AppAction.UpdatedUserAccountProperties(emailSubscriptionStatus))
            }, { err ->
                reloadData()
                showError(context, null, err)
            })
    }

    override fun onMenuClick(item: UserAccountViewItem.Menu) {
        val menu = item.menu
        when (menu) {
            // The enum name is used as the fragment tag, for example "MERCH_ORDERS".
            UserAccountMenu.MERCH_ORDERS -> addChildFragment(MerchOrderListFragment(), menu.name)
            UserAccountMenu.TICKET_ORDERS -> addChildFragment(TicketOrderListFragment(), menu.name)
            UserAccountMenu.RESERVATION_ORDERS -> addChildFragment(ReservationOrderListFragment(), menu.name)
            else -> {}
        }
    }

    override fun onAccountClick() {
        // This tag is one of those checked by actionBarTitle and isVisibleSignoutMenu, so opening
        // it takes over the title and hides sign-out.
        addChildFragment(UserIdentifierFragment(), "user_identifier")
    }

    override fun onRegistrationButtonClick() {
        // Nothing opens when there is no coordinator or it returns no fragment.
        val fragment = this.getApplication()?.userCoordinator?.registrationFragment() ?: return
        // Sign-in and registration share this tag, so either screen hides sign-out while it is
        // open.
        addChildFragment(fragment, "user_verifiation")
    }

    override fun onSignInButtonClick() {
        val fragment = this.getApplication()?.userCoordinator?.signInFragment() ?: return
        addChildFragment(fragment, "user_verifiation")
    }

    override fun onBackStackChanged() {
        // The action bar is only updated when the fragment is hosted in MainActivity.
        val main = context as? MainActivity
        if (main != null) {
            main.updateActionBar()
        }
    }

    override fun onCustomerInfoSave(address: CustomerAddress) {
        // The saved address is only stored locally and shown; no request is made here.
        this.address = address
        reloadData()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links are opened through a store action with the system opener.
        this.getStore()?.dispatch(
            AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM))
        )
    }

    /**
     * Downloaded images need no handling on this screen.
     */
    override fun imageDownloaded() {}
}
