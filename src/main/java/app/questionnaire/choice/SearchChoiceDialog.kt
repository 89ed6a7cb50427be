/*
 * A bottom-sheet picker for a questionnaire field whose choices are searched by text and picked
 * either singly or, for multi-select fields, collected and then applied together. onAttach
 * resolves the field and the starting selections from the arguments and the parent host.
 * onViewCreated wires the adapter, the buttons and a debounced query stream that drives
 * filterChoices. filterChoices rebuilds the shared listItems from the field's sections, with
 * current selections in an untitled first section. toggleChoice changes selections in place and
 * refreshes only the affected rows.
 */
package app.questionnaire.choice

import a2.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ResourceConsumer
import app.ui3.getColorByName
import app.ui3.getStringByName
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.normalizeText
import app.ui3.stylePrimaryTextButton
import app.ui3.styleQuaternaryButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireChoiceSection
import com.solbevia.fespli.model.QuestionnaireField
import com.solbevia.fespli.view.SmartSwipeRefreshLayout
import com.galritro.app.R
import el.Functions
import ga.CollectionUtils
import gl.CallbackObserver
import jl.WrappedObservable
import kk.SearchViewStyle
import java.util.concurrent.TimeUnit
import p0.TextBinder
import rl.SchedulerRegistry
import sl.BehaviorSubject
import ui.QuestionnaireHost
import unnamed.toArrayList
import zk.MainSchedulers

/**
 * Acts as its own click, query-text and ChoiceDialogHost listener, so the buttons, the SearchView
 * and the adapter all call back into this one instance.
 */
class SearchChoiceDialog :
    BottomSheetDialogFragment(),
    ChoiceDialogHost,
    View.OnClickListener,
    SearchView.OnQueryTextListener {

    companion object

    // ListItem.SectionHeaderItem and ListItem.ChoiceItem
    val listItems: ArrayList<ListItem> = arrayListOf()

    /**
     * Null when the parent is not a QuestionnaireHost or the id does not resolve to a
     * ChoicesDialog field; each handler that needs the field then returns early.
     */
    var questionnaire: QuestionnaireField.ChoicesDialog? = null

    /**
     * Receives every raw query text; the subscription made in onViewCreated debounces it before
     * filtering.
     */
    val queryChanges = BehaviorSubject<String>()

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Current picks, matched to choices by id rather than by object identity; filterChoices and
     * toggleChoice both read and mutate this same list.
     */
    var selections: ArrayList<QuestionnaireChoice> = arrayListOf()

    var querySubscription: CallbackObserver<String>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument falls back to id 0, which is then looked up like any other id.
        val itemId = arguments?.getInt("item_id") ?: 0
        questionnaire =
            (parentFragment as? QuestionnaireHost)?.findField(itemId) as? QuestionnaireField.ChoicesDialog
        // Without a "selections" argument the dialog starts with nothing selected.
        selections = arguments?.getParcelableArrayList("selections") ?: arrayListOf()
    }

    override fun onClick(v: View?) {
        val questionnaire = this.questionnaire ?: return
        when (v?.id) {
            // Reachable only for multi-select fields, since the action buttons get this listener
            // only in that branch; the accumulated selections go to the parent host in one call.
            R.id.search_choice_dialog_apply -> {
                (parentFragment as? QuestionnaireHost)?.onChoicesApplied(questionnaire, selections)
                y4()
            }
            R.id.search_choice_dialog_clear -> {
                selections.clear()
            }
        }
    }

    lateinit var contentContainer: LinearLayout
    lateinit var refreshLayout: SmartSwipeRefreshLayout
    lateinit var searchView: SearchView
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var actionContainer: LinearLayout
    lateinit var clearButton: MaterialButton
    lateinit var applyButton: MaterialButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search_choice_dialog, container, false)
        contentContainer = view.findViewById(R.id.search_choice_dialog_container)
        refreshLayout = view.findViewById(R.id.search_choice_dialog_refresh_layout)
        searchView = view.findViewById(R.id.search_choice_dialog_search_view)
        toolbar = view.findViewById(R.id.search_choice_dialog_toolbar)
        recyclerView = view.findViewById(R.id.search_choice_dialog_recycler_view)
        actionContainer = view.findViewById(R.id.search_choice_dialog_action_container)
        clearButton = view.findViewById(R.id.search_choice_dialog_clear)
        applyButton = view.findViewById(R.id.search_choice_dialog_apply)

        val layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager

        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        return view
    }

    override fun onStart() {
        super.onStart()
        Analytics.track(this)
        // Sizes the sheet to 95% of the full screen height from the system display metrics, e.g. a
        // 2000 px tall screen gives 1900 px.
        contentContainer.layoutParams.height = (
                0.95 * Resources.getSystem().displayMetrics.heightPixels).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = this.questionnaire?.item?.title(view.context)

        // The toolbar title is set before this check, so it becomes null when the field is
        // missing; the rest of the setup needs the field.
        val questionnaire = this.questionnaire ?: return

        val item = questionnaire.item

        // The adapter gets the same listItems and selections objects that filterChoices and
        // toggleChoice later mutate, plus this dialog as the host for choice taps.
        recyclerView.adapter = ChoiceListAdapter(item, listItems, selections, this)

        // Single-select fields hide the action bar entirely, because toggleChoice reports a single
        // pick to the host straight away.
        if (item.multiSelect) {
            makeVisible(actionContainer)
            clearButton.styleQuaternaryButton()
            applyButton.stylePrimaryTextButton()
            TextBinder.setLabel(applyButton, getStringByName("select"))
            clearButton.setOnClickListener(this)
            applyButton.setOnClickListener(this)
            clearButton.makeGone()
            TextBinder.setLabel(applyButton, getStringByName("select"))
        } else {
            actionContainer.makeGone()
        }

        searchView.setQueryHint(questionnaire.item.searchHint(requireContext()))
        SearchViewStyle.setTextColor(searchView, requireContext().getColorByName("textColorTertiary"))
        SearchViewStyle.applyDefaults(searchView)
        searchView.findViewById<View>(R.id.search_plate)?.setBackgroundColor(Color.TRANSPARENT)
        searchView.setOnQueryTextListener(this)
        // Typing is debounced by 350 ms so filtering runs once per pause instead of on every
        // keystroke; results are delivered on the main thread, where the list and adapter are
        // touched. onDestroyView disposes it, so a pending query never reaches a dismissed dialog.
        querySubscription = WrappedObservable(queryChanges)
            .debounce(350, TimeUnit.MILLISECONDS)
            .subscribeOn(SchedulerRegistry.background)
            .observeOn(MainSchedulers.mainThread())
            .subscribeWith(
                CallbackObserver(
                    ResourceConsumer(1) { query: String ->
                        this.filterChoices(query)
                    },
                    Functions.onErrorMissing,
                    Functions.emptyAction
                )
            )
        // Disables pull-to-refresh by gesture; the spinner is still switched on by the query
        // callbacks and off by filterChoices.
        refreshLayout.isEnabled = false
        // Fills the list once with every choice before any query is typed.
        filterChoices("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled after disposing so that a later onViewCreated starts a fresh subscription and no
        // reference to the old one remains.
        querySubscription?.dispose()
        querySubscription = null
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        queryChanges.onNext(query ?: "")
        refreshLayout.isRefreshing = true
        // Returning false leaves the SearchView's default submit handling in place; the spinner
        // shown here is cleared by filterChoices once the debounced query arrives.
        return false
    }

    /**
     * Each keystroke restarts the debounce window, so the spinner stays on until typing pauses.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        queryChanges.onNext(query ?: "")
        refreshLayout.isRefreshing = true
        return false
    }

    /**
     * Rebuilds listItems as a flat run of one header followed by its choices for each section. A
     * selected choice is taken out of its own section and shown instead in an untitled first
     * section holding all selections, so it appears exactly once whatever the query. Matching is a
     * substring test on normalized text, e.g. query "ab" matches id "xaby" when normalization
     * leaves both unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filterChoices(query: String) {
        val context = requireContext()
        val questionnaire = this.questionnaire ?: return
        val listItems = this.listItems
        listItems.clear()

        val selections = this.selections
        val item = questionnaire.item

        val sections = item.choiceSections().mapNotNull {
            val filtered = it.choices.filter { choice ->
                if (selections.any { it.id == choice.id }) {
                    false
                } else if (query.isEmpty()) {
                    true
                } else {
                    // Match the normalized query against the keywords or the choice id
                    val keywords = choice.keywords?.normalizeText()
                    (!keywords.isNullOrEmpty() && keywords.contains(query.normalizeText())) ||
                            choice.id.normalizeText().contains(query.normalizeText())
                }
            }
            // mapNotNull discards this null, so a section whose choices all failed the filter
            // contributes no header.
            val section = if (filtered.isEmpty()) {
                null
            } else {
                QuestionnaireChoiceSection(
                    it.title, filtered.toArrayList()
                )
            }
            section
        }.toArrayList()
        // Index 0 puts the selections section ahead of every filtered section; its null title
        // still goes through displayTitle like any other.
        if (selections.isNotEmpty()) {
            sections.add(
                0,
                QuestionnaireChoiceSection(
                    null, selections.toArrayList()
                )
            )
        }
        sections.forEach {
            val title = it.displayTitle(context, item.sectionType)
            listItems.add(
                ListItem.SectionHeaderItem(
                    title
                )
            )
            it.choices.forEach {
                listItems.add(
                    ListItem.ChoiceItem(
                        it
                    )
                )
            }
        }
        // The adapter is refreshed at once on the UI thread, right after the list has been
        // rebuilt.
        recyclerView.adapter?.notifyDataSetChanged()
        refreshLayout.isRefreshing = false
    }

    /**
     * In multi-select mode selections change in place and only rows whose choice is touched are
     * notified; in single-select mode the pick goes straight to the host and selections is left
     * unchanged.
     */
    override fun toggleChoice(choice: QuestionnaireChoice) {
        // Toggle choice
        val questionnaire = this.questionnaire ?: return
        val item = questionnaire.item
        if (item.multiSelect) {
            // A non-null index means the choice is already picked, so this tap unselects it.
            val selectedIndex = CollectionUtils.indexOfFirstOrNull(selections) { it.id == choice.id }
            val clickedChoiceId = choice.id

            // Unselect
            if (selectedIndex != null) {
                // Only the rows of that choice are refreshed; the list itself is not rebuilt, so
                // the row stays where it is until the next filterChoices call.
                selections.removeAt(selectedIndex)
                listItems.withIndex()
                    .filter { it.value.choice()?.id == clickedChoiceId }
                    .map { it.index }.forEach {
                        recyclerView.adapter?.notifyItemChanged(it)
                    }
                return
            }

            // Select
            val indexesToUpdate = arrayListOf<Int>()
            val choiceGroupId = choice.groupId

            // Selections from other groups are dropped
            val selectedGroupIds = selections.filter { choiceGroupId == null || it.groupId != choiceGroupId }.map { it.groupId }
            // Refreshes every row whose group id matches that of a dropped selection, including
            // rows of that group that were never picked.
            selectedGroupIds.forEach { groupId ->
                indexesToUpdate.addAll(
                    listItems.withIndex().filter {
                        val listChoice = it.value.choice()
                        listChoice != null && listChoice.groupId == groupId
                    }
                        .map { it.index })
            }

            // Keeps only picks from the new choice's group, and a choice with no group keeps none.
            // Example: with picks A(g1) and B(g2), tapping C(g1) leaves A and C, while tapping D
            // with no group leaves only D.
            val newSelections =
                selections.filter { choiceGroupId != null && it.groupId == choiceGroupId }
                    .toArrayList()
            newSelections.add(choice)
            indexesToUpdate.addAll(listItems.withIndex().filter { it.value.choice()?.id == clickedChoiceId }.map { it.index })

            // Do not exceed the maximum number of selections
            val maxChoices = item.metadata?.max?.toIntOrNull()
            // A rejected pick leaves selections untouched and refreshes nothing, e.g. with max "2"
            // and A and C already picked in g1, tapping E(g1) would give three and returns. A max
            // that is missing or not an integer imposes no limit.
            if (maxChoices != null && newSelections.size > maxChoices) {
                return
            }

            // Cleared and refilled rather than reassigned, so the list object handed to the
            // adapter in onViewCreated stays the same.
            selections.clear()
            selections.addAll(newSelections)
            indexesToUpdate.forEach {
                recyclerView.adapter?.notifyItemChanged(it)
            }
        } else {
            (parentFragment as? QuestionnaireHost)?.onChoiceSelected(questionnaire, choice)
            y4()
        }
    }

}
