/*
 * A bottom sheet that shows a ChoicesDialog item as a list of choice sections and reports the
 * picked choice to its parent fragment. prepare puts the item into the arguments bundle before the
 * sheet is shown, and onViewCreated reads it back. onCreateView sets up the toolbar and the list,
 * and onViewCreated attaches a QuestionnaireChoiceSectionAdapter that calls back into this
 * fragment for clicks and selection state. Those callbacks are passed on to the parent fragment
 * only when it implements QuestionnaireChoiceDialogListener; otherwise they do nothing.
 */
package com.solbevia.fespli.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireChoiceDialogBinding
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireViewItem

class QuestionnaireChoiceDialogFragment : BottomSheetDialogFragment(),
    QuestionnaireChoiceSectionRecyclerViewListener {
    /**
     * Stays null until onViewCreated reads it from the arguments. While it is null, onChoiceClick
     * returns at once and isChoiceSelected answers false.
     */
    var item: QuestionnaireViewItem.ChoicesDialog? = null

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Must be called before the sheet is shown, because onViewCreated reads the item only from the
     * arguments. Keeping it in the arguments bundle lets the item come back when the system
     * recreates the fragment. Returns this so the call can be chained.
     */
    fun prepare(item: QuestionnaireViewItem.ChoicesDialog): QuestionnaireChoiceDialogFragment {
        arguments = Bundle().apply {
            putParcelable(ITEM_KEY, item)
        }
        return this
    }

    /**
     * Gives null when there is no parent fragment or the parent does not implement the listener,
     * and every callback made through it then does nothing.
     */
    fun parentFragmentAsListener(): QuestionnaireChoiceDialogListener? {
        return parentFragment as? QuestionnaireChoiceDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentQuestionnaireChoiceDialogBinding>(
            inflater,
            R.layout.fragment_questionnaire_choice_dialog,
            container,
            false
        )
        binding.run {
            colors = this@QuestionnaireChoiceDialogFragment.store?.state?.colors
            root.run {
                toolbar = findViewById(R.id.questionnaire_choice_dialog_toolbar)
                recyclerView = findViewById(R.id.questionnaire_choice_dialog_recycler_view)
                layoutManager = LinearLayoutManager(context)
                recyclerView.layoutManager = layoutManager
                // Any toolbar menu item closes the sheet, and the parent is told through onClose
                // first.
                toolbar.inflateMenu(R.menu.dialog)
                toolbar.setOnMenuItemClickListener {
                    parentFragmentAsListener()?.onClose()
                    dismiss()
                    true
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.item =
            arguments?.getParcelable<QuestionnaireViewItem.ChoicesDialog>(ITEM_KEY)
        // The title is set before the null check, so a missing argument leaves the toolbar with a
        // null title, no adapter and an empty list.
        toolbar.title = this.item?.item?.title(view.context)
        val item = this.item ?: return
        recyclerView.adapter =
            QuestionnaireChoiceSectionAdapter(
                item,
                this
            )
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    /**
     * With no item this returns without dismissing. Otherwise the parent is told, if it listens,
     * and the sheet is always dismissed.
     */
    override fun onChoiceClick(choice: QuestionnaireChoice) {
        val item = this.item ?: return
        parentFragmentAsListener()?.run {
            onChoiceSelected(item, choice)
        }
        dismiss()
    }

    /**
     * Answers false when the item is not loaded or no parent listens, so every button is drawn
     * unselected.
     */
    override fun isChoiceSelected(choice: QuestionnaireChoice): Boolean {
        val item = this.item ?: return false
        return parentFragmentAsListener()?.isChoiceSelected(item, choice) ?: false
    }

    companion object {
        const val ITEM_KEY = "item"
    }
}
