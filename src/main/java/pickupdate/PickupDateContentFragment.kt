/*
 * Shows one page of the pickup-date picker as a vertical list, either of categories or of the
 * dates in one category. The page keeps no data of its own: each call to reloadList reads the
 * categories and dates lists held by the parent PickupDateDialogFragment and builds a new adapter
 * from them. The page's category comes from its arguments. A root page has no arguments and lists
 * categories. Clicks from the adapter come back through this page's StageDao methods and are
 * passed up to the parent.
 */
package pickupdate

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ConditionalDividerDecoration
import app.ui2.Labeled
import app.ui3.DialogPresenter
import app.ui3.getDividerDrawable
import app.ui3.getStringResource
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.PickupDateCategory
import com.galritro.app.R

class PickupDateContentFragment : Fragment(), Labeled, DialogPresenter, StageDao {

    private lateinit var recyclerView: RecyclerView
    private var category: PickupDateCategory? = null
    private var items: List<PickupDateListItem>? = null
    private var dialog: AlertDialog? = null

    override val currentDialog: AlertDialog?
        get() = dialog

    override fun showDialog(alertDialog: AlertDialog) {
        dialog = alertDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the page was created without arguments, which makes it the root page.
        category = arguments?.getParcelable("pickup_date_category")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pickup_date_content, container, false)
        recyclerView = view.findViewById(R.id.pickup_date_content_recycler_view)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(ConditionalDividerDecoration(view.context).apply {
                getDividerDrawable(view.context)?.let { setDrawable(it) }
            })
            setHasFixedSize(true)
            // Uses the height of the whole device display from system resources, not of this
            // window, so the list fills at least 95% of the screen.
            minimumHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.95).toInt()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadList()
    }

    /**
     * Does nothing when the parent is not a PickupDateDialogFragment, and the same holds for
     * selectDate below.
     */
    override fun selectCategory(category: PickupDateCategory) {
        (parentFragment as? PickupDateDialogFragment)?.selectCategory(category)
    }

    override fun selectDate(date: PickupDate) {
        (parentFragment as? PickupDateDialogFragment)?.selectDate(date)
    }

    fun reloadList() {
        // Without that parent there is no data, so the current adapter is left as it is.
        val callback = parentFragment as? PickupDateDialogFragment ?: return

        recyclerView.adapter = PickupDateAdapter(callback.run {
            val currentCategory = category
            // Categories are listed only on the root page and only once some are loaded. When the
            // parent's categories list is empty, the root page has a null category and lists the
            // dates whose category or code is null, since null == null. A category page lists only
            // the dates whose category code equals its own.
            when {
                categories.isNotEmpty() && currentCategory == null -> {
                    categories.map { PickupDateListItem.Category(it) }
                }
                else -> {
                    dates.filter { date -> date.category?.code == currentCategory?.code }
                        .map { PickupDateListItem.Date(it) }
                }
            }
        }, this)
    }

    override val title: String?
        get() = category?.title ?: context?.getStringResource("pickup_date_title")

    override val sortOrder: Int? = null

    companion object

    override fun isDateSelectable(date: PickupDate): Boolean {
        // Any date counts as not selectable unless the parent says otherwise.
        return (parentFragment as? PickupDateDialogFragment)?.isDateSelectable(date) ?: false
    }
}
