/*
 * Shows a bottom sheet that lists the titles of reserved orders, where confirm opens the internal
 * "reservation" link through the store and close just dismisses. prepare stores the order list in
 * the arguments bundle, and onAttach reads it back into orders. onCreateView binds the three
 * views, and onViewCreated wires their clicks and fills the text. prepare must run before the
 * fragment is attached, or orders stays empty.
 */
package com.solbevia.fespli.reservation_result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction

class ReservationResultFragment :
    BottomSheetDialogFragment(),
    View.OnClickListener {

    companion object {
        const val RESERVATION_RESULT_ORDERS_KEY = "orders"
    }

    var orders: List<ReservationOrder> = listOf()

    lateinit var confirmButton: MaterialButton
    lateinit var closeButton: AppCompatImageButton
    lateinit var ordersTextView: TextView

    /**
     * Keeps the list in arguments, not only in a field, so it is read back in onAttach and
     * survives recreation; returns this so it can be chained when showing the sheet.
     */
    fun prepare(orders: ArrayList<ReservationOrder>): ReservationResultFragment {
        val bundle = Bundle().apply {
            putParcelableArrayList(RESERVATION_RESULT_ORDERS_KEY, orders)
        }
        arguments = bundle
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle or key gives an empty list, which shows an empty text.
        orders = arguments?.getParcelableArrayList(RESERVATION_RESULT_ORDERS_KEY) ?: listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_reservation_result, container, false)
        ordersTextView = view.findViewById(R.id.reservation_result_orders_text)
        confirmButton = view.findViewById(R.id.reservation_result_confirm_button)
        closeButton = view.findViewById(R.id.reservation_result_close_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)

        // Orders without an orderable or title are skipped, so titles "A", null, "B" show as "A,
        // B".
        ordersTextView.text = orders.mapNotNull { it.orderable?.title }.joinToString(", ")
    }

    override fun onClick(v: View?) {
        // A detached fragment ignores the click.
        val ctx = context ?: return
        when (v?.id) {
            R.id.reservation_result_confirm_button -> {
                // If no link can be built, nothing is dispatched and the sheet stays open.
                val link = URLLink.internalLink("reservation", ctx) ?: return
                store?.dispatch(AppAction.OpenUrl(link))
                dismiss()
            }
            R.id.reservation_result_close_button -> {
                dismiss()
            }
        }
    }
}
