/*
 * Shows the transactions of coin orders fetched from the host's ticket API, together with an
 * empty-state message when there are none. onCreateView only finds the views. onViewCreated
 * subscribes to the store, attaches an adapter over the shared items list and starts the first
 * fetch, and swipe-to-refresh repeats that fetch. A successful response rebuilds items by pairing
 * included order data with orderables and each transaction with its order, and refreshEmptyState
 * then rebinds the list and toggles the message. onDestroyView ends the store subscription and
 * hands the current observer to o_2.c.
 */
package app.coin

import a2.o_2
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.dispatch2.setTextOrHide
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.openNonNativeUri
import app.ui3.applyRefreshColors
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import app.ui3.setWindowBackground
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.CoinOrderData
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinRelathionships
import com.solbevia.fespli.model.CoinOrder
import com.solbevia.fespli.model.CoinOrderable
import com.galritro.app.R
import el.a_2
import gl.f_2
import logging.Logger
import store.Store
import unnamed.CoinRecord
import unnamed.toArrayList

class CoinExpirationFragment : Fragment(), HtmlTextHost, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var messageContainer: LinearLayout
    private lateinit var messageTextView: TextView
    private lateinit var messageDetailTextView: TextView
    /**
     * The same list instance is given to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private val items = ArrayList<CoinRecord>()
    /**
     * Observer of the latest fetch, kept so a refresh or onDestroyView can hand it to o_2.c before
     * it is replaced.
     */
    private var disposable: f_2<*>? = null
    private var subscription: Store.Subscription? = null

    override fun onRefresh() {
        subscribeToCoinOrders()
    }

    /**
     * Posted to the main looper so that the view updates in refreshEmptyState run on the UI
     * thread.
     */
    override fun onHtmlTextInvalidated() {
        Handler(requireContext().mainLooper).post { refreshEmptyState() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ui = inflater.inflate(R.layout.fragment_coin_expiration, container, false)
        // With no attached activity the bare layout is returned and the lateinit views stay
        // unassigned.
        activity ?: return ui

        recyclerView = ui.findViewById(R.id.coin_expiration_recycler_view)!!
        recyclerView.setWindowBackground()

        swipeRefreshLayout = ui.findViewById(R.id.coin_expiration_swipe_refresh_layout)!!
        swipeRefreshLayout.applyRefreshColors()

        messageContainer = ui.findViewById(R.id.coin_expiration_empty_message_container)!!
        messageTextView = ui.findViewById(R.id.coin_expiration_empty_message)!!
        messageDetailTextView = ui.findViewById(R.id.coin_expiration_empty_message_detail)!!

        return ui
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both fields are cleared so a recreated view or later refresh starts from nothing instead
        // of reusing torn-down objects.
        subscription?.unsubscribe()
        subscription = null
        disposable?.let { o_2.c(it) }
        disposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is ended first so that a recreated view leaves only one render
        // callback registered.
        subscription?.unsubscribe()
        val store = getHostInterface()
        subscription = store?.subscribe(this::render)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = CoinExpirationAdapter(items)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The divider drawable is set only when one is found; otherwise the decoration's drawable
        // is left as constructed.
        ConditionalDividerDecoration(view.context).apply { view.context.getDividerDrawable()?.let { drawable = it } }.let {
            recyclerView.addItemDecoration(it)
        }

        // The empty state is checked now against the current items, and again when the fetch
        // succeeds.
        subscribeToCoinOrders()
        refreshEmptyState()

        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? = null

    override fun onUrlClick(widget: TextView, uri: Uri?) {
        openNonNativeUri(this, uri)
    }

    private fun subscribeToCoinOrders() {
        // Returns without fetching when there is no host or api; a refresh spinner that is already
        // showing is then left running.
        val api = getHostInterface()?.state?.api ?: return
        // The observer of any earlier fetch goes to o_2.c before a new one is built.
        disposable?.let { o_2.c(it) }
        val observer = f_2(
                SwitchingConsumer(0, { response: APIResource<List<APIResourceData<*, *>>, List<CoinOrderIncludedData>> ->
                    swipeRefreshLayout.isRefreshing = false
                    // Items are cleared only on success, so a failed fetch leaves the previous
                    // rows on screen.
                    items.clear()
                    val includedData = response.included ?: emptyList()
                        val orderableList = CoinOrderable.fromIncludedData(includedData)
                    val orderList = includedData.mapNotNull {
                        when (it) {
                            is CoinOrderData -> {
                                // Each CoinOrderData is paired with the first orderable whose id
                                // equals its order relationship id parsed as Int, so an id of "42"
                                // matches orderable 42. A missing or non-numeric id, or no
                                // matching orderable, drops that entry.
                                val orderable = orderableList.firstOrNull { orderable ->
                                    val orderId = it.relationships.order?.data?.id?.toIntOrNull()
                                    orderId != null && orderable.id == orderId
                                }
                                if (orderable != null) {
                                    CoinOrder(it, orderable)
                                } else {
                                    null
                                }
                            }
                            else -> null
                        }
                    }
                    // Every transaction yields one CoinRecord, in response order, even when no
                    // order matches; in that case the record's order is null.
                    val transactionList = response.data.map { transaction ->
                        val order = orderList.firstOrNull { order ->
                            val orderId = (transaction.relationships as CoinRelathionships?)
                                    ?.order
                                    ?.data
                                    ?.id
                                    ?.toIntOrNull()
                            orderId == order.id
                        }
                        CoinRecord(transaction, order)
                    }.toArrayList()
                    // refreshEmptyState runs after the refill so the adapter rebinds and the
                    // message reflects the new count.
                    items.addAll(transactionList)
                    refreshEmptyState()
                }),
                ActionDispatcher(0, { error: Throwable ->
                    swipeRefreshLayout.isRefreshing = false
                    // On failure only the spinner stops and the error is logged; items and the
                    // empty state are kept.
                    Logger.log("Failed to fetch transactions $error")
                }),
                a_2.c
        )
        api.ticketApi.getCoinOrders().observeOnMainThread().b(observer)
        // The observer is stored so that the next refresh or onDestroyView can reach it.
        disposable = observer
        getHostInterface()?.dispatch(Action.Decline)
    }

    /**
     * Store callback; only AppEvent.Exported is handled, by re-running the empty-state check, and
     * the state argument is unused.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            AppEvent.Exported -> {
                refreshEmptyState()
            }
        }
    }

    private fun refreshEmptyState() {
        val context = requireContext()
        // The list is rebuilt wholesale, so every row is rebound rather than tracking individual
        // changes.
        recyclerView.adapter?.notifyDataSetChanged()
        messageTextView.setTextOrHide(context.getStringResource("coin_expiration_empty_message"))
        messageDetailTextView.setHtmlText(context.getStringResource("coin_expiration_empty_message_detail"))
        messageContainer.run {
            // Only the message container is toggled: it shows exactly when items is empty, and the
            // list itself stays visible.
            visibility = if (items.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    companion object {
    }
}
