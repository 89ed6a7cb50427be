/*
 * Lists the pickup dates of one category inside a parent PickupDateDialogFragment. prepare stores
 * the category in the arguments bundle and onAttach reads it back. onCreateView sets up the list
 * and onViewCreated fills it. The fragment keeps no selection of its own: it filters the parent's
 * pickupDates and forwards both the adapter's selection checks and its taps to the parent. If the
 * parent is not a PickupDateDialogFragment, no adapter is set, taps do nothing and every date
 * reads as unselected.
 */
package com.solbevia.fespli.pickup_date

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentPickupDateContentBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.PickupDateCategory
import com.solbevia.fespli.view.HidableDividerItemDecoration

class PickupDateContentFragment: Fragment(), AlertDialogFragment, PickupDateRecyclerViewListener {

    companion object {
        const val CATEGORY_KEY = "pickup_date_category"
    }

    private var category: PickupDateCategory? = null

    private var pickupDates: List<PickupDate> = emptyList()

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    override var progressDialog: AlertDialog? = null

    /**
     * Must be called before the fragment is attached, because onAttach reads these arguments.
     * Returns this so it can be chained at creation.
     */
    fun prepare(category: PickupDateCategory): PickupDateContentFragment {
        arguments = Bundle().apply {
            putParcelable(CATEGORY_KEY, category)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        category = arguments?.getParcelable(CATEGORY_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentPickupDateContentBinding>(inflater ,R.layout.fragment_pickup_date_content, container, false)
        binding.colors = this.store?.state?.colors
        val view = binding.root

        recyclerView = view.findViewById(R.id.pickup_date_content_recycler_view)
        layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        val divider = HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = view.context.getDivider()
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable)
        }
        recyclerView.addItemDecoration(divider)
        // Tells the RecyclerView that its own size does not change with the adapter's contents.
        recyclerView.setHasFixedSize(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reloadData()
    }

    /**
     * Replaces the adapter instead of notifying the old one. It needs recyclerView, which is
     * lateinit, so a call before onCreateView throws UninitializedPropertyAccessException.
     */
    fun reloadData() {
        val dialog = parentFragment as? PickupDateDialogFragment ?: return
        // Keeps the dates whose category id equals this fragment's. For example, a category with
        // id A keeps only dates whose category id is A. When category is null, only dates with a
        // null category or null id are kept, since null equals null.
        pickupDates = dialog.pickupDates.filter { it.category?.id == category?.id }
        recyclerView.adapter = PickupDateAdapter(pickupDates, this)
    }

    override fun onSelectPickupDate(pickupDate: PickupDate) {
        val dialog = parentFragment as? PickupDateDialogFragment
        dialog?.onSelectPickupDate(pickupDate)
    }

    override fun isPickupDateSelected(pickupDate: PickupDate): Boolean {
        val dialog = parentFragment as? PickupDateDialogFragment
        // Gives false when there is no parent dialog to ask.
        return dialog?.isPickupDateSelected(pickupDate) ?: false
    }
}
