/*
 * Shows a pull-to-refresh list that combines a special news item, notices and congestions taken
 * from the host's app state. Creating the view subscribes to host events and sets up the
 * RecyclerView over the items list. Fetches from the notice board API store the news and call
 * rebuildItems, which clears and refills that same list from the news and the host state, then
 * notifies the adapter. Tapping a notice, a congestion or a link dispatches an OpenUrl action to
 * the host. Destroying the view releases the subscription, the pending load and the renderer's
 * downloads.
 */
package noticeboard

import al.a_2
import al.b_2
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding3.ColoredCardBinding
import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.SpecialNews
import com.galritro.app.R
import databinding.DataBindingUtil
import dl.c_2
import extensions.getColorByName
import extensions.getDrawableById
import extensions.getStringByName
import extensions.hostInterface
import extensions.observeOnMainThread
import app.binding.UrlLink
import app.ui2.Labeled
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import rxutil.disposeSafely
import store.Store
import app.sync.CongestionResource
import app.sync.NoticeRemoteResource
import app.sync.ResourceStore
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer

class NoticeBoardFragment : Fragment(), Labeled, SwipeRefreshLayout.OnRefreshListener, NoticeBoardItemListener, HtmlTextHost {

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var recyclerView: RecyclerView

    /**
     * Kept so that a second subscribe during the view lifecycle can drop the previous one first,
     * and so that onDestroyView can end it.
     */
    var storeSubscription: Store.Subscription? = null

    var loadDisposable: a_2? = null

    /**
     * This same instance is handed to the adapter at creation and is afterwards only cleared and
     * refilled, never replaced, so the list given to the adapter stays the one rebuildItems fills.
     */
    private val items = ArrayList<ListItem>()

    /**
     * Holds the latest successful fetchNotices result. While it is null, or its body is null or
     * empty, no news section is built.
     */
    private var news: SpecialNews? = null
    override fun getSortOrder(): Int? = null

    var linkHelper: HtmlTextRenderer? = null

    override fun setHtmlText(view: TextView, html: String) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, view, html)
    }

    override fun getAvailableWidth(view: TextView): Int = HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(view)

    override fun onImagesLoaded() {
        // Posting to the main looper runs the adapter refresh on the main thread, whichever thread
        // reports the images.
        Handler(Looper.getMainLooper()).post { recyclerView.adapter?.notifyDataSetChanged() }
    }

    override fun getHtmlRenderer() = linkHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding: ColoredCardBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_congestions, container, false)
        dataBinding.colors = hostInterface?.state?.colors

        val root = dataBinding.root

        val color = root.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.congestions_swipe_refresh_layout)
        recyclerView = root.findViewById<RecyclerView>(R.id.congestions_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(color, color, color)

        // Dropping any earlier subscription first means the fragment holds at most one
        // subscription; onViewCreated repeats this same pair of steps.
        storeSubscription?.unsubscribe()

        storeSubscription = hostInterface?.subscribe(::render)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        storeSubscription?.unsubscribe()
        storeSubscription = null
        loadDisposable?.let {
            disposeSafely(it)
        }
        loadDisposable = null
        // Downloads started by the renderer are cancelled before it is dropped; onViewCreated
        // creates a new renderer for the next view.
        linkHelper?.cancelDownloads()
        linkHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        storeSubscription?.unsubscribe()
        storeSubscription = hostInterface?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        // This runs before the adapter is attached, so its notifyDataSetChanged finds no adapter
        // and only the list contents are prepared.
        rebuildItems()

        linkHelper = HtmlTextRenderer(view.context, this)
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context)
        val adapter = NoticeBoardAdapter(items, this, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(layoutManager)
        val divider = view.context.getDrawableById(R.drawable.divider)
        if (divider != null) {
            val dividerItemDecoration = ConditionalDividerDecoration(view.context)
            dividerItemDecoration.a = divider
            recyclerView.addItemDecoration(dividerItemDecoration)
        }

        recyclerView.setAdapter(adapter)

        // The cached result is requested first and its handle is not kept; onRefresh then starts
        // the normal request, whose handle is kept in loadDisposable.
        this.fetchNotices(RequestMode.CACHE)
        onRefresh()
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only Dismiss and Expanded events rebuild the list; every other event passes without
        // effect.
        if (event is AppEvent.Dismiss || event is AppEvent.Expanded) {
            rebuildItems()
        }
    }

    fun fetchNotices(mode: RequestMode): b_2 =
            hostInterface?.state?.api
                    ?.let {
                        // On success the news is kept and the list is rebuilt, which also stops
                        // the refresh spinner. On error only the spinner is stopped, and the
                        // earlier news stays.
                        it.noticeBoardApi.fetch(mode.value)
                                .observeOnMainThread()
                                .subscribe({ specialNews ->
                                    news = specialNews
                                    rebuildItems()
                                }, {
                                    swipeRefreshLayout.setRefreshing(false)
                                })
                    }
                    ?: c_2.NEVER

    override fun onNoticeClick(item: Notice) {
        // Notices without a URL are ignored; any other notice opens with the SYSTEM link type.
        if (item.url == null) return
        hostInterface?.dispatch(Action.OpenUrl(UrlLink(item.url, UrlLink.LinkType.SYSTEM)))
    }

    override fun onRefresh() {

        ResourceStore.ResourceStoreDefaults.notifyIfWaiting(CongestionResource)
        ResourceStore.ResourceStoreDefaults.notifyIfWaiting(NoticeRemoteResource)

        // The previous load is disposed before a new one starts, so only the latest NORMAL request
        // is tracked.
        loadDisposable?.let {
            disposeSafely(it)
        }
        val disposable = a_2()
        disposable.b(fetchNotices(RequestMode.NORMAL))
        loadDisposable = disposable
    }

    fun rebuildItems() {
        // Returns without change when the fragment has no context or the host has no notice board,
        // leaving both the list and the spinner as they were.
        val context = context ?: return
        // Congestions with priority 0 or below are left out, and a missing congestion list counts
        // as empty.
        val congestions = (hostInterface?.state?.congestions
                ?.filter { it.priority > 0 }) ?: emptyList()

        val noticeBoard = hostInterface?.state?.noticeBoard ?: return

        items.clear()

        news?.let {
            with(it.body) {
                if (!isNullOrEmpty()) {

                    // A name-based string lookup takes precedence over the bundled resource, and
                    // an empty title switches the section to spacer rows. Example: news with a
                    // non-empty body and an empty title gives SpaceItem, SpaceItem, NewsItem.
                    val newsSectionHeaderTitle = context.getStringByName("notice_board_news") ?: context.getString(R.string.notice_board_news)
                    if (newsSectionHeaderTitle.isNotEmpty()) {
                        items.add(ListItem.SectionHeaderNoDivider(newsSectionHeaderTitle))
                    } else {
                        items.add(ListItem.SpaceItem)
                        items.add(ListItem.SpaceItem)
                    }
                    items.add(ListItem.NewsItem(it))
                }
            }
        }

        // Example: three notices and the title "Notices" add one SectionHeader and three
        // NoticeItem rows. With an empty title, a single SpaceItem replaces the header.
        if (!noticeBoard.notices.isNullOrEmpty()) {
            val sectionHeaderTitle = context.getStringByName("notice_board_notices") ?: context.getString(R.string.notice_board_notices)
            if (sectionHeaderTitle.isNotEmpty()) {
                items.add(ListItem.SectionHeader(sectionHeaderTitle))
            } else {
                items.add(ListItem.SpaceItem)
            }

            items.addAll(noticeBoard.notices.map { ListItem.NoticeItem(it) })
        }

        // Congestions come after notices, so the order is always news, notices, congestions, and
        // each section appears only when it has rows.
        if (!congestions.isEmpty()) {
            val congestionsSectionHeaderTitle = context.getStringByName("notice_board_congestions") ?: context.getString(R.string.notice_board_congestions)
            items.add(if (congestionsSectionHeaderTitle.isNotEmpty()) {
                ListItem.SectionHeader(congestionsSectionHeaderTitle)
            } else {
                ListItem.SpaceItem
            })
            items.addAll(congestions.map { ListItem.CongestionItem(it) })
        }

        // This is reached at the end of every full rebuild, including one that leaves the list
        // empty, so the spinner also stops when there is nothing to show.
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.setRefreshing(false)
    }

    override fun getTitle(): String = getStringByName("notice_board_title")

    override fun onCongestionClick(item: Congestion) {
        // Same rule as onNoticeClick: a congestion without a URL does nothing.
        if (item.url == null) return
        hostInterface?.dispatch(Action.OpenUrl(UrlLink(item.url, UrlLink.LinkType.SYSTEM)))
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links tapped inside HTML text open with the SYSTEM link type, with the URI passed on in
        // its string form.
        hostInterface?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    override fun setLinkText(view: TextView, html: String) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, view, html)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
