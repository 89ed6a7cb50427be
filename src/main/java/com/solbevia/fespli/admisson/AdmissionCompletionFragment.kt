/*
 * Shows the admission completion screen as a list that the admission coordinator builds for one
 * customer and an optional festival date. prepare stores both in the arguments, and onAttach reads
 * them back. onCreateView inflates the layout and finds the list, and onViewCreated subscribes to
 * the store, attaches an adapter over the shared items list and loads it. reloadData refills that
 * list in place so the adapter, which holds the same list, sees the new rows, and onDestroyView
 * drops the store subscription and the disposables.
 */
package com.solbevia.fespli.admisson

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentAdmissionCompletionBinding
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.image_viewer.ImageViewerFragment
import com.solbevia.fespli.model.AdmissionCustomer
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import io.reactivex.disposables.CompositeDisposable

class AdmissionCompletionFragment : Fragment(),
    HasActionBar,
    AdmissionCompletionRecyclerViewListener {
    companion object {
        const val TAG = "COMPLETION"
        const val CUSTOMER_KEY = "customer"
        const val FESTIVAL_DATE_KEY = "festival_date"
    }

    private var disposable: CompositeDisposable? = null

    private var subscription: Subscription? = null
    private var customer: AdmissionCustomer? = null
    private var festivalDate: FestivalDate? = null
    private lateinit var recyclerView: RecyclerView

    /**
     * Shared by reference with the adapter; it is cleared and refilled, never replaced, so the
     * adapter always sees the current rows.
     */
    private val items: ArrayList<AdmissionCompletionItem> = arrayListOf()

    /**
     * Returns null when getApplication gives null.
     */
    fun getAdmissionCoordinator(): AdmissionCoordinator? {
        return getApplication()?.admissionCoordinator
    }

    /**
     * Must run before the fragment is attached, since onAttach is where these values are read; it
     * returns this so creation and setup can be chained.
     */
    fun prepare(customer: AdmissionCustomer, festivalDate: FestivalDate?): AdmissionCompletionFragment {
        arguments = Bundle().apply {
            putParcelable(CUSTOMER_KEY, customer)
            putParcelable(FESTIVAL_DATE_KEY, festivalDate)
        }
        return this
    }

    override fun actionBarTitle(): String {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so both values are ready before onCreateView; a missing key leaves the
        // field null.
        customer = arguments?.getParcelable(CUSTOMER_KEY)
        festivalDate = arguments?.getParcelable(FESTIVAL_DATE_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentAdmissionCompletionBinding>(
            inflater,
            R.layout.fragment_admission_completion,
            container,
            false
        ).apply {
            colors = store?.state?.colors
        }
        val view = binding.root

        // When no activity is attached, the lookup below is skipped and recyclerView stays
        // uninitialized.
        activity ?: return view

        recyclerView = view.findViewById(R.id.admission_completion_recycler_view)

        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any subscription left from an earlier view, so only one is active at a time.
        subscription?.unsubscribe()
        subscription = store?.subscribe { event, state ->
            render(event, state)
        }

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = AdmissionCompletionAdapter(items, this)
        recyclerView.apply {
            setHasFixedSize(false)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        // Runs after the adapter is attached, because reloadData notifies it through
        // recyclerView.adapter.
        reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription lives only as long as the view, matching its creation in onViewCreated.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    fun reloadData() {
        // Returns early and leaves the list unchanged when there is no coordinator or no customer
        // came in through the arguments.
        val coordinator = getAdmissionCoordinator() ?: return
        val customer = customer ?: return
        items.clear()
        items.addAll(coordinator.completionItems(customer, festivalDate))
        // The whole list was replaced, so every row is redrawn.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onImageClick(bitmap: Bitmap) {
        // The viewer is shown through the child fragment manager, so it belongs to this fragment.
        ImageViewerFragment().prepare(bitmap).show(childFragmentManager, "image_viewer")
    }
}
