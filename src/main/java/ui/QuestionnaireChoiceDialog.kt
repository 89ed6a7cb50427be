/*
 * A bottom sheet that lets the user pick choices for one choices-dialog field and reports them to
 * a parent fragment that implements QuestionnaireHost. The caller stores the field id and current
 * selections with setItemArguments before the fragment attaches. onAttach then resolves the field
 * from the parent and restores the selection list, which this fragment owns while the sheet is
 * open. Sections are listed through QuestionnaireSelectAdapter, whose nested choice adapters call
 * back here through isChoiceSelected and onChoiceClicked. Single-select fields report a click at
 * once, while multi-select fields edit the local list and report it only through the apply button.
 */
package ui

import android.content.res.Resources
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R
import databinding.DataBindingUtil
import binding.ToolbarBinding
import extensions.getHostInterface
import extensions.getStringByName
import extensions.makeGone
import extensions.makeVisible
import extensions.stylePrimaryTextButton
import extensions.styleQuaternaryButton
import analytics.trackScreen
import text.bindText
import parsing.NumberParser
import util.CollectionUtils
import unnamed.ListUtils

class QuestionnaireChoiceDialog : BottomSheetDialogFragment(), QuestionnaireChoiceListener, View.OnClickListener {

    companion object

    private lateinit var contentContainer: LinearLayout
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionContainer: LinearLayout
    private lateinit var clearButton: MaterialButton
    private lateinit var applyButton: MaterialButton
    /**
     * Stays null when the parent is not a QuestionnaireHost or the id resolves to a different
     * field type, and every handler then returns early.
     */
    private var selectedItem: QuestionnaireField.ChoicesDialog? = null
    private var selections = ArrayList<QuestionnaireChoice>()

    fun setItemArguments(itemId: Int, selections: List<QuestionnaireChoice>) {
        val bundle = Bundle()
        bundle.putInt("item_id", itemId)
        bundle.putParcelableArrayList("selections", ListUtils.copy(selections))
        arguments = bundle
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments give id 0, as does a bundle without the key.
        val itemId = arguments?.getInt("item_id") ?: 0
        selectedItem = (parentFragment as? QuestionnaireHost)?.findItem(itemId) as? QuestionnaireField.ChoicesDialog
        selections = arguments?.getParcelableArrayList<QuestionnaireChoice>("selections") ?: ArrayList()
    }

    override fun isChoiceSelected(choice: QuestionnaireChoice): Boolean {
        // Choices are matched by id rather than by identity, so choices restored from the bundle
        // still match the ones held in the sections.
        return selections.any { it.id == choice.id }
    }

    override fun onClick(v: View?) {
        val selectedItem = selectedItem ?: return
        when (v?.id) {
            // The whole local list goes to the host in one call.
            R.id.questionnaire_choice_dialog_apply -> {
                (parentFragment as? QuestionnaireHost)?.applySelections(selectedItem, selections)
                y4()
            }
            R.id.questionnaire_choice_dialog_clear -> {
                // Only the local list is emptied; the host hears nothing until apply is pressed.
                selections.clear()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ToolbarBinding>(inflater, R.layout.fragment_questionnaire_choice_dialog, container, false)
        val store = getHostInterface()
        binding.colors = store?.state?.colors
        val view = binding.root
        contentContainer = view.findViewById(R.id.questionnaire_choice_dialog_container)
        toolbar = view.findViewById(R.id.questionnaire_choice_dialog_toolbar)
        recyclerView = view.findViewById(R.id.questionnaire_choice_dialog_recycler_view)
        actionContainer = view.findViewById(R.id.questionnaire_choice_dialog_action_container)
        clearButton = view.findViewById(R.id.questionnaire_choice_dialog_clear)
        applyButton = view.findViewById(R.id.questionnaire_choice_dialog_apply)
        val layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        return view
    }

    override fun onStart() {
        super.onStart()
        trackScreen()
        val displayMetrics = Resources.getSystem().displayMetrics
        // Sets the content height to 95% of the whole display, using system metrics rather than
        // this window's. For example, a 2000 px display gives 1900 px.
        val maxHeight = (displayMetrics.heightPixels * 0.95).toInt()
        contentContainer.layoutParams.height = maxHeight
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set before the null check, so it is cleared when no field resolved.
        toolbar.title = selectedItem?.item?.label(view.context)
        val selectedItem = selectedItem ?: return

        recyclerView.adapter = QuestionnaireSelectAdapter(selectedItem, this)

        // Only multi-select fields show the clear/apply row, because single-select closes on the
        // first click.
        if (selectedItem.item.multiSelect) {
            makeVisible(actionContainer)
            clearButton.styleQuaternaryButton()
            applyButton.stylePrimaryTextButton()
            applyButton.bindText(getStringByName("select"))
            clearButton.setOnClickListener(this)
            applyButton.setOnClickListener(this)
            makeGone(clearButton)
            applyButton.bindText(getStringByName("select"))
        } else {
            makeGone(actionContainer)
        }
    }

    override fun onChoiceClicked(choice: QuestionnaireChoice) {
        val selectedItem = selectedItem ?: return
        val item = selectedItem.item
        // In single-select mode the clicked choice goes straight to the host and the local list is
        // not touched.
        if (!item.multiSelect) {
            (parentFragment as? QuestionnaireHost)?.selectChoice(selectedItem, choice)
            y4()
            return
        }
        // Clicking a choice that is already selected deselects it. The outer adapter is then
        // refreshed so every nested grid rebinds and recolors.
        CollectionUtils.indexWhere(selections) {
            it.id == choice.id
        }?.let { index ->
            selections.removeAt(index)
            recyclerView.adapter?.notifyItemRangeChanged(0, selectedItem.sections.size)
            return
        }

        // Only selections sharing the new choice's key are kept
        val sameCategoryChoices = mutableListOf<QuestionnaireChoice>()
        // With a null key no earlier selection is kept. For example, with selections A(k1) and
        // B(k2), clicking C(k1) leaves [A, C] and drops B.
        val key = choice.key
        selections.forEach {
            if (key != null && key == it.key) {
                sameCategoryChoices.add(it)
            }
        }
        val newChoices = ListUtils.copy(sameCategoryChoices)
        newChoices.add(choice)

        // The metadata max is parsed as an int. If the new list would exceed it, the click is
        // rejected and the selections stay as they were. For example, with max "2" and A, C of k1
        // selected, clicking D(k1) gives 3 > 2, so D is not added. A max that does not parse
        // imposes no limit.
        selectedItem.item.metadata?.max?.let {
            val limit = NumberParser.parseInt(it)
            if (limit != null && newChoices.size > limit) {
                recyclerView.adapter?.notifyItemRangeChanged(0, selectedItem.sections.size)
                return
            }
        }

        // The previous list is replaced rather than edited in place.
        selections = newChoices
        recyclerView.adapter?.notifyItemRangeChanged(0, selectedItem.sections.size)
    }
}
