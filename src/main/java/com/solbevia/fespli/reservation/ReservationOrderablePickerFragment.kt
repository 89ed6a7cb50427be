/*
 * Shows a bottom sheet listing orderable entries and passes the one the user taps back to the
 * parent fragment. onCreateView inflates the bound layout, applies the store's colors and wires
 * the toolbar menu to dismiss. onViewCreated then asks the parent, through
 * ReservationOrderablePickerListener, for its rows. Both the rows and the click target come from
 * parentFragment, so the sheet must be shown from the child fragment manager of a fragment
 * implementing that interface; otherwise it stays empty and ignores taps.
 */
package com.solbevia.fespli.reservation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentReservationOrderablePickerBinding
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.view.HidableDividerItemDecoration

class ReservationOrderablePickerFragment : BottomSheetDialogFragment(), ReservationDetailRecyclerViewListener {

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentReservationOrderablePickerBinding>(
            inflater,
            R.layout.fragment_reservation_orderable_picker,
            container,
            false
        )
        // With no store or no state, colors stays null and the binding receives null.
        val colors = store?.state?.colors
        binding.colors = colors

        val root = binding.root
        toolbar = root.findViewById(R.id.reservation_orderable_picker_toolbar)
        toolbar.title = context?.getString(R.string.reservation_batch_unselected)
        toolbar.inflateMenu(R.menu.dialog)
        // Any menu item dismisses the sheet, and the lambda returns true to mark the click as
        // handled.
        toolbar.setOnMenuItemClickListener {
            dismiss()
            true
        }
        recyclerView = root.findViewById(R.id.reservation_orderable_picker_recycler_view)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to an empty list when the parent does not implement the listener.
        val orderableItems = (parentFragment as? ReservationOrderablePickerListener)
            ?.orderableItems() ?: emptyList()

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = ReservationDetailAdapter(
            items = orderableItems,
            listener = this,
            simpleHtmlable = null
        )
        val itemDecoration = HidableDividerItemDecoration(view.context, LinearLayoutManager.VERTICAL)
        // The divider drawable is set only when it resolves; otherwise the decoration is added
        // without a drawable set here.
        view.context.getDrawableWithCompat(R.drawable.divider)?.let {
            itemDecoration.setDrawable(it)
        }
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    /**
     * This does not dismiss the sheet; closing it after a pick is left to the parent, which
     * receives this fragment.
     */
    override fun onOrderableClick(orderable: ReservationOrderable) {
        val fragment = (parentFragment as? ReservationOrderablePickerListener)
        fragment?.onReservationOrderableSelect(this, orderable)
    }

    companion object {
        const val TAG = "reservation_orderable_picker"
    }
}
