/*
 * Shows the rewards of one segment as a list grouped by section, with the rewards in each section
 * ordered by status, and opens a detail sheet when a reward is chosen. refreshList rebuilds
 * rewardItems from the host's current state and tells the adapter, which holds that same list, to
 * redraw. A rebuild runs when the view is created, after its first layout, when images finish
 * loading and when a reward resource event comes through the host subscription. That subscription
 * is made in onViewCreated and dropped in onDestroyView, so it lasts only as long as the view.
 */
package app.reward

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.UrlLink
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.sync.ResourceStore
import app.sync.RewardResource
import app.ui2.Labeled
import app.ui3.applyRefreshColors
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setTextColorSecondary
import app.ui3.setWindowBackground
import com.solbevia.fespli.model.Reward
import com.solbevia.fespli.model.RewardStatus
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R
import store.Store
import java.util.concurrent.TimeUnit

class RewardListFragment :
        Fragment(),
        Labeled,
        RewardItemListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        SwipeRefreshLayout.OnRefreshListener,
        HtmlTextHost {

    /**
     * Rebinds every row so that newly loaded images are shown.
     */
    override fun onImagesLoaded() {
        refreshList()
    }

    override var htmlRenderer: HtmlTextRenderer? = null

    /**
     * Read from the fragment arguments; it is null when none was passed, and it then matches
     * rewards that have no segment.
     */
    var segment: String? = null

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var emptyMessageTextView: TextView
    lateinit var recyclerView: RecyclerView

    var subscription: Store.Subscription2? = null

    // Emits when reward resources arrive; the list is refreshed shortly after on the main thread
    val refreshSubject = sl.a_2<Boolean>()

    /**
     * The adapter holds this same list; refreshList is the only place that changes it, and it
     * always calls notifyDataSetChanged afterwards.
     */
    val rewardItems = arrayListOf<RewardListItem>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        segment = args?.getString(ARG_SEGMENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_reward_list, container, false).apply {
        setWindowBackground()
        emptyMessageTextView = findViewById(R.id.reward_list_empty_message)
        swipeRefreshLayout = findViewById(R.id.reward_list_swipe_refresh_layout)
        swipeRefreshLayout.applyRefreshColors()
        recyclerView = findViewById(R.id.reward_list_recycler_view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override val sortOrder: Int? get() = null

    /**
     * Removes itself before refreshing, so the list is rebuilt once after the first layout pass
     * and not on every later layout.
     */
    override fun onGlobalLayout() {
        this@RewardListFragment.view?.let { view ->
            view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            refreshList()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {

        const val ARG_SEGMENT = "segment"

    }

    /**
     * A null or empty segment gives the key "rewards_title" and segment "gold" gives
     * "rewards_gold_title"; the key is then looked up as a string by name.
     */
    override fun getTitle(): String? {
        return if (segment.isNullOrEmpty()) {
            "rewards_title"
        } else {
            "rewards_${segment}_title"
        }.let { getStringByName(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        htmlRenderer = HtmlTextRenderer(view.context, this)
        // Drops any earlier subscription first, so a recreated view never has two render callbacks
        // active.
        subscription?.unsubscribe()
        subscription = getHostInterface()?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.applyRefreshColors()
        emptyMessageTextView.setTextColorSecondary()
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = RewardListAdapter2(rewardItems, this)
        view.viewTreeObserver.addOnGlobalLayoutListener(this)

        refreshList()
        ResourceStore.notifyIfWaiting(RewardResource)
        refreshSubject.h(100, TimeUnit.MILLISECONDS).n(zk.a_2.a()).b(gl.f_2<Boolean>({ refreshList() }, el.a_2.e, el.a_2.c))
    }

    override fun onRefresh() {
        ResourceStore.notifyIfWaiting(RewardResource)
    }

    fun refreshList() {
        // Cleared before the state check, so the spinner stops even when there is no host state,
        // and the list then stays as it was.
        swipeRefreshLayout.isRefreshing = false
        val state = getHostInterface()?.state ?: return
        rewardItems.clear()
        val rewards = state.rewards.filter { it.segment == segment }
        // distinct keeps first-seen order, so sections appear in the order of their first reward.
        // A null section gives key "" and the title key "rewards_section_title", while section "a"
        // gives "rewards_section_a_title". Each section gets a header even when its strings
        // resolve to empty.
        rewards.map { it.section }.distinct().forEach { sec ->
            val key= (sec?.let { "_$sec" }).orEmpty()
            val title = key.let { "rewards_section${key}_title" }.let { getStringByName(it) }.orEmpty()
            val subtitle = key.let { "rewards_section${key}_subtitle" }.let { getStringByName(it) }.orEmpty()
            rewardItems.add(RewardListItem.SectionHeader(title, subtitle))
            val secRewards = rewards.filter { it.section == sec }
            // sortedWith is stable, so rewards with the same status keep the order they had in
            // state.
            rewardItems.addAll(secRewards.sortedWith(RewardStatusComparator()).map { reward -> RewardListItem.RewardItem(reward) })
        }
        // When no reward matches this segment the list is hidden and an HTML empty message is
        // shown instead.
        if (rewardItems.isEmpty()) {
            recyclerView.makeGone()
            setHtmlText(emptyMessageTextView, requireContext().getStringResource("rewards_empty_message"))
        } else {
            recyclerView.makeVisible()
            emptyMessageTextView.makeGone()
        }

        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Only a retrieved reward resource triggers a refresh; every other event and resource type is
     * ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrievedRemoteResource -> when (event.resourceType) {
                RemoteResourceType.Reward -> {
                    refreshSubject.c(true)
                }
                else -> Unit
            }
            else -> Unit
        }
    }

    /**
     * The sheet receives only the reward id and is shown through the child fragment manager, so it
     * belongs to this fragment.
     */
    override fun openRewardDetail(rewardItem: RewardListItem.RewardItem) {
        val reward = rewardItem.reward
        val sheet = RewardDetailSheet()
        val args = Bundle().apply { putInt("reward_id", reward.id) }
        sheet.arguments = args
        sheet.show(childFragmentManager, "REWARD")
    }

    override fun openUri(widget: TextView, uri: Uri) {
        // Links in the HTML text go to the host as an open-URL action in system mode instead of
        // being opened here.
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.OpenMode.SYSTEM)))
    }

    /**
     * Ranks statuses as available, used, expired, then completed, so a list of expired and
     * available rewards sorts with the available one first; equal statuses compare as 0.
     */
    class RewardStatusComparator: Comparator<Reward> {
        override fun compare(left: Reward, right: Reward): Int {
            fun RewardStatus.order(): Int {
                return when (this) {
                    RewardStatus.AVAILABLE -> 1
                    RewardStatus.USED -> 2
                    RewardStatus.EXPIRED -> 3
                    RewardStatus.COMPLETED -> 4
                }
            }
            return left.status.order().compareTo(right.status.order())
        }

    }

}
