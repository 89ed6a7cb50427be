/*
 * Shows a finished checkout as a vertical list of rows. The checkout is read from the fragment
 * arguments at attach time. Once the view exists, rebuildCells turns it into CheckoutCell rows in
 * the shared cells list that CellAdapter reads, and a store subscription repeats that rebuild on
 * every Exported event. This fragment is also the host for HTML text rendering and for taps on
 * links.
 */
package app.checkout2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppEvent
import app.api2.Action
import app.binding.UrlLink
import app.format.formatCoinCount
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.store.Store
import app.ui2.DeepLink
import app.ui2.MainActivity
import app.ui3.getDividerDrawable
import app.ui3.hostInterface
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.secondaryBackgroundColor
import com.solbevia.fespli.model.Checkout
import com.solbevia.fespli.model.Colors
import com.galritro.app.R
import java.text.SimpleDateFormat
import java.util.Locale

class CheckoutCompleteFragment: Fragment(),
                                HtmlTextHost,
                                DeepLink {
    private lateinit var recyclerView: RecyclerView
    private var subscription: Store.Subscription? = null
    private var renderer: HtmlTextRenderer? = null
    private var checkout: Checkout? = null
    /**
     * This is the same list instance handed to CellAdapter, and rebuildCells changes it in place,
     * so the adapter sees new rows without being replaced.
     */
    private val cells = arrayListOf<CheckoutCell>()

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return renderer
    }

    override fun getTitle(): String? {
        return context?.getStringResource("checkout_payment_title")
    }

    override fun getSortOrder() : Int? {
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The checkout is null when the arguments are missing or hold no "checkout" entry, and
        // rebuildCells then emits only the two dividers and the coin row.
        checkout = arguments?.getParcelable("checkout")
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        var v = inflater.inflate(R.layout.fragment_checkout_complete, container, false)
        if (activity == null) {
            return v
        }

        v.setBackgroundColor(Colors.secondaryBackgroundColor(v.context))
        recyclerView = v.findViewById(R.id.checkout_complete_recycler_view)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Ending the subscription here keeps later Exported events from calling rebuildCells after
        // the view is gone, since rebuildCells needs the context and the recycler view.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        renderer = HtmlTextRenderer(view.context, this)

        // Drops any subscription left from an earlier view before registering a new one, so at
        // most one listener is active.
        subscription?.unsubscribe()
        subscription = hostInterface?.subscribe { event, _ ->
            when (event) {
                AppEvent.Exported -> {
                    rebuildCells()
                }
                else -> {}
            }
        }

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = CellAdapter(cells, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        ConditionalDividerDecoration(view.context).also {
            getDividerDrawable(view.context)?.let { drawable -> it.setDrawable(drawable) }
            recyclerView.addItemDecoration(it)
        }

        // The initial fill runs after the adapter is assigned, so the change notification reaches
        // it.
        rebuildCells()

        (activity as? MainActivity)?.updateToolbarForFragment(null)
    }

    fun rebuildCells() {
        val context = requireContext()
        // Rows are rebuilt from scratch in a fixed order: divider, summary, four detail rows,
        // divider, then coin balance. With a checkout that is eight cells; without one it is
        // three.
        cells.clear()

        val divider = CheckoutCell.DividerCell
        cells.add(divider)

        checkout?.also {
            cells += CheckoutCell.Complete(it)

            context.getStringResource("checkout_ref_number").also { title ->
                val refNumber = it.refNumber ?: ""
                cells += CheckoutCell.Cell(title, null, refNumber, needsDivider = true)
            }
            context.getStringResource("checkout_orderable").also { title ->
                cells += CheckoutCell.Cell(title, null, it.orderable.title, needsDivider = true)
            }
            context.getStringResource("checkout_shop").also { title ->
                cells += CheckoutCell.Cell(title, null, it.shop.name, needsDivider = true)
            }
            context.getStringResource("checkout_created_at").also { title ->
                val locale = Locale.getDefault()
                // The skeleton only names the fields. The platform picks their order and
                // separators for the device locale, so the shown date need not read literally as
                // yyyy/MM/dd.
                val pattern = DateFormat.getBestDateTimePattern(locale, "yyyy/MM/dd HH:mm:ss")
                val formatter = SimpleDateFormat(pattern, locale)
                val date = formatter.format(it.createdAt)
                cells += CheckoutCell.Cell(title, null, date, needsDivider = false)
            }
        }

        cells.add(divider)

        // Falls back to 0 when there is no host, state or primary user, so the coin row is still
        // shown.
        val coins = hostInterface?.state?.primaryUser?.coins ?: 0
        cells += CheckoutCell.Cell(context.getStringResource("checkout_my_coins"),
                                   context.getNamedImage("coin_icon"),
                                   formatCoinCount(context, coins),
                                   needsDivider = false)

        recyclerView.adapter?.notifyItemRangeChanged(0, cells.size)
    }

    override fun onImagesLoaded() {
        // Images load asynchronously; every position is redrawn when they arrive.
        recyclerView.adapter?.notifyItemRangeChanged(0, cells.size)
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Taps on links in rendered HTML become an OpenUrl action dispatched to the host, with the
        // URI turned into a string and the SYSTEM open mode.
        hostInterface?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.OpenMode.SYSTEM)))
    }

    companion object {}
}
