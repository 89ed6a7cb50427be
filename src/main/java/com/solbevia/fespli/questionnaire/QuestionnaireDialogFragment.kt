/*
 * Hosts a questionnaire as a dialog whose screens are child fragments shown in one container,
 * under a toolbar with a left close-or-back button, a title and an optional right action. A
 * QuestionnaireCoordinator, built in onAttach from the id stored by prepare, supplies each screen,
 * and the navigation methods ask it for the next fragment. Every back-stack change, and onStart,
 * refreshes the toolbar from the current screen when that screen implements
 * QuestionnaireContentFragment. The hardware back key and the left button follow one rule: pop one
 * screen, or dismiss once at most one entry remains.
 */
package com.solbevia.fespli.questionnaire

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.isTablet
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType

class QuestionnaireDialogFragment : DialogFragment(), FragmentManager.OnBackStackChangedListener,
    View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Found once in onCreateView, so anything touching these views, such as updateToolbar, must
     * run after that.
     */
    lateinit var containerView: View
    lateinit var toolbar: Toolbar
    lateinit var leftButton: ImageButton
    lateinit var titleTextView: TextView
    lateinit var rightButton: MaterialButton

    /**
     * Stays null when no store is reachable at attach time; onViewCreated and every navigation
     * method then return without doing anything.
     */
    var coordinator: QuestionnaireCoordinator? = null

    /**
     * Must be called before the fragment is attached, since onAttach reads the id from these
     * arguments; returns this so the call can be chained.
     */
    fun prepare(questionnaireId: Int): QuestionnaireDialogFragment {
        arguments = Bundle().also { it.putInt(QUESTIONNAIRE_ID_KEY, questionnaireId) }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isTablet = requireContext().isTablet()
        // Phones show the questionnaire full screen; tablets keep the default dialog style
        if (!isTablet) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FespliTheme_FullScreenSlideDialog)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when no arguments were set; if arguments exist without the key, Bundle.getInt
        // yields 0.
        val questionnaireId = arguments?.getInt(QUESTIONNAIRE_ID_KEY)
        val store = store ?: return
        coordinator = QuestionnaireCoordinator(
            context,
            store,
            questionnaireId,
            Customer.UserCustomer
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<FragmentQuestionnaireBinding>(
            inflater, R.layout.fragment_questionnaire, container, false
        ).apply {
            colors = store?.state?.colors
        }.root.apply {
            containerView = findViewById(R.id.questionnaire_container)
            toolbar = findViewById(R.id.questionnaire_toolbar)
            leftButton = findViewById(R.id.quesitonnaire_left_button)
            titleTextView = findViewById(R.id.questionnaire_title)
            rightButton = findViewById(R.id.questionnaire_right_button)
        }.also {
            // Registered here and removed in onDestroyView, so each recreated view registers the
            // listener once.
            childFragmentManager.addOnBackStackChangedListener(this)
            leftButton.setOnClickListener(this)
            rightButton.setOnClickListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val coordinator = this.coordinator ?: return
        if (coordinator.needToolbar()) {
            toolbar.show()
        } else {
            toolbar.gone()
        }
        // On recreation the child fragment manager restores its own screens, so the first screen
        // is added only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            addChildFragment(R.id.questionnaire_container, coordinator.initialFragment(), "INIT")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    fun updateToolbar() {
        val context = this.context ?: return
        // Survey questionnaires hide the toolbar even when onViewCreated showed it.
        if (coordinator?.questionnaire?.questionnaireType == QuestionnaireType.SURVEY) {
            toolbar.gone()
        }
        // A single entry means the current screen is the first one, and none means no first screen
        // was added, so the left button closes the dialog instead of going back.
        if (childFragmentManager.backStackEntryCount <= 1) {
            leftButton.setImageDrawable(context.getDrawableWithCompat(R.drawable.close))
        } else {
            leftButton.setImageDrawable(
                context.getDrawableWithCompat(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            )
        }
        // A screen that doesn't implement QuestionnaireContentFragment gets no title and no right
        // button.
        val questionnaireFragment = childFragmentManager
            .findFragmentById(R.id.questionnaire_container)
            as? QuestionnaireContentFragment
        titleTextView.setTextOrNull(questionnaireFragment?.questionnaireContentTitle())
        // The pair's first value is the button label and its second is a color int passed to
        // setTextColor.
        val rightItem = questionnaireFragment?.questionnaireContentRightItem()
        if (rightItem != null) {
            rightButton.show()
            rightButton.setTextOrNull(rightItem.first)
            rightButton.setTextColor(rightItem.second)
        } else {
            rightButton.gone()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val questionnaireDialog = super.onCreateDialog(savedInstanceState)
        questionnaireDialog.setOnKeyListener(this)
        return questionnaireDialog
    }

    override fun onStart() {
        super.onStart()
        // Turning off cancel stops the dialog closing by itself on back or outside touches,
        // leaving back to onKey; the toolbar is refreshed here because its views exist by now.
        this.isCancelable = false
        updateToolbar()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down is handled, so one press acts once; the matching key-up is not consumed.
        if (event?.action != KeyEvent.ACTION_DOWN) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> handleBack()
            else -> false
        }
    }

    /**
     * Always consumes the key; pops one screen, or dismisses when at most one remains.
     */
    private fun handleBack(): Boolean {
        if (childFragmentManager.backStackEntryCount <= 1) {
            dismiss()
        } else {
            childFragmentManager.popBackStack()
        }
        return true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? MainActivity)?.onDismissDialogFragment()
    }

    override fun onBackStackChanged() {
        updateToolbar()
    }

    fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.questionnaire_container, fragment, tag)
    }

    fun replaceChildFragment(fragment: Fragment, tag: String) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the new screen is added
        // with all earlier screens dropped.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        addChildFragment(R.id.questionnaire_container, fragment, tag)
    }

    /**
     * Each navigation method asks the coordinator for a screen and does nothing if it returns
     * null; all except goResult add the screen over the current one.
     */
    fun onDescriptionStartButtonClick() {
        val inputFragment = coordinator?.mainFragment() ?: return
        addChildFragment(inputFragment, INPUT_FRAGMENT_TAG)
    }

    fun nextInput(index: Int, result: QuestionnaireResult) {
        val nextInput = coordinator?.nextInputFragment(index, result) ?: return
        addChildFragment(nextInput, INPUT_FRAGMENT_TAG)
    }

    fun goResult() {
        // Clears the earlier screens before showing the completion screen, so it cannot go back to
        // the answers.
        val result = coordinator?.completeFragment() ?: return
        replaceChildFragment(result, RESULT_FRAGMENT_TAG)
    }

    fun goConfirm(result: QuestionnaireResult) {
        val confirm = coordinator?.confirmFragment(result) ?: return
        addChildFragment(confirm, CONFIRM_FRAGMENT_TAG)
    }

    fun editAnswers(result: QuestionnaireResult) {
        val input = coordinator?.initialInputFragment(result) ?: return
        addChildFragment(input, INPUT_FRAGMENT_TAG)
    }

    fun goAgreement(result: QuestionnaireResult) {
        val agreement = coordinator?.agreementFragment(result) ?: return
        addChildFragment(agreement, AGREEMENT_FRAGMENT_TAG)
    }

    /**
     * Tags name screens in the child fragment manager; QUESTIONNAIRE_ID_KEY is the argument key
     * shared by prepare and onAttach.
     */
    companion object {
        const val QUESTIONNAIRE_ID_KEY = "questionnaire_id"
        const val DESCRIPTION_FRAGMENT_TAG = "description"
        const val INPUT_FRAGMENT_TAG = "input"
        const val RESULT_FRAGMENT_TAG = "result"
        const val CONFIRM_FRAGMENT_TAG = "confirm"
        const val AGREEMENT_FRAGMENT_TAG = "agreement"
    }

    /**
     * The left button mirrors handleBack: close on the last entry or none, otherwise pop one
     * screen.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.quesitonnaire_left_button -> {
                if (childFragmentManager.backStackEntryCount <= 1) {
                    dismiss()
                } else {
                    childFragmentManager.popBackStack()
                }
            }
            R.id.questionnaire_right_button -> {
                // Forwards the tap to the current screen; nothing happens if it doesn't implement
                // QuestionnaireContentFragment.
                val fragment = (childFragmentManager
                    .findFragmentById(R.id.questionnaire_container)
                        as? QuestionnaireContentFragment)
                fragment?.questionnaireContentRightButtonOnClick()
            }
        }
    }
}
