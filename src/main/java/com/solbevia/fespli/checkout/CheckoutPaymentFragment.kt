/*
 * Shows a payment screen for one shop orderable. It reads the orderable id from its arguments,
 * fetches the orderable and its shop, and fills a fixed list of rows. The action button checks the
 * coin balance, asks for confirmation when a confirm message exists, and then creates the
 * checkout. The store subscription rebuilds the rows when a user is retrieved. A successful
 * checkout lowers the local coin balance and places a completion fragment in the child container,
 * and the menu and back handling follow the child back stack.
 */
package com.solbevia.fespli.checkout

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
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.NavigationDialogFragment
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIErrorAttributes
import com.solbevia.fespli.api.APIErrorExcetpion
import com.solbevia.fespli.api.CreateCheckoutParams
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.extension.asCoin
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.divider
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hideBackButton
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.setSecondaryBackground
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.windowBackground
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Checkout
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrderable
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.disposables.Disposable

import timber.log.Timber

class CheckoutPaymentFragment :
    Fragment(),
    OverlayFragment,
    HasActionBar,
    SimpleHtmlable,
    View.OnClickListener,
    AlertDialogFragment {

    companion object {
        const val TAG = "checkout_payment"

        /**
         * Bundle key written by prepare and read back in onAttach.
         */
        const val ORDERABLE_ID_KEY = "orderable_id"
    }

    /**
     * Stays null until onAttach, or when no arguments were set; refresh and startCheckout do
     * nothing while it is null.
     */
    var orderableId: Int? = null

    private var subscription: Subscription? = null

    override var progressDialog: AlertDialog? = null

    private lateinit var recyclerView: RecyclerView

    private lateinit var messageTextView: TextView

    private lateinit var actionButton: MaterialButton

    /**
     * CheckoutAdapter is given this same list instance, so reloadData mutates it in place rather
     * than replacing it.
     */
    var items = ArrayList<CheckoutItem>()

    var orderable: ShopOrderable? = null

    var shop: Shop? = null

    private var disposable: Disposable? = null

    /**
     * True only when the orderable's price is known and exceeds the primary user's balance, which
     * counts as 0 when missing. For example, a price of 300 against 250 coins gives true, and a
     * null orderable gives false.
     */
    val coinNotEnough: Boolean
        get() {
            return orderable?.coinQuantity?.let { price ->
                val userQty = store?.state?.primaryUser?.coinQuantity ?: 0
                price > userQty
            } ?: false
        }

    /**
     * Stores the id in arguments so it survives fragment recreation, and returns this so it can be
     * chained when the fragment is created.
     */
    fun prepare(id: Int): CheckoutPaymentFragment {
        arguments = Bundle().apply {
            this.putInt(ORDERABLE_ID_KEY, id)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        orderableId = arguments?.getInt(ORDERABLE_ID_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_checkout_payment, container, false)
        activity ?: return view
        view.setSecondaryBackground()

        recyclerView = view.findViewById(R.id.checkout_payment_recycler_view)
        messageTextView = view.findViewById(R.id.checkout_payment_message)
        ColorBindingAdapter.setBackgroundRoundRect(
            messageTextView, Colors.windowBackground(view.context))
        actionButton = view.findViewById(R.id.checkout_payment_action_button)
        actionButton.makePrimary()

        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)

        // Drops any earlier subscription first so a recreated view never receives duplicate render
        // callbacks.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        actionButton.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = CheckoutAdapter(items, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val divider = HidableDividerItemDecoration(
            view.context, DividerItemDecoration.VERTICAL)
        view.context.divider?.let(divider::setDrawable)
        recyclerView.addItemDecoration(divider)

        // refresh is asynchronous, so reloadData runs right away to show placeholder rows
        // (no_image and empty details) until the response arrives.
        refresh()
        reloadData()
    }

    private fun refresh() {
        val api = store?.state?.api ?: return
        // Cancels a request that is still pending before a new one starts.
        disposable?.disposeIfNeeded()
        disposable = api
            .shopApi
            .retreiveShopOrderable(orderableId ?: return)
            .forApi()
            .subscribe({ result ->
                orderable = ShopOrderable.fromResponse(result)
                // Only the first included resource becomes the shop, and shop is null when none is
                // included.
                shop = result.included?.map { Shop(it) }?.firstOrNull()
                reloadData()
                // The balance is checked again here because the price is known only once the
                // orderable has loaded.
                if (coinNotEnough) {
                    showCoinNotEnoughAlert()
                }
            }, {
                // Failures are only logged, and the screen keeps its placeholder rows.
                Timber.d("Failed to fetch checkout $it")
            })
    }

    private fun reloadData() {
        val context = requireContext()
        // Rebuilds the same six rows each time: space, image, orderable, shop, coin price and
        // space.
        items.clear()
        items.add(CheckoutItem.Space)
        items.add(CheckoutItem.Img(orderable?.thumbnail
            ?: context.getImageByName("no_image")
        ))
        items.add(CheckoutItem.Cell(
            context.getStringByName("checkout_orderable"),
            icon = null,
            detail = orderable?.title,
            needsDivider = true,
        ))
        items.add(CheckoutItem.Cell(
            context.getStringByName("checkout_shop"),
            icon = null,
            detail = shop?.title,
            needsDivider = true,
        ))
        // The coin row is the only one with an icon and without a divider.
        items.add(CheckoutItem.Cell(
            context.getStringByName("checkout_coin"),
            context.getImageByName("coin_icon"),
            orderable?.coinQuantity?.asCoin(context),
            false
        ))
        items.add(CheckoutItem.Space)
        // The row count never changes, so every row from 0 to items.size is marked changed.
        recyclerView.adapter?.notifyItemRangeChanged(0, items.size)

        setSimpleHtmlOrNullWithTextView(messageTextView,
            context.getStringByName("checkout_alert_message"))
        actionButton.setTextOrNull(context.getStringByName("checkout_button"))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both the store subscription and the pending request are released so their callbacks
        // cannot reach views that are gone.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    /**
     * Only UserRetrieved causes a rebuild; every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            AppEvent.UserRetrieved -> {
                reloadData()
            }
            else -> {}
        }
    }

    /* SimpleHtmlable */
    override var simpleHtml: SimpleHtml? = null

    override fun imageDownloaded() {
        recyclerView.adapter?.notifyItemChanged(0)
    }

    /**
     * Links tapped in the HTML message are opened through the store with the system opener.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(
            AppAction.OpenUrl(
                URLLink(
                    uri.toString(),
                    URLLink.Opener.SYSTEM
                )
            )
        )
    }

    /* HasActionBar */
    override fun actionBarTitle(): String? {
        return context?.getStringByName("checkout_payment_title")
    }

    /**
     * When the child container holds a HasActionBar fragment, such as the completion screen, that
     * fragment's title is shown without a back button. Otherwise this fragment's own title is
     * shown with one.
     */
    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()

        (childFragmentManager.findFragmentById(R.id.checkout_payment_container) as? HasActionBar)?.also { fragment ->
            actionBar.hideBackButton()
            actionBar.showTitle(fragment.actionBarTitle())
        } ?: kotlin.run {
            actionBar.showBackButton(toolbar)
            actionBar.showTitle(actionBarTitle())
        }
    }

    /* OptionsMenu */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.checkout_payment, menu)
    }

    /**
     * The complete item is shown only while the child back stack has entries.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.forEach {
            it.setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_complete).isVisible =
            childFragmentManager.backStackEntryCount > 0
    }

    /**
     * Every menu item closes the screen in the same way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        dismiss()
        return true
    }

    /**
     * Hands the child to an enclosing NavigationDialogFragment when there is one. Otherwise the
     * child goes into this fragment's own container.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        (parentFragment as? NavigationDialogFragment)?.addChildFragment(fragment, tag) ?: kotlin.run {
            addChildFragment(R.id.checkout_payment_container, fragment, tag)
        }
    }

    /**
     * The checks run in order: coins first, then confirmation only when the confirm message is
     * non-empty, then the checkout.
     */
    override fun onClick(v: View?) {
        val context = requireContext()
        if (coinNotEnough) {
            showCoinNotEnoughAlert()
            return
        }
        val confirm = context.getStringByName("checkout_confirm_message")
        if (!confirm.isNullOrEmpty()) {
            showConfirm(
                context,
                null,
                context.getStringByName("checkout_confirm_message")).subscribe {
                if (it) {
                    startCheckout()
                }
            }
        } else {
            startCheckout()
        }
    }

    /**
     * Any open progress dialog is dismissed first because this alert is also shown from the
     * checkout error path. The button falls back to "Charge", and accepting opens the internal
     * coin_orderables link when it resolves.
     */
    fun showCoinNotEnoughAlert() {
        progressDialog?.dismiss()

        val context = requireContext()
        val message = context.getStringByName("error_message_coin_not_enough")
        val checkBtn = context.getStringByName("charge_button") ?: "Charge"
        showConfirm(context, null, message, checkBtn).subscribe {
            if (it) {
                URLLink.internalLink("coin_orderables", context)?.let { link ->
                    store?.dispatch(AppAction.OpenUrl(link))
                }
            }
        }
    }

    /**
     * Needs both an orderable id and an API instance, and returns silently when either is missing.
     * The progress dialog is shown before the request and dismissed on success.
     */
    private fun startCheckout() {
        val context = requireContext()
        val orderableId = orderableId ?: return
        val api = store?.state?.api ?: return
        showProgress(context, null, context.getStringByName("progress_title"))
        api.checkoutApi
            .createCheckout(CreateCheckoutParams(orderableId))
            .forApi()
            .subscribe({ result ->
                progressDialog?.dismiss()
                Checkout.fromResponse(result)?.let(::pushComplete)
            }, { e ->
                if (e is APIErrorExcetpion) {
                    // The server can still reject the order for lack of coins after the local
                    // check passed. A CoinNotEnough error name sends the user to the charge alert,
                    // and other errors go to showError.
                    val error = e.error.data.attributes as APIErrorAttributes
                    if (error.name == "CoinNotEnough") {
                        showCoinNotEnoughAlert()
                    } else {
                        showError(context, null, e)
                    }
                } else {
                    showError(context, null, e)
                }
            })
    }

    fun pushComplete(checkout: Checkout) {
        // Lowers the local balance by the checkout's cost without refetching, so 500 coins and a
        // cost of 300 leave 200. The completion screen is then added to the child container.
        val coin = store?.state?.primaryUser?.coinQuantity ?: 0
        store?.dispatch(AppAction.UpdateUserAccountCoinQuantity(coin - checkout.coinQuantity))
        addChildFragment(R.id.checkout_payment_container,
            CheckoutCompleteFragment().prepare(checkout),
            "checkout_complete")
    }

    /**
     * Closes the enclosing CheckoutPaymentDialogFragment when that is the parent. Otherwise it
     * pops the parent fragment manager's back stack.
     */
    fun dismiss() {
        (parentFragment as? CheckoutPaymentDialogFragment)?.dismiss() ?: kotlin.run {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Returns true only while the child back stack has entries, and pops nothing itself.
     */
    override fun handleBack(): Boolean {
        return childFragmentManager.backStackEntryCount > 0
    }
}
