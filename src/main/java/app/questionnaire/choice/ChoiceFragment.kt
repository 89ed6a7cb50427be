/*
 * Shows one page of choices as a grid: onAttach reads the category, title and items that
 * withArguments packed into the arguments, and onViewCreated sizes the grid and hands the items to
 * ChoiceAdapter. Clicks and selection states are delegated to the parent fragment when it is a
 * ChoiceHost; without one, clicks are dropped and every entry reads as unselected. withArguments
 * has to run before the fragment attaches, or the grid starts empty.
 */
package app.questionnaire.choice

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
import app.api2.AppState
import app.binding3.FragmentChoiceBinding
import app.home.GridSpacingDecoration
import app.home.GridSpanSizeLookup
import app.home.ToggleItemTable
import app.reservation.spaceorder.DialogOwner
import app.ui3.dpToPx
import app.ui3.getStoreInterface
import com.solbevia.fespli.model.Image
import com.galritro.app.R
import kotlin.math.max

class ChoiceFragment : Fragment(), ChoiceListener, DialogOwner {
    private lateinit var recyclerView: RecyclerView
    private var title: String? = null
    private var category: Parcelable? = null
    private var viewItems: ArrayList<ChoiceItem> = arrayListOf()

    override fun onItemClick(item: ChoiceItem.ItemEntry) {
        (parentFragment as? ChoiceHost)?.onChoiceItemClicked(this, item)
    }

    /**
     * Falls back to UNSELECTED whenever the parent fragment is not a ChoiceHost.
     */
    override fun getSelectionState(item: ChoiceItem.ItemEntry): SelectionState =
        (parentFragment as? ChoiceHost)?.getChoiceSelectionState(this, item) ?: SelectionState.UNSELECTED

    override fun getTitle(): String? = title

    override fun onAttach(context: Context) {
        super.onAttach(context)
        category = arguments?.getParcelable("category")
        title = arguments?.getString("title")
        // Missing arguments leave the list empty, which yields an empty grid and an empty toggle
        // table.
        viewItems = arguments?.getParcelableArrayList("view_items") ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val b = DataBindingUtil.inflate<FragmentChoiceBinding>(inflater, R.layout.fragment_choice, container, false)
        b.setColors((getStoreInterface()?.state as? AppState)?.colors)

        recyclerView = b.root.findViewById(R.id.choice_recycler_view)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val defaultSpanCount = 2
        val columnWidthDp = 108f
        val paddingDp = 8f

        val maxGridWidthPx = context.resources.displayMetrics.widthPixels
        val columnWidthPx = columnWidthDp.dpToPx(context)
        // Never fewer than two columns. Example: a 1080 px wide screen with 108 dp at 3 px per dp
        // (324 px) gives 1080 / 324 = 3 columns; a 600 px screen gives 1, which is raised to 2.
        val gridSpanCount = max(maxGridWidthPx / columnWidthPx.toInt(), defaultSpanCount)
        val paddingPx = paddingDp.dpToPx(context)

        // Headers take a full row; consecutive items are grouped between them
        val toggleTable = ToggleItemTable(gridSpanCount)
        // Counts the run of entries since the last header. Example: [H, I, I, I, H, I] adds a
        // single, a group of 3, a single and a group of 1; a header with no entries before it adds
        // no empty group.
        var itemCount = 0
        viewItems.forEach {
            when (it) {
                is ChoiceItem.HeaderItem -> {
                    if (itemCount != 0) toggleTable.addGroup(itemCount)
                    itemCount = 0
                    toggleTable.addSingleItem()
                }
                is ChoiceItem.ItemEntry -> itemCount += 1
            }
        }
        // Closes the trailing run of entries that no header follows.
        if (itemCount != 0) toggleTable.addGroup(itemCount)

        recyclerView.apply {
            layoutManager = GridLayoutManager(context, gridSpanCount).apply {
                // The span lookup and the spacing decoration read this same table, so both see the
                // same header and group layout.
                spanSizeLookup = GridSpanSizeLookup(toggleTable)
            }
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            // The fragment itself is the adapter's listener, routing clicks and state queries on
            // to its parent.
            adapter = ChoiceAdapter(viewItems, this@ChoiceFragment)
            addItemDecoration(
                GridSpacingDecoration(
                    paddingPx.toInt(),
                    paddingPx.toInt(),
                    paddingPx.toInt() * 2,
                    0,
                    toggleTable,
                ),
            )
        }
    }

    override fun getImage(): Image? = null

    /**
     * The keys must match the ones read back in onAttach.
     */
    fun withArguments(category: Parcelable?, title: String?, viewItems: ArrayList<ChoiceItem>) {
        arguments = Bundle().apply {
            putParcelable("category", category)
            putString("title", title)
            putParcelableArrayList("view_items", viewItems)
        }
    }
}
