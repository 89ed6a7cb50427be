/*
 * Shows the user's coin transactions in a pull-to-refresh list, with an empty-state message when
 * there are none. onViewCreated subscribes to host render events, attaches a TransactionAdapter
 * that reads the fragment's own items list, then starts a fetch. Each successful fetch replaces
 * items and calls renderEmptyState, which refreshes the adapter and shows or hides the message.
 * Both the fetch and render subscriptions are released in onDestroyView.
 */
package app.coin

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
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextViewHelper
import app.ui3.applyRefreshColors
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import app.ui3.setWindowBackground
import com.galritro.app.R
import io.reactivex.disposables.Disposable
import store.Store

class CoinTransactionFragment : Fragment(), HtmlTextHost, SwipeRefreshLayout.OnRefreshListener {
  private lateinit var recyclerView: RecyclerView
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private lateinit var messageContainer: LinearLayout
  private lateinit var messageTextView: TextView
  private lateinit var messageDetailTextView: TextView
  /**
   * Passed by reference to TransactionAdapter, so clearing and refilling it here changes what the
   * list shows once notifyDataSetChanged runs.
   */
  private val items = ArrayList<CoinTransaction>()
  private var stateSubscription: Disposable? = null
  private var renderSubscription: Store.Subscription2? = null

  companion object

  override fun onHtmlRendered() {
    // Posts the invalidate to the main looper, so the redraw after HTML rendering runs on the UI
    // thread whichever thread reports it.
    Handler(requireContext().mainLooper).post({
      messageDetailTextView.invalidate()
    })
  }

  /**
   * Pull-to-refresh restarts the fetch; the spinner is cleared in either the success or the error
   * callback of subscribeToState.
   */
  override fun onRefresh() {
    subscribeToState()
  }

  override fun setHtmlText(tv: TextView, string: String) {
    HtmlTextViewHelper.setupLinks(this, tv, string)
  }

  override fun getAvailableWidth(tv: TextView): Int {
    return HtmlTextViewHelper.getAvailableWidth(tv)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_coin_transaction, container, false)
    // Without an activity the view is returned with none of the lateinit views bound.
    if (activity == null) {
      return view
    }
    recyclerView = view.findViewById(R.id.coin_transaction_recycler_view)
    recyclerView.setWindowBackground()
    swipeRefreshLayout = view.findViewById(R.id.coin_transaction_swipe_refresh_layout)
    swipeRefreshLayout.applyRefreshColors()
    messageContainer = view.findViewById(R.id.coin_transaction_empty_message_container)
    messageTextView = view.findViewById(R.id.coin_transaction_empty_message)
    messageDetailTextView = view.findViewById(R.id.coin_transaction_empty_message_detail)
    return view
  }

  /**
   * Releases both subscriptions so that neither callback touches the views after they are gone;
   * nulling them lets a later onViewCreated start fresh.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    renderSubscription?.unsubscribe()
    renderSubscription = null
    stateSubscription?.dispose()
    stateSubscription = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Drops any earlier render subscription first, so render is never registered twice for the
    // same fragment.
    renderSubscription?.unsubscribe()
    renderSubscription = getHostInterface()?.subscribe(::render)

    val layoutManager = LinearLayoutManager(view.context)
    val adapter = TransactionAdapter(items)
    recyclerView.setHasFixedSize(false)
    recyclerView.setLayoutManager(layoutManager)
    recyclerView.setAdapter(adapter)
    val divider = ConditionalDividerDecoration(view.context)
    view.context.getDividerDrawable()?.let {
      divider.setDrawable(it)
    }
    recyclerView.addItemDecoration(divider)

    // renderEmptyState runs right away so the empty message reflects the current items before the
    // fetch returns.
    subscribeToState()
    renderEmptyState()

    swipeRefreshLayout.setOnRefreshListener(this)
  }

  /**
   * Does nothing without a host or an api client in its state. Any earlier fetch is disposed first
   * so that only the latest result updates items; Action.Decline is dispatched after the new fetch
   * is subscribed.
   */
  fun subscribeToState() {
    val dispatch = getHostInterface()
    if (dispatch != null) {
      val apiClient = (dispatch.state as AppState?)?.api
      if (apiClient != null) {
        val subscription = stateSubscription
        if (subscription != null) {
          subscription.dispose()
        }
        val api = apiClient.ticketApi
        val creator = api.fetchCoinTransactions()
        stateSubscription = creator
          .observeOnMainThread()
          .subscribe(
            { transactions ->
              items.clear()
              // Contents are replaced, not merged: a refresh returning 3 transactions after an
              // earlier 5 leaves exactly 3.
              items.addAll(transactions)
              swipeRefreshLayout.isRefreshing = false
              renderEmptyState()
            },
            {
              // On error the existing items stay as they are; only the spinner stops.
              swipeRefreshLayout.isRefreshing = false
            }
          )
        val dispatch2 = getHostInterface()
        dispatch2?.dispatch(Action.Decline)
      }
    }
  }

  override fun onUrlClick(widget: TextView, uri: Uri) {
    FragmentUriOpener.openUri(this, uri)
  }

  /**
   * Runs after each fetch and on every Done event. The message texts are set every time, but the
   * container is shown only for an empty list: 0 items gives VISIBLE, 2 items gives GONE.
   */
  fun renderEmptyState() {
    val context = requireContext()
    recyclerView.adapter?.notifyDataSetChanged()
    messageTextView.setTextOrHide(getStringResource(context, "coin_transaction_empty_message"))
    HtmlTextViewHelper.setupLinks(
      this,
      messageDetailTextView,
      getStringResource(context, "coin_transaction_empty_message_detail")
    )
    messageContainer.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
  }

  /**
   * Events other than AppEvent.Done are ignored.
   */
  private fun render(event: AppEvent, state: AppState) {
    if (event == AppEvent.Done) {
      this.renderEmptyState()
    }
  }
}
