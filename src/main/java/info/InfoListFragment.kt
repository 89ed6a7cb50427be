/*
 * Lists information items grouped by category as setting rows and opens the one that is tapped.
 * onAttach picks categories from the app state using the names stored by setCategoryNames.
 * onCreateView flattens those categories and their items into one row list for InfoListAdapter.
 * onItemClick looks the tapped row's id up again in the app state to choose between a browser link
 * and a detail page, and the screen title depends on the same category selection.
 */
package info

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.Action
import app.binding.SettingItem
import app.binding.UrlLink
import app.binding3.ColorsDrawablesStringsBinding
import app.home3.InfoListAdapter
import app.home3.InfoListListener
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.TagDialogListener
import app.ui3.getStringByName
import app.ui3.hostInterface
import app.ui3.parseUri
import com.solbevia.fespli.model.InformationCategory
import com.galritro.app.R

class InfoListFragment : Fragment(), Labeled, InfoListListener {
    companion object {
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: LinearLayoutManager
    private var categories: List<InformationCategory> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An empty or missing name list shows every category holding at least one item; otherwise
        // only named categories are kept, whatever their count, in app-state order rather than
        // list order, e.g. names ["b","a"] against categories a, b, c yields a, b.
        val categoryNames = arguments?.getStringArrayList("category_names") ?: arrayListOf()
        val allCategories = hostInterface?.appState?.information?.categories ?: emptyList()
        categories = if (categoryNames.isEmpty()) {
            allCategories.filter { it.count > 0 }
        } else {
            allCategories.filter { categoryNames.contains(it.name) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ColorsDrawablesStringsBinding>(
                inflater, R.layout.fragment_info, container, false).apply {
            colors = hostInterface?.appState?.colors
            drawables = hostInterface?.appState?.drawables
            strings = hostInterface?.appState?.strings
        }
        val root = binding.root

        viewManager = LinearLayoutManager(root.context).also {
            recyclerView = root.findViewById<RecyclerView>(R.id.info_recycler_view).apply {
                setHasFixedSize(true)
                layoutManager = it
            }
        }

        val items = mutableListOf<SettingItem>()
        val infoList = hostInterface?.appState?.information?.items ?: emptyList()
        // Each category adds an untitled header first. A titled header is added only when more
        // than one category is shown, since a single category's title is already the screen title
        // through getTitle.
        categories.forEach { category ->
            items += SettingItem.HeaderItem("")
            if (categories.size != 1) {
                items += SettingItem.HeaderItem(title = category.title)
            }
            infoList
                .filter { it.category.id == category.id }
                .forEach { item ->
                    val url = item.url?.let { Uri.parse(it) }
                    // A row is marked as web when the item has a URL or a non-empty body; for
                    // example, no URL and an empty body give false.
                    val isWeb = if (url != null) true else !item.body.isNullOrEmpty()
                    items += SettingItem.InfoItem(text = item.title, isWeb = isWeb, id = item.id)
                }
        }
        val adapter = InfoListAdapter(dataSet = items, listener = this)
        recyclerView.adapter = adapter
        return root
    }

    override fun setItemChecked(item: SettingItem.SwitchItem, checked: Boolean) {
        item.checked = checked
    }

    override fun onCustomItemClick(item: SettingItem.CustomItem) {
    }

    override fun onSettingItemClick(item: SettingItem.Item) {
    }

    override fun onQuestionnaireItemClick(item: SettingItem.QuestionnaireItem2) {
    }

    /**
     * The item is looked up by id in the current app state, so a row whose item has since
     * disappeared does nothing.
     */
    override fun onItemClick(item: SettingItem.InfoItem) {
        val infoList = hostInterface?.appState?.information?.items ?: emptyList()
        val info = infoList.firstOrNull { it.id == item.id } ?: return
        val url = info.url?.let { parseUri(it) }
        // Without a URL, a non-empty body opens the detail page, in the parent dialog when it
        // listens for tags and otherwise as an overlay in MainActivity; an empty body does
        // nothing.
        if (url == null) {
            if (!info.body.isNullOrEmpty()) {
                (parentFragment as? TagDialogListener)?.also { listener ->
                    InfoDetailFragment().also { fragment ->
                        fragment.setInformation(info)
                        listener.onTagSelected(fragment, "info_detail")
                    }
                }
                ?: (activity as? MainActivity)?.also { activity ->
                    activity.openInformation(info.resourceId, app.binding.DisplayMode.OVERLAY)
                }
            }
            return
        }
        val hostInterface = hostInterface ?: return
        // Items with a URL are opened in the browser through a dispatched app action.
        hostInterface.dispatch(Action.OpenUrl(app.binding.UrlLink(url = url.toString(), type = UrlLink.LinkType.BROWSER)))
    }

    /**
     * With zero or several categories the generic named title is used.
     */
    override fun getTitle(): String? =
        if (categories.size == 1) categories.first().title else getStringByName("info_title")
    override fun getSortOrder(): Int? = null

    /**
     * Replaces the whole arguments bundle, so call it before attach, since onAttach reads
     * "category_names".
     */
    fun setCategoryNames(categoryNames: ArrayList<String>) {
        arguments = Bundle().apply {
            putStringArrayList("category_names", categoryNames)
        }
    }
}
