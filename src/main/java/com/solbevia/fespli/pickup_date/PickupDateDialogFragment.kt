/*
 * Shows pickup dates in a bottom-sheet dialog, fetching them from the store's API each time the
 * view is created and showing one pager tab per category. onCreateView inflates the bound layout
 * with the store's colors and looks up the toolbar, pager and progress container. onViewCreated
 * sets up the toolbar and starts the fetch. A successful response replaces the dates and
 * categories, then reloadData hides the progress container and rebuilds the pager and its tabs.
 * The subscription lives until onDestroyView, and selection events and checks are passed on to a
 * parent fragment that implements PickupDateDialogListener.
 */
package com.solbevia.fespli.pickup_date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentPickupDateDialogBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.measureText
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.PickupDateCategory
import com.solbevia.fespli.view.TabItemView

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import kotlin.math.max

class PickupDateDialogFragment : BottomSheetDialogFragment(), AlertDialogFragment {
    private lateinit var toolbar : Toolbar
    private lateinit var pager : ViewPager
    /**
     * Replaced as a whole by each successful response, using the same response as categories.
     */
    var pickupDates: List<PickupDate> = emptyList()
    private lateinit var progressContainer: FrameLayout
    override var progressDialog: AlertDialog? = null
    /**
     * Sets both the page count and the tab count, and tab i is drawn from categories[i].
     */
    private var categories: List<PickupDateCategory> = emptyList()
    private lateinit var adapter: PickupDateFragmentStatePagerAdapter
    /**
     * The fetch in progress, disposed before a new fetch starts and when the view is destroyed.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<FragmentPickupDateDialogBinding>(inflater, R.layout.fragment_pickup_date_dialog, container, false).apply {
            colors = store?.state?.colors
            executePendingBindings()
        }.root.apply {
            toolbar = findViewById(R.id.pickup_date_dialog_toolbar)
            if (activity == null) return@apply
            pager = findViewById(R.id.pickup_date_dialog_view_pager)
            progressContainer = findViewById(R.id.pickup_date_dialog_progress_container)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.apply {
            title = view.context.getStringByName("pickup_date_title")
            inflateMenu(R.menu.dialog)
            // Any menu item dismisses the dialog, and returning true marks the click as handled.
            setOnMenuItemClickListener {
                dismiss()
                true
            }
        }
        // Fetching starts every time the view is created; the returned Disposable is kept until
        // the view is destroyed.
        disposable?.dispose()
        disposable = retrievePickupDates()
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    fun retrievePickupDates(): Disposable {
        // Without a store or API nothing is fetched, so reloadData never runs and the progress
        // container stays visible.
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        // On success, dates and categories are parsed from the same response before the pager is
        // rebuilt; on failure, showError receives the fragment's context.
        return api.pickupDateApi.retrievePickupDates().forApi().subscribe({ response ->
            pickupDates = PickupDate.fromResponse(response)
            categories =  PickupDateCategory.fromResponse(response)
            reloadData()
        }, { err ->
            showError(requireContext(), null, err)
        })
    }

    fun reloadData() {
        progressContainer.gone()
        prepareViewPager(requireView())
    }

    private fun prepareViewPager(v: View) {
        val context = context ?: return
        // A new adapter is made on every reload, and childFragmentManager nests its pages inside
        // this dialog.
        adapter = PickupDateFragmentStatePagerAdapter(childFragmentManager, categories)
        // Setting the limit to the number of categories keeps every page's fragment in memory, so
        // switching tabs does not rebuild pages.
        pager.offscreenPageLimit = categories.size
        pager.adapter = adapter
        v.findViewById<TabLayout>(R.id.pickup_date_dialog_tab_layout).apply {
            // Creates one tab per adapter page, titled from getPageTitle, and the custom views set
            // below then replace how each tab looks.
            setupWithViewPager(pager)
            tabMode = TabLayout.MODE_AUTO
            tabGravity = TabLayout.GRAVITY_FILL
            // Skips custom tab views when there are no tabs, which also avoids dividing by zero in
            // the next line.
            if (tabCount == 0) return@apply

            // each tab gets at least an equal share of the screen, widened to fit its text
            val tabWidth = context.screenWidth() / tabCount
            val minTabWidth = context.dpToPx(24f)
            repeat(tabCount) { i ->
                val category = categories[i]
                getTabAt(i)?.customView = TabItemView(context).apply {
                    val subtitle = category.subtitle ?: ""
                    val title = category.title ?: ""
                    // Example: with a 1080 px screen and 3 tabs, tabWidth is 360. A title
                    // measuring 300 px plus a minTabWidth of 72 px gives 372, and with no subtitle
                    // column the tab is 372 px wide.
                    val textWidth = context.measureText(title, 17f).toInt() + minTabWidth.toInt()
                    // The subtitle's width is added only when the view's needsSubtileWidth()
                    // returns true, and counts as 0 otherwise.
                    val subtitleColumnWidth = if (needsSubtileWidth()) context.measureText(subtitle, 9f).toInt() else 0
                    layoutParams = ViewGroup.LayoutParams(
                            max(tabWidth,
                                    (textWidth.toLong() + subtitleColumnWidth).toInt()),
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Gives the custom view the TabLayout's own text color state list, so selected
                    // and unselected tabs match the standard tab colors.
                    setTextColors(tabTextColors!!)
                    update(title, subtitle)
                }
            }
        }
    }

    fun onSelectPickupDate(pickupDate: PickupDate) {
        (parentFragment as? PickupDateDialogListener)?.onSelectPickupDate(this, pickupDate)
    }

    fun isPickupDateSelected(pickupDate: PickupDate): Boolean {
        // Returns false if no listening parent fragment is found.
        return (parentFragment as? PickupDateDialogListener)?.isPickupDateSelected(pickupDate) ?: false
    }

    companion object {
        const val TAG = "pickup_date"
    }
}
