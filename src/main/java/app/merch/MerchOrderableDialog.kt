/*
 * Bottom sheet that lists the merch orderables from its arguments and adds a tapped one to a new
 * cart. onAttach reads the orderables and title, onCreateView builds the toolbar and the empty
 * list, and onViewCreated turns the orderables into rows for a SingleAdapters adapter. Selecting
 * an orderable shows a progress dialog through DialogPresenter, subscribes to the cache store's
 * cart request and hands the resulting cart to a parent CartListener. The subscription and the
 * dialog are kept in fields so that onDestroyView can dispose and dismiss them.
 */
package app.merch

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b_2
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.disposables.Disposable
import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.model.Variation
import com.solbevia.fespli.model.VariationTheme
import com.galritro.app.R
import app.binding3.ToolbarColorsBinding
import app.home.ConditionalDividerDecoration
import app.ui3.DialogPresenter
import ui.getAppOrNull
import ui.getDividerDrawable
import ui.getHostInterface
import ui.observeOnMainThread

class MerchOrderableDialog : BottomSheetDialogFragment(), MerchOrderableListener, DialogPresenter {
    /**
     * Dialog currently shown through DialogPresenter; it is set by showDialog and dismissed when a
     * cart arrives or the view is destroyed.
     */
    private var dialog: b_2? = null
    private var disposable: Disposable? = null
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private var title: String? = null
    private var orderables: ArrayList<MerchOrderable> = arrayListOf()

    companion object

    /**
     * Does nothing when there is no app or cache store. The progress dialog is shown before
     * subscribing so that the success path can dismiss it; failures go to errorDialog with the
     * captured context.
     */
    override fun onMerchOrderableSelected(orderable: MerchOrderable) {
        getAppOrNull()?.cacheStore?.let {
            val context = requireContext()
            messageDialog(context, context.getString(R.string.progress_title), "")
            disposable = it.createCartAndAddOrderable(orderable)
                .observeOnMainThread()
                .subscribe(
                    { cart ->
                        dialog?.dismiss()
                        (parentFragment as? CartListener)?.onCartUpdated(this, cart)
                    },
                    { throwable -> errorDialog(context, null, throwable) }
                )
        }
    }

    override fun getCurrentDialog(): b_2? = dialog
    override fun showDialog(dialog: b_2?) {
        this.dialog = dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments give an empty list, so the sheet then shows only its header rows.
        orderables = arguments?.getParcelableArrayList("orderables") ?: arrayListOf()
        title = arguments?.getString("title")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ToolbarColorsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_merch_orderable_dialog, container, false)
        binding.setColors(getHostInterface()?.state?.colors)
        toolbar = binding.root.findViewById(R.id.merch_orderable_dialog_toolbar)
        recyclerView = binding.root.findViewById(R.id.merch_orderable_dialog_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        toolbar.title = title
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))
        // The divider drawable is set only when getDividerDrawable returns a non-null value.
        recyclerView.addItemDecoration(ConditionalDividerDecoration(binding.root.context).apply { getDividerDrawable(binding.root.context)?.let { a = it } })
        recyclerView.setHasFixedSize(true)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreen(this)
    }

    override fun onDestroyView() {
        // Disposing keeps a pending cart request from calling back into the parent after the view
        // is gone.
        disposable?.dispose()
        disposable = null
        // A disposed request can no longer close its progress dialog.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = arrayListOf<MerchListItem>()
        val themes = mutableListOf<VariationTheme>()
        orderables.forEach { orderable ->
            themes.addAll(orderable.variations.map { it.theme })
        }
        val distinct = themes.distinctBy { it.id }
        // A theme is chosen only when the orderables span more than one distinct theme id, and the
        // highest rank wins. For example, themes ranked 1 and 3 pick rank 3, while a single shared
        // theme gives null and a flat list.
        val selectedTheme = if (distinct.size > 1) {
            distinct.maxByOrNull { it.rank }
        } else {
            null
        }
        if (selectedTheme != null) {
            val sections = linkedMapOf<Variation, MutableList<MerchOrderable>>()
            orderables.forEach { orderable ->
                val variation = orderable.variations.first { it.theme.id == selectedTheme.id }
                // Orderables with equal Variation values share one section; the insertion order is
                // later replaced by the sort.
                sections.getOrPut(variation) { mutableListOf() }.add(orderable)
            }
            // Sections run in the reverse of VariationOrderComparator's order, and each starts
            // with a header and a section row.
            sections.keys.sortedWith(VariationOrderComparator()).reversed().forEach { variation ->
                items.add(MerchListItem.HeaderItem)
                items.add(MerchListItem.VariationSection(variation))
                items.addAll(sections[variation].orEmpty().map { orderable ->
                    MerchListItem.Cell(
                        orderable,
                        orderable.titleFor(selectedTheme),
                        orderable.subtitleFor(selectedTheme)
                    )
                })
            }
        } else {
            // Without a selected theme, titles and subtitles are requested with a null theme.
            items.add(MerchListItem.HeaderItem)
            items.addAll(orderables.map { orderable ->
                MerchListItem.Cell(
                    orderable,
                    orderable.titleFor(selectedTheme),
                    orderable.subtitleFor(selectedTheme)
                )
            })
        }
        // Both branches end the list with one trailing header.
        items.add(MerchListItem.HeaderItem)
        recyclerView.adapter = SingleAdapters<MerchListItem>(items, this)
    }
}
