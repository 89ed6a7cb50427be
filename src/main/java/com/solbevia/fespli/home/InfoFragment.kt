/*
 * Shows information entries grouped by category, built from the store's state, and opens an
 * entry's URL in a Chrome custom tab when tapped. Categories are picked from the names given
 * through prepare, or by priority when no names are given. They are picked on attach and picked
 * again on every InformationLoaded event while the view exists. reloadItems flattens the
 * categories into header and info rows and installs a fresh SettingsAdapter. The store
 * subscription lives from onViewCreated to onDestroyView.
 */
package com.solbevia.fespli.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentInfoBinding
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.startChromeTabsIntent
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.InformationCategory
import com.solbevia.fespli.model.SettingItem
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.view.HidableDividerItemDecoration

class InfoFragment : Fragment(), HasActionBar, SettingsItemClickListener {
    companion object {
        const val CATEGORY_NAMES_KEY = "category_names"
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    var categories: List<InformationCategory> = listOf()
    private var subscription: Subscription? = null

    /**
     * With exactly one category its own title is used, for example a lone "Access" category titles
     * the bar "Access". Zero or several categories fall back to the localized info_title string.
     */
    override fun actionBarTitle(): String? = categories
        .let {
            if (it.size == 1) it.first().title else getStringByName("info_title")
        }

    /**
     * Call this before the fragment attaches, because onAttach reads these arguments. It returns
     * the same instance so it can be chained at creation.
     */
    fun prepare(categories: ArrayList<String>): InfoFragment {
        val bundle = Bundle()
        bundle.putStringArrayList(CATEGORY_NAMES_KEY, categories)
        arguments = bundle

        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        selectCategories()
    }

    /**
     * Picks the categories from the store: when the fragment attaches, and again once the
     * information loads (a link can open this screen before the first sync).
     */
    private fun selectCategories() {
        // Missing arguments count as an empty list, which selects by priority below.
        val names: ArrayList<String> = arguments?.getStringArrayList(CATEGORY_NAMES_KEY) ?: arrayListOf()
        val store = getStore()
        val originalCategories = store?.state?.information?.categories.orEmpty()
        // The result keeps the store's category order, not the order of the names. Names that
        // match nothing are simply dropped, and with no store the list is empty.
        categories = if (names.isEmpty()) {
            originalCategories.filter { it.priority > 0 }
        } else {
            originalCategories.filter { names.contains(it.name) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentInfoBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_info, container, false)
        val store = getStore()
        binding.colors = store?.state?.colors
        binding.drawables = store?.state?.drawables
        binding.strings = store?.state?.strings
        val rootView = binding.root

        recyclerView = rootView.findViewById<RecyclerView>(R.id.info_recycler_view).apply {
            setHasFixedSize(true)
            // If the divider drawable can't be resolved, the decoration is skipped but the list is
            // still set up.
            val divider = ContextCompat.getDrawable(context, R.drawable.divider) ?: return@apply
            addItemDecoration(HidableDividerItemDecoration(rootView.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(divider)
            })
        }

        viewManager = LinearLayoutManager(rootView.context)
        recyclerView.layoutManager = viewManager
        // The first build uses the categories picked in onAttach.
        reloadItems()

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription keeps a single listener when the view is recreated.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe { event, _ ->
            if (event is AppEvent.InformationLoaded) {
                selectCategories()
                reloadItems()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // reloadItems touches the list, which is gone with the view.
        subscription?.unsubscribe()
        subscription = null
    }

    fun reloadItems() {
        val items = arrayListOf<SettingItem>()
        val informations = getStore()?.state?.information?.items.orEmpty()
        categories.forEach { category ->
            items.add(SettingItem.Header(""))
            // A title header is added only with several categories; a single category's title is
            // already in the action bar.
            if (categories.size != 1) {
                items.add(SettingItem.Header(category.title))
            }
            informations
                .filter { information ->
                    information.category.id == category.id
                }
                .forEach { information ->
                    items.add(SettingItem.InfoItem(
                        information.id, information.title, !information.url.isNullOrEmpty()))
                }
        }
        // Each reload replaces the adapter outright instead of notifying the old one.
        recyclerView.adapter = SettingsAdapter(items, this)
    }

    /**
     * reloadItems builds only Header and InfoItem rows, so these two handlers have nothing to act
     * on.
     */
    override fun onSettingsCustomItemClick(item: SettingItem.CustomItem) { }
    override fun onSettingsItemClick(item: SettingItem.Item) { }
    /**
     * The entry is looked up by id in the current store state. Nothing opens if it is gone, has no
     * url, or the url gives no Uri.
     */
    override fun onSettingsInfoItemClick(item: SettingItem.InfoItem) {
        getStore()?.state?.information?.items
            .orEmpty()
            .firstOrNull {
                it.id == item.id
            }
            ?.url
            ?.asUri()
            ?.also {
                startChromeTabsIntent(it)
            }
    }
    /**
     * The new switch state is kept on the item itself.
     */
    override fun onSettingsSwitchItemChange(item: SettingItem.SwitchItem, isChecked: Boolean) {
        item.isChecked = isChecked
    }
}
