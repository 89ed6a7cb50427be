/*
 * Hosts the product list screen: it inflates a swipe-to-refresh layout with a RecyclerView, builds
 * rows from ProductRepository and acts as the HtmlTextHost for the header's HTML message.
 * onViewCreated subscribes to host events, wires the adapter over the shared items list, fills it
 * once and asks the repository to reload. The first fill and each AppEvent.Cleared event rebuild
 * the rows through reloadItems. The subscription is made for each view and released in
 * onDestroyView.
 */
package app.productlist

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppEvent
import app.binding.UrlLink
import app.binding3.FragmentProductListBinding
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.HtmlTextViewHelper
import app.velsarix.ProductRepository
import app.ui2.Labeled
import app.ui3.getColorByName
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getStringByName
import com.galritro.app.R
import store.Store

class ProductListFragment : Fragment(), HtmlTextHost, SwipeRefreshLayout.OnRefreshListener, Labeled {
    override val sortOrder: Int? = null

    companion object {
        private const val DEFAULT_COLOR = Color.TRANSPARENT
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var subscription: Store.Subscription2? = null
    private var htmlLinkHandler: HtmlTextRenderer? = null
    private val items = ArrayList<ProductListItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_product_list, container, false)
        binding as FragmentProductListBinding

        val state = getHostInterface()?.state()
        val colors = state?.colors
        binding.setColors(colors)

        val view = binding.root

        if (activity == null) {
            return view
        }

        recyclerView = view.findViewById(R.id.product_list_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.product_list_swipe_refresh_layout)
        // Falls back to transparent when the colorPrimary lookup gives null; the same color is
        // passed three times so the refresh spinner shows a single color.
        val color = view.context.getColorByName("colorPrimary") ?: DEFAULT_COLOR
        swipeRefreshLayout.setColorSchemeColors(color, color, color)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first so a re-created view never leaves two listeners
        // reloading the list.
        subscription?.unsubscribe()
        subscription = getHostInterface()?.subscribe { event, _ ->
            if (event is AppEvent.Cleared) {
                reloadItems()
            }
        }

        htmlLinkHandler = HtmlTextRenderer(requireContext(), this)

        val linearLayoutManager = LinearLayoutManager(view.context)
        recyclerView.setHasFixedSize(false)
        val adapter = ProductListAdapter(items, this)
        recyclerView.context.getDividerDrawable()?.let { drawable ->
            recyclerView.addItemDecoration(ConditionalDividerDecoration(recyclerView.context).apply {
                divider = drawable
            })
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)

        // Shows whatever the repository already holds before asking it to reload.
        reloadItems()

        ProductRepository.reload()
    }

    fun reloadItems() {
        // Clears and refills the same list the adapter reads, so the adapter needs no new list;
        // the header goes first so it sits at position 0. For example, a non-empty message and
        // three products give four rows, with the header at 0 and the cells at 1 to 3.
        items.clear()
        val header = getStringByName("product_list_photo_message")
        if (!header.isNullOrEmpty()) {
            items.add(ProductListItem.Header(header))
        }
        items.addAll(ProductRepository.details.map { p ->
            ProductListItem.Cell(p)
        })
        // Notifies the whole list, since rows may be added or removed by a reload.
        recyclerView.adapter?.notifyDataSetChanged()
        // The swipe spinner started by onRefresh is switched off only here.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun setHtmlText(htmlTextView: TextView, htmlText: String) {
        HtmlTextViewHelper.setupLinks(this, htmlTextView, htmlText)
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? = htmlLinkHandler

    override fun getTitle(): String? = getStringByName("product_list_photo_title")

    /**
     * returns the available width within which the view's content should
     * render
     */
    override fun getAvailableWidth(htmlTextView: TextView): Int {
        return HtmlTextViewHelper.getAvailableWidth(htmlTextView)
    }

    /**
     * Used by the adapter to render the header message.
     */
    override fun setLinkText(htmlTextView: TextView, htmlText: String) {
        HtmlTextViewHelper.setHtml(this, htmlTextView, htmlText)
    }

    override fun onRefresh() {
        // Starts a repository reload; the spinner keeps spinning until reloadItems runs.
        ProductRepository.reload()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links open through the host's dispatch as SYSTEM links.
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    // Embedded Images
    override fun onImagesLoaded() {
        // Refreshes position 0, where the header sits when one was added, so the rebound header
        // can show its loaded images.
        recyclerView.adapter?.notifyItemChanged(0)
    }
}
