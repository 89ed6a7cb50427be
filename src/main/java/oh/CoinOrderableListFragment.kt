/*
 * Shows the coins a user can order and opens a payment screen when one is picked. On view creation
 * it wires a CoinOrderableAdapter to the shared listItems list and subscribes to store events.
 * When the store holds an api, it also fetches orderables together with their categories. Fetch
 * results set orderables and category, and rebuildList turns them, plus the user's coin balance,
 * into a header row and cell rows before notifying the adapter. Navigation requests go to a parent
 * NavigationDialog when there is one, and otherwise into this fragment's own container.
 */
package oh

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui4.applyToolbarStyle
import app.ui4.configureTitle
import app.ui2.Labeled
import app.ui2.MenuHost
import app.ui2.NavigationDialog
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import com.solbevia.fespli.model.CoinOrderable
import com.solbevia.fespli.model.CoinOrderableCategory
import com.galritro.app.R
import app.binding.UrlLink
import io.reactivex.disposables.Disposable
import j.MenuCallback
import app.valtalix.CoinOrderPaymentFragment
import nr.Logger
import app.ui3.addChildFragment
import app.ui3.applySchedulers
import app.ui3.getDividerDrawable
import app.ui3.getStringResource
import app.ui3.setWindowBackground
import app.ui3.store
import store.Store
import app.api2.Action
import app.api2.AppEvent

class CoinOrderableListFragment : Fragment(), MenuHost, Labeled, AnalyticsEvent, HtmlTextHost {
    lateinit var recyclerView: RecyclerView
    /**
     * Store subscription that handles AppEvents; it is released in onDestroyView.
     */
    private var disposable: Store.Subscription2? = null
    private var presenter: HtmlTextRenderer? = null
    private var category: CoinOrderableCategory? = null
    private var orderables: List<CoinOrderable> = emptyList()
    /**
     * Passed by reference to the adapter, so rebuildList changes this list in place rather than
     * replacing it.
     */
    private val listItems = ArrayList<ListItem>()
    private var subscription: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_coin_orderable_list, container, false)

        if (activity == null) {
            return view
        }
        recyclerView = view.findViewById(R.id.coin_orderable_recycler_view)
        recyclerView.setWindowBackground()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.unsubscribe()
        disposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = view.context
        // Exposed through htmlRenderer for the HTML text that the adapter sets on this host.
        presenter = HtmlTextRenderer(ctx, this@CoinOrderableListFragment)

        // Drops any earlier subscription so that a recreated view does not leave two listeners
        // rebuilding the list.
        disposable?.unsubscribe()
        disposable = store?.subscribe { event: AppEvent, _ ->
            when (event) {
                // An Exported event rebuilds the rows from the current store state, so a changed
                // coin balance in that state is shown.
                AppEvent.Exported -> rebuildList()
                else -> {
                }
            }
        }

        val lm = LinearLayoutManager(ctx)
        val ad = CoinOrderableAdapter(listItems, this, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = lm
        recyclerView.adapter = ad
        val decoration = ConditionalDividerDecoration(ctx)
        ctx.getDividerDrawable()?.let { decoration.setDrawable(it) }
        recyclerView.addItemDecoration(decoration)

        val currState = this.store?.state
        val api = currState?.api
        if (api != null) {
            subscription?.dispose()
            subscription =
                api.mediaApi.fetchCoinOrderables().applySchedulers().subscribe(
                    { apiRes ->
                        val listItems = CoinOrderableCategory.fromIncludedData(apiRes.included.orEmpty())
                        val copied = ArrayList<CoinOrderable>()
                        val data = apiRes.data
                        // Keep only orderables whose category is among the included categories
                        data.forEach { cell ->
                            val catId = cell.relationships?.category?.data?.id
                            // Category ids arrive as strings and are parsed to Int before
                            // comparing. For example, a catId of "3" matches the included category
                            // with id 3, and an orderable whose id matches no category is dropped.
                            val catListItems = listItems.find { catId?.toIntOrNull() == it.id }
                            if (catListItems != null) {
                                val item = CoinOrderable(cell, catListItems)
                                copied.add(item)
                            }
                        }
                        this.orderables = copied
                        // Only the first included category is kept, and its description fills the
                        // header.
                        this.category = CoinOrderableCategory.fromIncludedData(apiRes.included.orEmpty()).firstOrNull()
                        rebuildList()
                    },
                    {
                        // On failure the list keeps whatever rows it already has.
                        Logger.log("Failed to fetch reservation $it")
                    }
                )
            store?.dispatch(Action.Decline)
        }

        // Builds the rows at once; on a first creation that means a header with a null description
        // and no cells until the fetch succeeds.
        rebuildList()
    }

    override fun onOrderableClick(orderable: CoinOrderable) {
        val fragment = CoinOrderPaymentFragment()
        val args = Bundle()
        args.putParcelable("coin_orderable", orderable)
        fragment.arguments = args
        // Routed through onTagSelected so the payment screen opens in the parent dialog when there
        // is one.
        onTagSelected(fragment, "coin_order_payment")
    }

    override val htmlRenderer: HtmlTextRenderer?
        get() = presenter

    override val title: String?
        get() = context?.getStringResource("coin_order_title")

    override val sortOrder: Int?
        get() = null

    override fun initToolbar(toolbar: Toolbar?, menu: MenuCallback?, menuInflater: LayoutInflater?) {
        activity?.invalidateOptionsMenu()
        val containerFragment =
            childFragmentManager.findFragmentById(R.id.coin_orderable_container)
        val titleLabeled = containerFragment as? Labeled
        // A Labeled fragment in the child container supplies the title; otherwise this fragment's
        // own title is used.
        menu.configureTitle(titleLabeled?.title ?: title)
        menu.applyToolbarStyle(toolbar)
    }

    override fun onImagesLoaded() {
        // rebuildList always puts the header at position 0, and it is the row with HTML content,
        // so only that row is rebound once images have loaded.
        recyclerView.adapter?.notifyItemChanged(0)
    }

    override fun onTagSelected(fragment: Fragment?, tag: String) {
        when (val pf = parentFragment) {
            is NavigationDialog -> pf.onTagSelected(fragment, tag)
            else -> {
                addChildFragment(this, R.id.coin_orderable_container, fragment, tag)
            }
        }
    }

    fun rebuildList() {
        // Without a store or a state, the list is left unchanged.
        val host = this@CoinOrderableListFragment.store ?: return
        val currState = host.state ?: return

        // A missing balance is shown as 0.
        val coinQuantity = currState.primaryUser.coinQuantity ?: 0

        listItems.clear()
        listItems.add(
            ListItem.Header(
                coinQuantity,
                category?.description
            )
        )
        listItems.addAll(orderables.map { ListItem.Cell(it) })
        // Uses a full refresh because the row count can change between rebuilds.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        val target = UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)
        // A link in the HTML description is opened by dispatching an OpenUrl action with the
        // SYSTEM link type.
        store?.dispatch(Action.OpenUrl(target))
    }

    companion object {
    }
}
