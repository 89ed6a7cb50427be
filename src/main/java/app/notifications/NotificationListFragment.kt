/*
 * Displays a pull-to-refresh list of notifications taken from a host-provided store and keeps a
 * local list in step with that store's state. When the view is created, it subscribes to the
 * store, attaches an adapter over the shared notifications list, fills the list from the current
 * state, starts a network fetch and dispatches a refresh. Fetch results go back to the store as a
 * load action, and the store subscription then refills the list. Clicks log an analytics event and
 * dispatch an action to open the notification's URL. The subscription and the pending fetch
 * observer are released in onDestroyView.
 */
package app.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.Labeled
import app.binding.UrlLink
import app.binding3.ColoredTextBinding2
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.ui3.NotificationUrlOpenEvent
import app.ui3.parseUri
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.getColorByName
import app.ui3.getDrawableById
import app.ui3.logAnalyticsEvent
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.observeOnMainThread
import app.dispatch2.TextBinder
import app.home.ConditionalDividerDecoration
import store.Store
import observers.CallbackObserver
import disposables.ModuleProvider
import logging.Logger
import functions.Functions
import databinding.DataBindingUtil
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Notification
import com.galritro.app.R

class NotificationListFragment : Fragment(), Labeled, BillingFragment, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyMessageTextView: TextView
    private var subscription: Store.Subscription2? = null
    /**
     * This one list is handed to the adapter and is only ever cleared and refilled, never
     * reassigned, so the adapter keeps working against the same instance.
     */
    private val notifications = arrayListOf<Notification>()
    /**
     * Observer for the latest fetch. It is disposed before each new fetch starts and when the view
     * is destroyed.
     */
    private var disposable: CallbackObserver<APIResource>? = null

    override fun getTitle(): String? = getStringByName("notification_list_title")

    override fun getSortOrder(): Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ColoredTextBinding2>(
            inflater,
            R.layout.fragment_notification_list,
            container,
            false
        )
        val store = getHostInterface<Store>()
        val colors = store?.state<AppState>()?.colors
        binding.bindColors(colors)
        val root = binding.root
        val context = root.context
        // Falls back to 0 when the named color is missing. The same value is passed three times,
        // so the refresh spinner shows a single color.
        val colorPrimary = getColorByName(context, "colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById(R.id.notification_list_swipe_refresh_layout)
        recyclerView = root.findViewById(R.id.notification_list_recycler_view)
        emptyMessageTextView = root.findViewById(R.id.notification_list_empty_message)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return root
    }

    /**
     * Releasing the subscription and the fetch observer here keeps later store events and network
     * callbacks from reaching the views of a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.let { ModuleProvider.dispose(it) }
        disposable = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so that a re-created view does not end up with two
        // listeners.
        subscription?.unsubscribe()
        val store = getHostInterface<Store>()
        // Only AppEvent.Skipped events update the list. The whole list is copied from state, the
        // adapter is redrawn and the empty message is toggled to match.
        subscription = store?.subscribe { e, state ->
            if (e is AppEvent.Skipped) {
                notifications.clear()
                notifications.addAll(state.notifications)
                recyclerView.adapter?.notifyDataSetChanged()
                if (notifications.isEmpty()) {
                    emptyMessageTextView.makeVisible()
                } else {
                    emptyMessageTextView.makeGone()
                }
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        val context = view.context
        val layoutManager = LinearLayoutManager(context)
        val adapter = NotificationsAdapter(notifications, this)

        recyclerView.also {
            it.setHasFixedSize(true)
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
        context.getDrawableById(R.drawable.divider)?.let { drawable ->
            val decoration = ConditionalDividerDecoration(context)
            decoration.drawable = drawable
            recyclerView.addItemDecoration(decoration)
        }
        // Fills the list from current store state so cached notifications appear before the fetch
        // finishes. orEmpty yields an empty list when there is no store or no state.
        notifications.clear()
        notifications.addAll(getHostInterface<Store>()?.state<AppState>()?.notifications.orEmpty())
        fetchNotifications()
        TextBinder.setTextOrHide(
            emptyMessageTextView,
            this.context?.getStringResource("notification_list_empty_message") ?: "No content"
        )

        // Sets initial visibility from the filled list. After this, the store subscription keeps
        // it current.
        if (notifications.isEmpty()) {
            emptyMessageTextView.makeVisible()
        } else {
            emptyMessageTextView.makeGone()
        }
        getHostInterface<Store>()?.dispatch(Action.Refresh)
    }

    override fun onRefresh() {
        fetchNotifications()
    }

    override fun onNotificationClick(item: Notification) {
        // Nothing happens when the URL is null or does not parse. The context is needed only for
        // the analytics call, so the URL still opens without a context.
        item.url?.let { urlStr ->
            urlStr.parseUri()?.let { uri ->
                context?.let {
                    NotificationUrlOpenEvent().also {
                        it.notification = item
                        it.params = mapOf(
                            "item_id" to "notification_${item.id}",
                            "item_name" to item.title,
                            "item_name" to "notification"
                        )
                        it.url = urlStr
                    }.logAnalyticsEvent(it)
                }
                getHostInterface<Store>()?.dispatch(
                    Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.BROWSER))
                )
            }
        }
    }

    private fun fetchNotifications() {
        // If the store, the api or the user id is missing, the fetch ends early and the spinner is
        // cleared, so a pull-to-refresh never stays spinning.
        val store = getHostInterface<Store>() ?: return stopRefreshing()
        val api = store.state<AppState>()?.api ?: return stopRefreshing()
        val store2 = getHostInterface<Store>() ?: return stopRefreshing()
        val userId =
            store2.state<AppState>()?.user?.id ?: return stopRefreshing()
        disposable?.let { ModuleProvider.dispose(it) }
        // A non-empty user id fetches that user's notifications, and an empty id uses the general
        // fetch. Results are delivered on the main thread so the callbacks can touch views.
        val observable = if (userId.isNotEmpty()) {
            api.history.fetchUserNotifications(userId)
        } else {
            api.history.fetchNotifications()
        }.observeOnMainThread()
        // The success path does not touch the list directly. It dispatches the parsed
        // notifications to the store, and the list is refilled through the store subscription.
        val disposable = CallbackObserver<APIResource>(
            { apiResource ->
                getHostInterface<Store>()?.dispatch(
                    Action.LoadNotifications(
                        Notification.fromResponse(
                            apiResource
                        )
                    )
                )
                swipeRefreshLayout.isRefreshing = false
            },
            { e ->
                swipeRefreshLayout.isRefreshing = false
                // On error the failure is only logged, so the list shown keeps its current
                // contents.
                Logger.log("Failed to fetch notifications $e")
            },
            Functions.EMPTY_ACTION
        )
        observable.subscribe(disposable)
        // The observer is kept after subscribing so that the next fetch or onDestroyView can
        // dispose it.
        this.disposable = disposable
    }

    private fun stopRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    companion object
}
