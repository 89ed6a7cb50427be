/*
 * Shows VelsaRix.products as a pull-to-refresh list, with an optional message above it.
 * onViewCreated subscribes render to the store, attaches an adapter over the shared items list,
 * fills that list and calls VelsaRix.retrieveProducts. A VelsaRixUpdated event makes reloadData
 * rebuild items, redraw the list and stop the spinner. The store subscription lasts from
 * onViewCreated until onDestroyView.
 */
package com.solbevia.fespli.product

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentProductListBinding
import com.solbevia.fespli.extension.divider
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.photo.VelsaRix
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

class ProductListFragment : Fragment(), SimpleHtmlable,
        SwipeRefreshLayout.OnRefreshListener, HasActionBar {

    private var subscription: Subscription? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    override var simpleHtml: SimpleHtml? = null
    val items: ArrayList<ProductListItem> = arrayListOf()

    override fun actionBarTitle(): String? {
        return getStringByName("product_list_photo_title")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentProductListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, container, false)
        binding.colors = store?.state?.colors
        val rootView = binding.root

        activity ?: return rootView
        recyclerView = rootView.findViewById(R.id.product_list_recycler_view)
        swipeRefreshLayout = rootView.findViewById(R.id.product_list_swipe_refresh_layout)
        // Falls back to 0 when the named color is not found, and uses that one color for all three
        // spinner colors.
        val color = rootView.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(color, color, color)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so this fragment registers render at most once.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        simpleHtml = SimpleHtml(requireContext(), this)
        val layoutManager = LinearLayoutManager(view.context)
        // The adapter reads the same items list that reloadData rebuilds, so a reload needs no new
        // adapter.
        val adapter = ProductListAdapter(items, this)

        recyclerView.setHasFixedSize(false)
        recyclerView.context.divider?.let {
            recyclerView.addItemDecoration(
                    HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
                        setDrawable(it)
                    }
            )
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener(this)

        // reloadData shows the products already held right away; refresh then requests new ones,
        // and their arrival comes back through render.
        reloadData()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null
    }

    internal fun render(event: AppEvent, state: AppState) {
        // Only VelsaRixUpdated triggers a reload; the state argument is not used.
        when (event) {
            is AppEvent.VelsaRixUpdated -> reloadData()
            else -> {}
        }
    }

    override fun onRefresh() {
        refresh()
    }

    fun refresh() {
        VelsaRix.retrieveProducts()
    }

    private fun reloadData() {
        items.clear()
        val message = getStringByName("product_list_photo_message")
        // The header is added only for a non-empty message, so a message with three products gives
        // four rows, and the cells start at position 1.
        if (!message.isNullOrEmpty()) {
            items.add(ProductListItem.Header(message))
        }
        items.addAll(VelsaRix.products.map {
            ProductListItem.Cell(it)
        })
        // The whole list is redrawn, since a reload may add or remove rows.
        recyclerView.adapter?.notifyDataSetChanged()
        // Stops the spinner on every reload, whether or not the user pulled to refresh.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun imageDownloaded() {
        // Row 0 is the header when a message exists; without one it is the first product cell.
        recyclerView.adapter?.notifyItemChanged(0)
    }

}
