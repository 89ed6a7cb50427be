/*
 * Shows help items from the store grouped under their categories and keeps them current through
 * pull-to-refresh and store events. Categories are chosen from the arguments when the fragment
 * attaches. onCreateView then builds the rows from the current state and requests a help update.
 * The fragment is subscribed to the store from onViewCreated until onDestroyView. During that time
 * render rebuilds the rows when help loads and stops the spinner when a help retrieval event
 * arrives. Tapping an item opens a HelpFragment inside the parent navigation fragment.
 */
package com.solbevia.fespli.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentHelpListBinding
import com.solbevia.fespli.extension.divider
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.HelpCategory
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.HelpUpdater
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.HidableDividerItemDecoration

class HelpListFragment : Fragment(), HasActionBar, HelpClickListener, SwipeRefreshLayout.OnRefreshListener {
    override fun actionBarTitle(): String? {
        // A single category gives the bar its title; with no categories or several, the localized
        // help_title string is used.
        return if(categories.size == 1){
            categories.first().title
        }else{
            getStringByName("help_title")
        }
    }

    companion object {
        const val TAG = "help_list"
        const val CATEGORY_NAMES_KEY = "category_names"
    }

    fun prepare(categoryNames: ArrayList<String>): HelpListFragment = this.apply {
        arguments = Bundle().apply {
            putStringArrayList(CATEGORY_NAMES_KEY, categoryNames)
        }
    }

    /**
     * selectCategories sets this, and actionBarTitle and reloadItems both read it, so the title
     * and the rows follow the same selection.
     */
    var categories = listOf<HelpCategory>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Only the first adapter receives this list; reloadItems builds its own list and replaces the
     * adapter.
     */
    private val items: ArrayList<HelpListRecyclerViewItem> = arrayListOf()
    private var subscription: Subscription? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        selectCategories()
    }

    /**
     * Picks the categories from the store: when the fragment attaches, and again once help loads
     * (a link can open this list before the first sync).
     */
    private fun selectCategories() {
        val categoryNames = arguments?.getStringArrayList(CATEGORY_NAMES_KEY) ?: arrayListOf()
        val allCategories = store?.state?.help?.categories ?: listOf()
        // Without explicit names, only categories with a positive priority are listed
        categories = if(categoryNames.isEmpty()){
            allCategories.filter{
                it.priority > 0
            }
        }else {
            allCategories.filter { categoryNames.contains(it.name) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentHelpListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_list, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root

        recyclerView = view.findViewById(R.id.help_list_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        viewAdapter = HelpListAdapter(items, this)
        recyclerView.apply {
            setHasFixedSize(true)
            context.divider?.let {
                val mDividerItemDecoration = HidableDividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                    setDrawable(it)
                }
                addItemDecoration(mDividerItemDecoration)
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // If the color lookup returns null, 0 is used for all three spinner colors.
        val colorAccent = view.context.getColorByName("colorPrimary") ?: 0

        swipeRefreshLayout = view.findViewById(R.id.help_list_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(colorAccent, colorAccent, colorAccent)
        reloadItems()
        // An update is requested every time the view is created, not only on pull-to-refresh.
        refresh()
        return view
    }
    private fun refresh(){
        HelpUpdater.update(true)
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped first, so a recreated view does not receive each
        // event twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * This runs only while subscribed, between onViewCreated and onDestroyView, so the lateinit
     * views are already set.
     */
    private fun render(event: AppEvent, state: AppState) {
        when(event){
            is AppEvent.RetrieveRemoteResource -> {
                if(event.resourceType == RemoteResourceType.HELP) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            is AppEvent.HelpLoaded -> {
                // The order matters: reloadItems reads the categories field, so the new selection
                // must be in place first.
                selectCategories()
                reloadItems()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        swipeRefreshLayout.setOnRefreshListener(null)
        // Unsubscribing here stops render from touching views that are being destroyed.
        subscription?.unsubscribe()
        subscription = null
    }

    private fun reloadItems() {
        // If help has not loaded, nothing is rebuilt and the current adapter stays in place.
        val help = store?.state?.help ?: return
        val items = arrayListOf<HelpListRecyclerViewItem>()
        // Example: category A with items a1 and a2 plus category B with b1 gives the rows blank,
        // A, a1, a2, blank, B, b1, blank. A lone category A gives blank, a1, a2, blank, because
        // its title already appears in the action bar.
        categories.forEach {
            category ->
            items.add(HelpListRecyclerViewItem.Header(""))
            if(categories.size != 1) {
                items.add(HelpListRecyclerViewItem.Header(category.title))
            }
            // Items are matched to the category by id and keep their order from the store.
            help.items.filter { it.category?.id == category.id }.forEach {
                items.add(HelpListRecyclerViewItem.Item(it))
            }
        }
        items.add(HelpListRecyclerViewItem.Header(""))
        // Each rebuild assigns a new adapter rather than notifying the existing one.
        recyclerView.adapter = HelpListAdapter(items, this)
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * If the parent is not a NavigationableFragment, the tap does nothing.
     */
    override fun onHelpClick(item: HelpListRecyclerViewItem.Item) {
        (parentFragment as? NavigationableFragment)?.addChildFragment(HelpFragment().prepare(item.help), "help")
    }
}
