/*
 * Shows a grid of selectable choices grouped under headers, as one page of a reservation space.
 * Callers set it up with prepare, which stores the data in the arguments Bundle, and onAttach
 * copies it back into fields. onViewCreated counts the header and item runs into a GridIndexTable,
 * which drives both the span sizes and the spacing. Taps and selection-state lookups go to a
 * parent fragment that implements ChoiceFragmentListener, and reloadData redraws the grid after
 * the parent changes state.
 */
package com.solbevia.fespli.choice

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import app.binding3.FragmentChoiceBinding
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.reservation.space.ReservationSpaceContentFragment
import com.solbevia.fespli.view.GridIndexTable
import com.solbevia.fespli.view.SpaceItemDecoration
import com.solbevia.fespli.view.SpanSizeLookup

class ChoiceFragment : Fragment(), ChoiceRecyclerViewListener,
    ReservationSpaceContentFragment {

    companion object {
        const val TAG = "choices"
        const val CATEGORY_KEY = "category"
        const val TITLE_KEY = "title"
        const val VIEW_ITEMS_KEY = "view_items"
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Filled from arguments in onAttach, so it is null until then, or if prepare got null.
     */
    var category: Parcelable? = null
    private var title: String? = null
    private var viewItems: ArrayList<ChoiceViewItem> = arrayListOf()

    override fun contentTitle(): String? = title
    override fun contentIcon(): Image? = null

    /**
     * Must be called before the fragment attaches, because values reach the fields only in
     * onAttach; it returns this so that creating and setting up the fragment can be chained.
     */
    fun prepare(category: Parcelable?, title: String?, viewItems: ArrayList<ChoiceViewItem>): ChoiceFragment {
        val arguments = Bundle().apply {
            putParcelable(CATEGORY_KEY, category)
            putString(TITLE_KEY, title)
            putParcelableArrayList(VIEW_ITEMS_KEY, viewItems)
        }
        this.arguments = arguments
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        category = arguments?.getParcelable(CATEGORY_KEY)
        title = arguments?.getString(TITLE_KEY)
        // A missing list falls back to empty, which gives a grid with no rows.
        viewItems = arguments?.getParcelableArrayList(VIEW_ITEMS_KEY) ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<FragmentChoiceBinding>(inflater, R.layout.fragment_choice, container, false)
            .also {
                // If store is null, colors is bound as null.
                val state = store?.state
                it.colors = state?.colors
            }
        val root = binding.root
        recyclerView = root.findViewById(R.id.choice_recycler_view)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val c = view.context
        // Roughly one column per 100dp of screen width, at least two columns
        val col = maxOf(c.screenWidth() / c.dpToPx(100f).toInt(), 2)
        val table = GridIndexTable(col)
        // Counts the items since the last header, and each run goes to the table before the next
        // header, e.g. Header, Item, Item, Header, Item records a header, 2 items, a header and 1
        // item.
        var itemCount = 0
        for (i in viewItems.indices) {
            when (viewItems[i]) {
                is ChoiceViewItem.Header -> {
                    // A header at the start, or right after another header, has no run before it,
                    // so no empty group is added.
                    if (itemCount != 0) {
                        table.addItems(itemCount)
                    }
                    table.addHeader()
                    itemCount = 0
                }
                is ChoiceViewItem.Item -> {
                    itemCount++
                }
            }
        }
        // Adds the last run, which no later header closes.
        if (itemCount != 0) {
            table.addItems(itemCount)
        }
        val dp8 = c.dpToPx(8f).toInt()
        val g = GridLayoutManager(c, col).apply {
            spanSizeLookup = SpanSizeLookup(table)
        }
        recyclerView.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = g
            adapter = ChoiceAdapter(viewItems, this@ChoiceFragment)
            addItemDecoration(SpaceItemDecoration(dp8, dp8, dp8 * 2, 0, table))
        }
    }

    override fun onChoiceClick(item: ChoiceViewItem.Item) {
        (parentFragment as? ChoiceFragmentListener)?.onChoiceClick(this, item)
    }

    override fun choiceState(item: ChoiceViewItem.Item): ChoiceState {
        // Without a listener parent, every item is drawn as unselected.
        return (parentFragment as? ChoiceFragmentListener)?.choiceState(this, item) ?: ChoiceState.UNSELECTED
    }

    /**
     * Makes the cells ask choiceState again after a selection change; it only works once
     * onCreateView has set recyclerView.
     */
    fun reloadData() {
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
