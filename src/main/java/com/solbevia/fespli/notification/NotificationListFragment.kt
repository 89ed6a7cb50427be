/*
 * Shows the user's notifications in a pull-to-refresh list that stays in sync with the app store.
 * onCreateView inflates the layout and looks up the swipe layout and recycler view. onViewCreated
 * then subscribes render to the store, attaches an adapter over the shared items list, fills that
 * list from the current state, starts a network fetch and dispatches CheckNotificationList. A
 * successful fetch only dispatches LoadNotifications, and the list itself is refilled in render
 * when a NotificationLoaded event arrives. onDestroyView ends both the store subscription and any
 * pending request.
 */
package com.solbevia.fespli.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentNotificationListBinding
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.NotificationUrlOpenEvent
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Notification
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import io.reactivex.disposables.Disposable
import timber.log.Timber

class NotificationListFragment : Fragment(), HasActionBar, NotificationListRecyclerViewListener, SwipeRefreshLayout.OnRefreshListener {
    override fun actionBarTitle() = getStringByName("notification_list_title")

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * The adapter holds this same list instance, so it is only ever changed in place (clear, then
     * addAll) and never reassigned, and each change needs a notify call on the adapter.
     */
    private val items: MutableList<Notification> = mutableListOf()

    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentNotificationListBinding>(inflater, R.layout.fragment_notification_list, container, false).apply {
            colors = store?.state?.colors
        }
        val view = binding.root
        val context = view.context
        // A missing colour falls back to 0, and the one colour is passed three times so the
        // spinner never changes colour.
        val colorPrimary = context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = view.findViewById(R.id.notification_list_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.notification_list_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping any earlier subscription first keeps a recreated view from leaving a second
        // render callback attached.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        val adapter = NotificationListAdapter(items, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter

        view.context.getDrawableWithCompat(R.drawable.divider)?.let { drawable ->
            HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).also {
                it.setDrawable(drawable)
                recyclerView.addItemDecoration(it)
            }
        }

        // Notifications already in the store appear at once, before the fetch below returns.
        items.clear()
        items.addAll(store?.state?.notifications.orEmpty())
        fetchNotifications()
        store?.dispatch(AppAction.CheckNotificationList)
    }

    private fun fetchNotifications() {
        // With no api or no user the fetch is skipped, and a pull-to-refresh spinner is stopped.
        val api = store?.state?.api ?: return stopRefreshing()
        val userId = store?.state?.user?.id ?: return stopRefreshing()

        // Cancelling any earlier request stops overlapping fetches, such as repeated pulls, from
        // both dispatching results.
        disposable?.disposeIfNeeded()
        // A non-empty user id fetches that user's notifications, otherwise the general ones
        disposable = if (userId.isNotEmpty()) {
            api.notificationApi.fetchUserNotifications(userId)
        } else {
            api.notificationApi.fetchNotifications()
        }
            .forApi()
            .subscribe(
                {
                    // The list is not touched here; it changes only when render receives the
                    // resulting NotificationLoaded event.
                    store?.dispatch(AppAction.LoadNotifications(Notification.fromAPIResponse(it)))
                    swipeRefreshLayout.isRefreshing = false
                },
                {
                    // On failure the error is only logged at debug level, and the list keeps its
                    // current items.
                    swipeRefreshLayout.isRefreshing = false
                    Timber.d("Failed to fetch notifications ${it}")
                }
            )
    }

    private fun stopRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are released here because the render and fetch callbacks use recyclerView and
        // swipeRefreshLayout, which belong to the view being destroyed.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    /**
     * Only NotificationLoaded changes the list, and every other event is ignored; the whole list
     * is replaced and redrawn, with no per-item change tracking.
     */
    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.NotificationLoaded -> {
                items.clear()
                items.addAll(state.notifications)
                recyclerView.adapter?.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    override fun onRefresh() {
        // The spinner started by the pull is cleared by the fetch callbacks, or right away when
        // there is no api or user.
        fetchNotifications()
    }

    override fun onItemClick(item: Notification) {
        // When the item has no url or asUri yields null, the click does nothing and no event is
        // logged.
        val url = item.url?.asUri() ?: return
        context?.logEvent(NotificationUrlOpenEvent(item))
        store?.dispatch(AppAction.OpenUrl(URLLink(url.toString(), URLLink.Opener.BROWSER)))
    }
}
