/*
 * Hosts the navigation dialog for choosing a pickup date and owns the categories and dates lists
 * that every content page reads. Creating the view pushes an empty root page. The view then starts
 * one fetch, whose result handler fills both lists and reloads the visible page, and whose error
 * handler shows an error dialog. Choosing a category pushes a new page for that category, while
 * choosing a date, and asking whether a date can be chosen, go on to a parent that implements
 * AnalyticsEvent.
 */
package pickupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.analytics.Analytics
import app.api2.AppState
import app.ui2.NavigationDialog
import app.ui3.DialogPresenter
import app.ui3.applySchedulers
import app.ui3.getHostInterface
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.PickupDateCategory

class PickupDateDialogFragment : NavigationDialog(), StageDao, DialogPresenter {

    var categories: List<PickupDateCategory> = emptyList()
    var dates: List<PickupDate> = emptyList()
    private var dialog: AlertDialog? = null

    override val currentDialog: AlertDialog?
        get() = dialog

    override fun showDialog(alertDialog: AlertDialog) {
        dialog = alertDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // The root page is pushed before the fetch below finishes, so it first shows an empty
            // list until the result handler reloads it.
            onTagSelected(PickupDateContentFragment(), "pickup_date")
            NavigationDialog.applyScreenHeight(this)
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.onStart(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fetch starts only when the host state is an AppState with an api. Otherwise both
        // lists stay empty.
        super.onViewCreated(view, savedInstanceState)
        (getHostInterface(this)?.state as AppState?)?.api?.let { api ->
            applySchedulers(api.pickupDates.fetch()).subscribe(
                PickupDateResultHandler(this),
                PickupDateErrorHandler(this)
            )
        }
    }

    override fun selectCategory(category: PickupDateCategory) {
        // The category is passed as a parcelable under the same key that the content page reads in
        // onAttach, and category.tag becomes the page tag.
        onTagSelected(PickupDateContentFragment().apply {
            arguments = Bundle().apply {
                putParcelable("pickup_date_category", category)
            }
        }, category.tag)
    }

    /**
     * Does nothing unless the parent fragment implements AnalyticsEvent.
     */
    override fun selectDate(date: PickupDate) {
        (parentFragment as? AnalyticsEvent)?.onDateSelected(this, date)
    }

    companion object

    override fun isDateSelectable(date: PickupDate): Boolean {
        return (parentFragment as? AnalyticsEvent)?.isDateSelectable(date) ?: false
    }
}
