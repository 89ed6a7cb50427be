/*
 * A bottom-sheet dialog that hosts a ChoiceFragment with a list of choices. The caller configures
 * it with prepare, which stores the mode, category, title and items in the arguments. onAttach
 * reads the title, mode and items back from those arguments. onCreateView builds the toolbar and
 * the clear and apply buttons, then adds the child list. Clicks and state lookups from the child
 * go to the parent fragment, if it implements ChoiceDialogFragmentListener. In SINGLE mode a pick
 * closes the dialog. In MULTIPLE mode the list reloads and the dialog stays open until apply or
 * close.
 */
package com.solbevia.fespli.choice

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentChoiceDialogBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.makePrimaryText
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store

class ChoiceDialogFragment : BottomSheetDialogFragment(),
    ChoiceFragmentListener, View.OnClickListener {
    companion object {
        /**
         * These are the argument-bundle keys that prepare writes and that onAttach and
         * onCreateView read.
         */
        const val MODE_KEY = "mode"
        const val TITLE_KEY = "is_full_screen"
        const val VIEW_ITEMS_KEY = "completion_url"
        const val CATEGORY_KEY = "is_hidden_toolbar"
    }

    enum class Mode {
        SINGLE,
        MULTIPLE;

        companion object {
            /**
             * Returns null for a name it does not recognize. onAttach then keeps the current mode.
             */
            fun fromName(name: String): Mode? = values().find { it.name == name }
        }
    }

    lateinit var toolbar: Toolbar
    lateinit var actionContainer: LinearLayout
    lateinit var clearButton: MaterialButton
    lateinit var applyButton: MaterialButton
    var title: String? = null
    var items: ArrayList<ChoiceViewItem> = arrayListOf()
    /**
     * Stays SINGLE unless the arguments hold a valid mode name.
     */
    var mode: Mode = Mode.SINGLE

    /**
     * Call this before the fragment is attached, because onAttach reads these arguments. It
     * returns this so the call can be chained after the constructor.
     */
    fun prepare(
        mode: Mode,
        category: Parcelable?,
        title: String?,
        viewItems: ArrayList<ChoiceViewItem>
    ): ChoiceDialogFragment {
        arguments = Bundle().apply {
            putString(MODE_KEY, mode.name)
            putParcelable(CATEGORY_KEY, category)
            putString(TITLE_KEY, title)
            putParcelableArrayList(VIEW_ITEMS_KEY, viewItems)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = arguments?.getString(TITLE_KEY)
        // A missing or unknown mode name leaves mode unchanged.
        arguments?.getString(MODE_KEY)?.let { Mode.fromName(it) }?.let { mode = it }
        items = arguments?.getParcelableArrayList(VIEW_ITEMS_KEY) ?: arrayListOf()
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<FragmentChoiceDialogBinding>(
            inflater, R.layout.fragment_choice_dialog, container, false
        ).apply {
            colors = store?.state?.colors
            strings = store?.state?.strings
        }.also {
            // With no activity, the bare root is returned and all toolbar, button and child setup
            // is skipped. Because also is inline, this return exits onCreateView.
            if (activity == null) return it.root
            setHasOptionsMenu(true)
            toolbar = it.root.findViewById(R.id.toolbar)
            toolbar.setNavigationOnClickListener(this@ChoiceDialogFragment)
            toolbar.title = title
            toolbar.setNavigationIcon(R.drawable.close)
            actionContainer = it.root.findViewById(R.id.choice_dialog_action_container)
            clearButton = it.root.findViewById(R.id.choice_dialog_clear)
            applyButton = it.root.findViewById(R.id.choice_dialog_apply)
            clearButton.makePrimaryText()
            applyButton.makePrimary()
            clearButton.setOnClickListener(this@ChoiceDialogFragment)
            applyButton.setOnClickListener(this@ChoiceDialogFragment)
            // The clear and apply buttons appear only in MULTIPLE mode. In SINGLE mode each pick
            // dismisses the dialog right away.
            when (mode) {
                Mode.SINGLE -> {
                    actionContainer.hide()
                }
                Mode.MULTIPLE -> {
                    actionContainer.show()
                }
            }

            // The child list reads its data from the same argument bundle, not from the fields set
            // in onAttach.
            val childFragment = ChoiceFragment().prepare(
                arguments?.getParcelable(CATEGORY_KEY),
                arguments?.getString(TITLE_KEY),
                arguments?.getParcelableArrayList(VIEW_ITEMS_KEY) ?: arrayListOf()
            )
            addChildFragment(childFragment, "MAIN")
        }.root
    }

    fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.choice_dialog_child_container, fragment, tag)
    }

    /**
     * The child's ChoiceFragment is replaced by this dialog when the click is forwarded, so the
     * parent only ever sees the dialog.
     */
    override fun onChoiceClick(fragment: ChoiceFragment, item: ChoiceViewItem.Item) {
        when (mode) {
            Mode.SINGLE -> {
                (parentFragment as? ChoiceDialogFragmentListener)?.onChoiceClick(
                    fragment = this,
                    item = item
                )
                dismiss()
            }
            Mode.MULTIPLE -> {
                (parentFragment as? ChoiceDialogFragmentListener)?.onChoiceClick(
                    fragment = this,
                    item = item
                )
                // Reloads the child list so that its rows redraw with the states the parent has
                // updated.
                fragment.reloadData()
            }
        }
    }

    /**
     * Falls back to UNSELECTED when the parent fragment does not implement the listener.
     */
    override fun choiceState(fragment: ChoiceFragment, item: ChoiceViewItem.Item): ChoiceState {
        return (parentFragment as? ChoiceDialogFragmentListener)?.choiceState(
            fragment = this,
            item = item
        ) ?: ChoiceState.UNSELECTED
    }

    /**
     * This handler also receives the toolbar navigation click. That view matches neither button
     * id, so the else branch closes the dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.choice_dialog_clear -> {
                (parentFragment as? ChoiceDialogFragmentListener)?.onClearButtonClick(
                    fragment = this
                )
                // Reloads after the parent has cleared its state, so the rows show the cleared
                // colors.
                reloadData()
            }
            R.id.choice_dialog_apply -> {
                (parentFragment as? ChoiceDialogFragmentListener)?.onApplyButtonClick(
                    fragment = this
                )
                dismiss()
            }
            else -> dismiss()
        }
    }

    /**
     * Does nothing if the child container holds no ChoiceFragment.
     */
    fun reloadData() {
        (childFragmentManager.findFragmentById(R.id.choice_dialog_child_container) as? ChoiceFragment)?.reloadData()
    }
}
