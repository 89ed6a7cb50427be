/*
 * Shows a dialog that hosts a ReservationDetailFragment picker for one reservation, read from the
 * arguments. onCreateView pushes a picker with no category, and showCategory pushes one for the
 * chosen category. Item lookup and orderable selection go to the parent fragment if it is a
 * CategoryListener.
 */
package app.reservation

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.ui2.NavigationDialog
import app.ui3.getStringByName
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.ReservationOrderableCategory

class ReservationBatchSheet: NavigationDialog(), ReservationOrderableView {
    private var reservation: Reservation? = null
    private var festivalDate: FestivalDate? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The arguments are read in onAttach so they are ready before onCreateView; if
        // "reservation" is missing, the field stays null and no picker is pushed.
        reservation = arguments?.getParcelable("reservation")
        festivalDate = arguments?.getParcelable("festival_date")
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val baseView = super.onCreateView(inflater, container, savedInstanceState)
        // The field is copied to a local so it can be smart-cast after the null check.
        val reservation = reservation
        if (reservation != null) {
            val fragment = ReservationDetailFragment()
            fragment.initArguments(reservation, null,
                festivalDate, null)
            onTagSelected(fragment, "reservation_orderable_picker")
        }
        applyScreenHeight()
        return baseView
    }

    override fun getItems(category: ReservationOrderableCategory): List<ReservationItem> {
        // Without a CategoryListener parent the picker gets an empty list rather than failing.
        return (parentFragment as? CategoryListener)?.getItems(category) ?: emptyList()
    }

    /**
     * A null category falls back to the localized "reservation_batch_unselected" string.
     */
    override fun getCategoryTitle(category: ReservationOrderableCategory?) = category?.title
            ?: getStringByName("reservation_batch_unselected")

    override fun showCategory(category: ReservationOrderableCategory) {
        // The reservation is read again from the arguments rather than from the field; if it is
        // absent, the call returns without pushing anything.
        val reservation = arguments?.getParcelable<Reservation>("reservation") ?: return
        val fragment = ReservationDetailFragment()
        fragment.initArguments(reservation, null,
            festivalDate, category)
        onTagSelected(fragment, "reservation_orderable_picker")
    }

    /**
     * If the parent is not a CategoryListener, the selection is dropped silently.
     */
    override fun showOrderable(orderable: ReservationOrderable) {
        (parentFragment as? CategoryListener)?.onOrderableSelected(this, orderable)
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreen(this)
    }

    companion object
}
