/*
 * Shows a medical questionnaire as a flat RecyclerView list and records the user's answers into a
 * QuestionnaireResult and a user object taken from the store. prepare stores the arguments,
 * onAttach reads them, and onViewCreated fills viewItems through reloadData before handing that
 * same list to the adapter. Adapter callbacks for choices, checkboxes and text fields write the
 * answer, rebuild the list, notify the affected rows and refresh the action button. The action
 * button asks for confirmation, then gives the result to a parent AdmissionFragment or to the
 * questionnaire coordinator.
 */
package com.solbevia.fespli.questionnaire.medical

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.admisson.AdmissionFragment
import com.solbevia.fespli.databinding.FragmentQuestionnaireMedicalBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.extension.makeComplete
import com.solbevia.fespli.extension.makeDisabled
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.startChromeTabsIntent
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemAnswerType
import com.solbevia.fespli.model.QuestionnaireItemInputType
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.User
import com.solbevia.fespli.questionnaire.QuestionnaireContentFragment
import com.solbevia.fespli.questionnaire.QuestionnaireCoordinator
import com.solbevia.fespli.questionnaire.QuestionnaireDialogFragment
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import io.reactivex.disposables.Disposable

/**
 * The fragment passes itself twice to the adapter and registers itself as the action button's
 * click listener, so list callbacks and the submit button all land in this class.
 */
class QuestionnaireMedicalFragment : Fragment(),
    QuestionnaireContentFragment,
    QuestionnaireMedicalRecyclerViewListener, HasActionBar, SimpleHtmlable, View.OnClickListener,
    AlertDialogFragment {

    /**
     * Set in onViewCreated from the store state's user through deepCopy. USER and USER_PROPERTY
     * choices write into it, and while it is null those writes are skipped.
     */
    var user: User? = null
    /**
     * Stays empty when the arguments carry no questionnaire, in which case reloadData builds only
     * the header row.
     */
    var questionnaire: Questionnaire = Questionnaire.empty
    /**
     * While null, canSubmit returns false, QUESTIONNAIRE_ANSWER and text answers are not stored,
     * and submitResult hands nothing on.
     */
    var questionnaireResult: QuestionnaireResult? = null
    /**
     * The adapter holds this same list instance, so reloadData clears and refills it instead of
     * assigning a new list.
     */
    var viewItems: ArrayList<QuestionnaireMedicalItem> = arrayListOf()
    private var subscription: Subscription? = null
    override var simpleHtml: SimpleHtml? = null
    override var progressDialog: AlertDialog? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Kept so onStart and onStop remove exactly the listener that was added.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    lateinit var actionButton: MaterialButton
    /**
     * Holds the confirm dialog subscription from confirmSubmit and is disposed in onDestroyView.
     */
    private var disposable: Disposable? = null

    /**
     * Returns this so it can be chained after construction; it must run before the fragment
     * attaches, because onAttach reads these arguments.
     */
    fun prepare(questionnaire: Questionnaire, result: QuestionnaireResult): QuestionnaireMedicalFragment {
        arguments = Bundle().apply {
            putParcelable(QUESTIONNAIRE_KEY, questionnaire)
            putParcelable(RESULT_KEY, result)
        }
        return this
    }
    companion object {
        const val QUESTIONNAIRE_KEY = "questionnaire"
        const val RESULT_KEY = "result"
    }

    /**
     * Non-null only when the parent fragment is a QuestionnaireDialogFragment; otherwise the
     * coordinator save in submitResult is skipped.
     */
    val coordinator: QuestionnaireCoordinator?
        get() {
            return (parentFragment as? QuestionnaireDialogFragment)?.coordinator
        }

    /**
     * Assigns the lateinit recyclerView and actionButton, which onViewCreated, onStart and
     * updateActionButon use later.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentQuestionnaireMedicalBinding>(
            inflater,
            R.layout.fragment_questionnaire_medical,
            container,
            false
        )
        store?.state?.colors.let {
            binding.colors = it
        }
        val view = binding.root
        recyclerView = view.findViewById(R.id.questionnaire_medical_recycler_view)
        actionButton = view.findViewById(R.id.questionnaire_medical_action_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped first, so a recreated view never leaves two
        // subscriptions to the store.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        // Runs before the adapter is created, so the first layout already has every row; it also
        // calls updateActionButon, which needs actionButton from onCreateView.
        reloadData()
        simpleHtml = SimpleHtml(context ?: return, this)

        layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = QuestionnaireMedicalAdapter(viewItems, this, this)

        actionButton.setOnClickListener(this)
        user = store?.state?.user?.deepCopy()
    }

    /**
     * The questionnaire is replaced only when the argument is present, while questionnaireResult
     * becomes null when its argument is missing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getParcelable<Questionnaire>(QUESTIONNAIRE_KEY)?.also { this.questionnaire = it }
        questionnaireResult = arguments?.getParcelable(RESULT_KEY)
    }

    /**
     * Releases the store subscription, the confirm dialog subscription and the SimpleHtml instance
     * that onViewCreated and confirmSubmit created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null

        disposable?.let { it.disposeIfNeeded() }
        disposable = null

        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onStart() {
        super.onStart()
        // Removing the previous listener first keeps repeated onStart calls from stacking
        // listeners.
        onScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        // Hides the keyboard as soon as the user starts dragging the list
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        val imm = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                    }
                }
            }
        }.also {
            recyclerView.addOnScrollListener(it)
            onScrollListener = it
        }
    }

    /**
     * Mirrors onStart so the scroll listener is only attached while the fragment is started.
     */
    override fun onStop() {
        super.onStop()
        onScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        onScrollListener = null
    }

    /**
     * Picks one of three button states. Already answered and not editable gives "sent_button",
     * complete style, disabled; otherwise every item answered gives "send_button", primary,
     * enabled; otherwise "send_button", disabled style, disabled.
     */
    fun updateActionButon() {
        val context = this.context ?: return
        if (canEdit().not()) {
            actionButton.text = context.getStringByName("sent_button")
            actionButton.makeComplete()
            actionButton.isEnabled = false
        } else if (canSubmit()) {
            actionButton.text = context.getStringByName("send_button")
            actionButton.makePrimary()
            actionButton.isEnabled = true
        } else {
            actionButton.text = context.getStringByName("send_button")
            actionButton.makeDisabled()
            actionButton.isEnabled = false
        }
    }
    /**
     * False only when alreadyAnswered is true and isEditable is explicitly false; a null
     * isEditable counts as editable. Example: answered result with isEditable null gives true.
     */
    fun canEdit(): Boolean {
        val canEdit = questionnaire.isEditable ?: true
        return !alreadyAnswered() || canEdit
    }
    /**
     * Every item needs an answer whose value is non-null and non-empty; the group is not checked,
     * so an "ng" text answer still counts. With no items, all returns true and only a non-null
     * result is needed.
     */
    fun canSubmit(): Boolean {
        val result = this.questionnaireResult ?: return false
        return questionnaire.items.all{
            val value = result.findAnswerBy(it.name)?.value
            value != null && value.isNotEmpty()
        }
    }
    /**
     * Looks up the stored result by the current result's key in the store state and asks it; any
     * missing link along the way gives false.
     */
    fun alreadyAnswered(): Boolean {
        val key = this.questionnaireResult?.key ?: return false
        val store = store?.state?.stores?.questionnaireResult ?: return false
        val result = store.findResult(key) ?: return false
        return result.alreadyAnswered()
    }

    /**
     * Rebuilds rows as a header, then per item a numbered title (index plus one) and rows chosen
     * by input type. Example: a TEXT_FIELD with helper text then a CHECKBOX without gives header,
     * "1. …", TextField, HelperText, "2. …", Checkboxes, six rows. requireContext throws when the
     * fragment has no context.
     */
    fun reloadData() {
        val context = requireContext()
        this.viewItems.clear()
        this.viewItems.add(
            QuestionnaireMedicalItem.Header(
                title = questionnaire.title,
                notice = questionnaire.notice(context)
            )
        )
        questionnaire.items.forEachIndexed { i, item ->
            this.viewItems.add(
                QuestionnaireMedicalItem.Title(
                    title = "${i + 1}. ${item.title(context)}"
                )
            )
            val answer = questionnaireResult?.findAnswerBy(item.name)
            val helper = item.helperText(context)
            when (item.inputType) {
                QuestionnaireItemInputType.TEXT_FIELD -> {
                    this.viewItems.add(
                        QuestionnaireMedicalItem.TextField(
                            item = item,
                            answer = answer,
                            canEdit = questionnaire.isEditable ?: true
                        )
                    )
                    if (!helper.isNullOrEmpty()) {
                        this.viewItems.add(
                            QuestionnaireMedicalItem.HelperText(
                                text = helper
                            )
                        )
                    }
                }
                QuestionnaireItemInputType.SELECT_INLINE -> {
                    this.viewItems.add(
                        QuestionnaireMedicalItem.Choices(
                            item = item,
                            answer = answer
                        )
                    )
                    if (!helper.isNullOrEmpty()) {
                        this.viewItems.add(
                            QuestionnaireMedicalItem.HelperText(
                                text = helper
                            )
                        )
                    }
                }
                // For checkboxes the helper text goes above the answer row, while text fields and
                // inline selects put it below.
                QuestionnaireItemInputType.CHECKBOX -> {
                    if (!helper.isNullOrEmpty()) {
                        this.viewItems.add(
                            QuestionnaireMedicalItem.HelperText(
                                text = helper
                            )
                        )
                    }
                    this.viewItems.add(
                        QuestionnaireMedicalItem.Checkboxes(
                            item = item,
                            answer = answer
                        )
                    )
                }
                else -> {}
            }
        }
        updateActionButon()
    }

    /**
     * Rebuilds the whole list, then notifies each row whose questionnaireItem id matches the item.
     * RecyclerView rejects change notifications while it computes layout, so in that case the
     * notify is posted to run afterwards.
     */
    private fun reloadItem(item: QuestionnaireItem) {
        reloadData()
        this.viewItems.forEachIndexed { i, viewItem ->
            if (viewItem.questionnaireItem?.id == item.id) {
                if (recyclerView.isComputingLayout) {
                    recyclerView.post {
                        recyclerView.adapter?.notifyItemChanged(i)
                    }
                } else {
                    recyclerView.adapter?.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Single selection: USER writes gender, age or area by item name and ignores other names;
     * USER_PROPERTY toggles the property; QUESTIONNAIRE_ANSWER calls updateAnswerFor, the only
     * branch that differs from checkChoice.
     */
    private fun selectChoice(item: QuestionnaireItem, choice: QuestionnaireChoice) {
        when(item.answerType) {
            QuestionnaireItemAnswerType.USER -> {
                when (item.name) {
                    "gender" -> user?.gender = choice.value
                    "age" -> user?.age = choice.value
                    "area" -> user?.area = choice.value
                }
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> {
                user?.togglePropertyFor(item.name, choice.value, choice.group)
            }
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> {
                questionnaireResult?.updateAnswerFor(
                    item.name,
                    choice.value,
                    choice.group
                )
            }
            else -> {}
        }
    }
    /**
     * Same as selectChoice except that questionnaire answers go through toggleAnswerFor, so
     * repeated checkbox taps switch a choice on and off.
     */
    private fun checkChoice(item: QuestionnaireItem, choice: QuestionnaireChoice) {
        when(item.answerType) {
            QuestionnaireItemAnswerType.USER -> {
                when (item.name) {
                    "gender" -> user?.gender = choice.value
                    "age" -> user?.age = choice.value
                    "area" -> user?.area = choice.value
                }
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> {
                user?.togglePropertyFor(item.name, choice.value, choice.group)
            }
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> {
                questionnaireResult?.toggleAnswerFor(
                    item.name,
                    choice.value,
                    choice.group
                )
            }
            else -> {}
        }
    }

    /**
     * A value failing isAcceptable is never stored, and its error dialog appears only on
     * confirmation, so typing stays quiet. Accepted values are stored with group "ok" or "ng" from
     * isValid, and only confirmation triggers reloadItem, so keystrokes do not rebind rows.
     */
    private fun updateTextFieldAnswer(item: QuestionnaireItem, value: String, confirmation: Boolean) {
        if (item.isAcceptable(value).not()) {
            if (confirmation) {
                val context = requireContext()
                val message = item.notAcceptableMessage(context)
                showError(context, "", Error(message))
            }
            return
        }
        // The answer's group records whether the value is valid
        val group = when (item.isValid(value)) {
            true -> "ok"
            false -> "ng"
        }
        questionnaireResult?.updateAnswerFor(
            item.name,
            value,
            group
        )
        if (confirmation) {
            reloadItem(item)
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        startChromeTabsIntent(uri)
    }

    /**
     * Ignored unless isEditable is exactly true; null or false leaves the answer unchanged.
     */
    override fun onChoiceButtonClick(choice: QuestionnaireChoice, item: QuestionnaireItem) {
        if (questionnaire.isEditable != true) {
            return
        }
        selectChoice(item, choice)
        reloadItem(item)
        updateActionButon()
    }
    /**
     * Same guard as onChoiceButtonClick, but the answer is toggled through checkChoice.
     */
    override fun onCheckboxButtonClick(choice: QuestionnaireChoice, item: QuestionnaireItem) {
        if (questionnaire.isEditable != true) {
            return
        }
        checkChoice(item, choice)
        reloadItem(item)
        updateActionButon()
    }
    /**
     * Every edit stores the current text without confirmation and refreshes the button, so the
     * send state follows typing.
     */
    override fun onTextFieldChange(editText: EditText, item: QuestionnaireItem) {
        val value = editText.text.toString()
        updateTextFieldAnswer(item, value, false)
        updateActionButon()
    }
    /**
     * Returning true marks the return key as handled; only the keyboard is hidden here, and the
     * answer is stored with confirmation on blur.
     */
    override fun onTextFieldReturn(editText: EditText, item: QuestionnaireItem): Boolean {
        editText.hideKeyboard()
        return true
    }
    override fun onTextFieldBlur(editText: EditText, item: QuestionnaireItem) {
        val value = editText.text.toString()
        updateTextFieldAnswer(item, value, true)
        updateActionButon()
    }

    /**
     * Only the action button's id leads anywhere; any other view only runs clearFocus.
     */
    override fun onClick(v: View?) {
        clearFocus()
        when (v?.id) {
            R.id.questionnaire_medical_action_button -> {
                confirmSubmit()
            }
        }
    }

    /**
     * Button labels fall back to "OK" and "Cancel" when no string is found by name. The dialog's
     * Boolean result submits only when true, errors are ignored, and the subscription is kept for
     * disposal in onDestroyView.
     */
    private fun confirmSubmit() {
        val context = requireContext()
        val title = context.getStringByName("questionnaire_medical_confirm_title")
        val message = context.getStringByName("questionnaire_medical_confirm_message")
        val ok = context.getStringByName("questionnaire_medical_confirm_ok") ?: "OK"
        val cancel = context.getStringByName("questionnaire_medical_confirm_cancel") ?: "Cancel"
        disposable = showConfirm(
            context,
            title,
            message,
            ok,
            cancel
        ).subscribe({
            if (it) {
                submitResult()
            }
        }, {})
    }

    /**
     * The parent is read before popBackStack. An AdmissionFragment parent receives the result
     * through onQuestionnaireEdit; any other parent goes through the coordinator with true. A null
     * result stops the hand-off after the pop.
     */
    private fun submitResult() {
        val parent = parentFragment
        parentFragmentManager.popBackStack()
        if (parent is AdmissionFragment) {
            parent.onQuestionnaireEdit(questionnaireResult ?: return)
        } else {
            coordinator?.saveResult(questionnaireResult ?: return, true)
        }
    }

    fun clearFocus() {
        viewItems.forEach {
            when (it) {
                is QuestionnaireMedicalItem.TextField -> {
                }
                else -> {}
            }
        }
    }

    /**
     * Returns null for every item.
     */
    override fun getValueForItem(item: QuestionnaireItem): String? = null

    fun render(action: AppEvent, state: AppState) = Unit

    /**
     * Uses the same string name as questionnaireContentTitle.
     */
    override fun actionBarTitle(): String? {
        return getStringByName("questionnaire_medical")
    }

    override fun questionnaireContentTitle(): String? {
        return getStringByName("questionnaire_medical")
    }

    override fun imageDownloaded() {
    }

    /**
     * No right-hand item is shown for this content.
     */
    override fun questionnaireContentRightItem(): Pair<String, Int>? {
        return null
    }

}
