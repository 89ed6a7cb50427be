/*
 * Shows a pull-to-refresh list of congestion entries taken from the host's app state, headed by a
 * legend row of three statuses. Views are built in onCreateView, wired in onViewCreated, and the
 * subscription to host events is held until onDestroyView. A swipe asks ResourceStore to notify
 * CongestionResource; when the host later emits a Dismiss event, render rebuilds the shared items
 * list in place, tells the adapter and stops the spinner. Tapping an entry that has a URL
 * dispatches an OpenUrl action to the host.
 */
package app.congestion2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.UrlLink
import app.home.ConditionalDividerDecoration
import app.sync.CongestionResource
import app.sync.ResourceStore
import app.ui2.Labeled
import app.ui3.getColorByName
import app.ui3.getDrawableById
import app.ui3.getHostInterface
import app.ui3.getStringByName
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.CongestionStatus
import com.galritro.app.R
import store.Store

class CongestionFragment: androidx.fragment.app.Fragment(), Labeled, SwipeRefreshLayout.OnRefreshListener, CongestionClickListener {

    override fun getSortOrder(): Int? = null

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var recyclerView: RecyclerView

    var subscription: Store.Subscription? = null

    /**
     * The adapter holds this same list, so updateItems changes it in place rather than replacing
     * it, and the adapter sees the changes only after notifyDataSetChanged.
     */
    private val items = ArrayList<CongestionItem>()

    override fun onCongestionClick(item: Congestion) {
        // Entries with a null url do nothing when clicked.
        item.url?.let { getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(it, UrlLink.Source.SYSTEM))) }
    }

    override fun getTitle(): String? = getStringByName("congestion_title")

    override fun onRefresh() {
        // The spinner is not stopped here; render turns it off once a Dismiss event arrives.
        ResourceStore.notifyIfWaiting(CongestionResource)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_congestions, container, false)
        val ctx = view.context
        val colorPrimary = ctx.getColorByName("colorPrimary") ?: 0x000000
        swipeRefreshLayout = view.findViewById(R.id.congestions_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.congestions_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        // リスナーを登録
        subscription?.unsubscribe()
        // Any earlier subscription is dropped first so render is never registered twice;
        // onViewCreated repeats this step and replaces this subscription.
        subscription = getHostInterface()?.subscribe(this::render)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // リスナーを解除
        subscription?.unsubscribe()
        // Cleared so that a recreated view starts without a stale subscription.
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // リスナーを登録
        subscription?.unsubscribe()
        subscription = getHostInterface()?.subscribe(this::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        // Filled before the adapter is created so the first layout already shows the legend and
        // the entries.
        updateItems()
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = CongestionAdapter(items, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        view.context.getDrawableById(R.drawable.divider)?.let {
            val itemDecoration = ConditionalDividerDecoration(view.context)
            itemDecoration.divider = it
            recyclerView.addItemDecoration(itemDecoration)
        }
        recyclerView.adapter = adapter
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only Dismiss events trigger a rebuild; other events and the state argument are ignored.
        if (event is AppEvent.Dismiss) {
            updateItems()
            recyclerView.adapter?.notifyDataSetChanged()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun updateItems() {
        // Entries with priority 0 or below are hidden, so priorities [2, 0, 1] leave two rows. A
        // missing host or state gives an empty list, which leaves only the legend row.
        val congestions = getHostInterface()?.state?.congestions?.filter { it.priority > 0 } ?: emptyList()
        items.clear()

        // The legend row is always first, so adapter position 0 is Statuses and congestion entries
        // start at position 1.
        items.add(CongestionItem.Statuses(listOf(CongestionStatus.AVAILABLE,
                CongestionStatus.BUSY,
                CongestionStatus.RESTRICTED)))
        items.addAll(congestions.map { CongestionItem.Item(it) })
    }
}
