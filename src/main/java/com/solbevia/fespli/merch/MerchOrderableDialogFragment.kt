/*
 * Shows a bottom sheet listing merch orderables, grouped by variation when they share a primary
 * variation theme, and adds a tapped one to the cart. Callers must call prepare before the
 * fragment attaches, because onAttach copies the orderables and title out of the arguments bundle.
 * onCreateView builds the toolbar and RecyclerView, and onViewCreated fills the list through
 * reloadData. A tap arrives through MerchOrderableRecyclerViewListener and starts an addToCart
 * request held in disposable. On success, the parent fragment is told through
 * MerchOrderableDialogListener. onDestroyView disposes that request.
 */
package com.solbevia.fespli.merch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentMerchOrderableDialogBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.model.Variation
import com.solbevia.fespli.view.HidableDividerItemDecoration
import io.reactivex.disposables.Disposable

class MerchOrderableDialogFragment : BottomSheetDialogFragment(), MerchOrderableRecyclerViewListener, AlertDialogFragment {

    override var progressDialog: AlertDialog? = null

    private var disposable: Disposable? = null
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    private var orderables: ArrayList<MerchOrderable> = arrayListOf()
    private var title: String? = null

    companion object {
        const val TAG = "merch_orderables_dialog"

        const val ORDERABLES_KEY = "orderables"
        const val TITLE_KEY = "title"
    }

    /**
     * Returns null when the parent fragment does not implement the listener, so every callback to
     * it is skipped.
     */
    fun parentFragmentAsListener(): MerchOrderableDialogListener? {
        return parentFragment as? MerchOrderableDialogListener
    }

    fun prepare(orderables: ArrayList<MerchOrderable>, title: String?): MerchOrderableDialogFragment {
        val args = Bundle()
        args.putParcelableArrayList(ORDERABLES_KEY, orderables)
        args.putString(TITLE_KEY, title)
        arguments = args
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments fall back to an empty list rather than failing.
        this.orderables = arguments?.getParcelableArrayList<MerchOrderable>(ORDERABLES_KEY) ?: arrayListOf()
        title = arguments?.getString(TITLE_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<FragmentMerchOrderableDialogBinding>(inflater, R.layout.fragment_merch_orderable_dialog, container, false)

        binding.colors = store?.state?.colors

        val rootView = binding.root

        toolbar = rootView.findViewById(R.id.merch_orderable_dialog_toolbar)
        recyclerView = rootView.findViewById(R.id.merch_orderable_dialog_recycler_view)
        layoutManager = LinearLayoutManager(rootView.context)
        recyclerView.layoutManager = layoutManager

        toolbar.title = title
        toolbar.inflateMenu(R.menu.dialog)
        // Any menu item closes the dialog. It tells the parent first, then dismisses, and returns
        // true to mark the click handled.
        toolbar.setOnMenuItemClickListener {
            parentFragmentAsListener()?.onClose()
            dismiss()
            return@setOnMenuItemClickListener true
        }

        val dividerItemDecoration = HidableDividerItemDecoration(rootView.context, DividerItemDecoration.VERTICAL)
        rootView.context.getDivider()?.let { dividerItemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.setHasFixedSize(true)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadData()
    }

    /**
     * Builds a flat row list with a Space above each group and one after the last row. For
     * example, two groups give Space, Section, cells, Space, Section, cells, Space.
     */
    fun reloadData() {
        val items = mutableListOf<MerchOrderableViewItem>()

        val theme = MerchOrderable.primaryVariationTheme(orderables)

        if( theme != null ) {
            val grouped = MerchOrderable.groupByVariation(orderables, theme)
            // Groups ordered by descending priority
            val variationGroups = grouped.keys.sortedBy{it?.priority ?: 0}.reversed()

            for( variationGroup: Variation? in variationGroups) {

                items.add(MerchOrderableViewItem.Space)

                // A null variation group gets spacing but no section header.
                if (variationGroup != null) {
                    items.add(MerchOrderableViewItem.VariationSection(variationGroup))
                }

                val orderablesInGroup = grouped[variationGroup]
                items.addAll(orderablesInGroup?.map {
                    MerchOrderableViewItem.Cell(it, it.variationTitle(theme), it.variationSubtitle(theme))
                } ?: arrayListOf())
            }

        } else {
            // With no shared theme, there is one leading Space and the cells stay in their
            // original order, with a null theme passed for their titles.
            items.add(MerchOrderableViewItem.Space)

            items.addAll(orderables.map{
                MerchOrderableViewItem.Cell(it, it.variationTitle(theme), it.variationSubtitle(theme))
            })
        }
        items.add(MerchOrderableViewItem.Space)

        // A new adapter replaces the old one on each call, with this fragment as the selection
        // listener.
        recyclerView.adapter = MerchOrderableAdapter(items, this)
    }

    override fun onStart() {
        super.onStart()

        prepareDialog()
    }

    override fun onDestroyView() {
        // Disposing stops the subscription callbacks from running after the view is gone.
        disposable?.dispose()
        disposable = null
        // A disposed request can no longer close its progress dialog.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onSelectMerchOrderable(orderable: MerchOrderable) {
        // When there is no application or merch coordinator, the tap is ignored without feedback.
        val coordinator = getApplication()?.merchCoordinator ?: return
        val context = requireContext()
        showProgress(
                context,
                context.getString(R.string.reservation_order_cancel_progress), "")

        disposable = coordinator
                .addToCart(orderable)
                .forApi()
                .subscribe({
                    progressDialog?.dismiss()
                    // The parent is notified only after the cart call succeeds. The dialog is not
                    // dismissed here.
                    parentFragmentAsListener()?.onOrderableSelected(this, orderable)
                }, {
                    showError(context, null, it)
                })
    }
}
