/*
 * Shows a medical questionnaire as a RecyclerView list of notice, header, input and helper rows,
 * built from the Questionnaire and QuestionnaireResult passed in the fragment arguments. Text
 * edits and choice taps write answers into the result or onto the user snapshot. Each change then
 * rebuilds the row list, notifies the matching row and re-evaluates the action button, which is
 * enabled only when every question has a non-empty answer. Tapping the button asks for
 * confirmation; on OK the fragment pops itself and hands the result to its parent. The order that
 * matters is onAttach reading arguments, onCreateView binding the views, then onViewCreated
 * subscribing and building the rows before the adapter is set; onDestroyView releases the
 * subscriptions and the renderer.
 */
package questionnaire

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
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.HtmlTextViewHelper
import app.home.LinkClickListener
import app.store.Store
import app.ui3.DialogPresenter
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.hideKeyboard
import app.ui3.openUri
import app.ui3.stylePrimaryButton
import app.ui3.stylePrimaryTextButton
import app.ui3.styleTertiaryButton
import admission.AdmissionFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.User
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R
import com.galritro.app.databinding.FragmentQuestionnaireMedicalBinding
import io.reactivex.disposables.Disposable
import ui.QuestionnaireDialogFragment
import ui.ResultPage

class QuestionnaireMedicalFragment : Fragment(), ResultPage, QuestionnaireActionListener, LinkClickListener,
        HtmlTextHost, View.OnClickListener, DialogPresenter {

    lateinit var recyclerView: RecyclerView
    lateinit var actionButton: MaterialButton

    override var dialog: AlertDialog? = null

    /**
     * Host store subscription, replaced in onViewCreated and disposed in onDestroyView; its
     * callback does nothing.
     */
    private var subscription: Store.Subscription<AppState, AppEvent>? = null
    /**
     * Answers are written into this result; while it is null, answers are dropped and the action
     * button stays disabled.
     */
    private var result: QuestionnaireResult? = null
    /**
     * Value returned by snapshot() of the host state's user, taken at the end of onViewCreated;
     * PROFILE and user selection choices are written here.
     */
    private var user: User? = null
    /**
     * Stays EMPTY when the arguments carry no questionnaire.
     */
    private var questionnaire: Questionnaire = Questionnaire.EMPTY
    /**
     * rebuildItems clears and refills this same list rather than replacing it, and it is the list
     * handed to the adapter.
     */
    private val items = ArrayList<ListItem>()

    /**
     * Created in onViewCreated, exposed through getHtmlRenderer, and has its downloads cancelled
     * in onDestroyView.
     */
    private var helper: HtmlTextRenderer? = null

    /**
     * Arguments are read here, before any view exists, so rebuildItems can rely on questionnaire
     * and result.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getParcelable<Questionnaire>("questionnaire")?.let { q ->
            this.questionnaire = q
        }
        result = arguments?.getParcelable<QuestionnaireResult>("result")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentQuestionnaireMedicalBinding>(inflater, R.layout.fragment_questionnaire_medical, container, false)

        // Colors come from the host state at inflation time and are not rebound later.
        binding.colors = getHostInterface()?.state?.colors

        val layout = binding.root

        recyclerView = layout.findViewById(R.id.questionnaire_medical_recycler_view)
        actionButton = layout.findViewById(R.id.questionnaire_medical_action_button)

        return layout
    }

    override val title: String
        get() {
            return getStringByName("questionnaire_medical")
        }

    override val caption: String
        get() {
            return getStringByName("questionnaire_medical")
        }

    override val suggestions: Pair<String, Int>?
        get() = null

    override val sortOrder: Int?
        get() = null

    /**
     * Both subscriptions and the renderer are released with the view, so no callback touches
     * recyclerView or actionButton after it is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.dispose()
        subscription = null

        confirmSubscription?.dispose()
        confirmSubscription = null

        helper?.cancelDownloads()
        helper = null
    }

    /**
     * Any earlier listener is removed first, so at most one keyboard-hiding listener is attached
     * across repeated start/stop cycles.
     */
    override fun onStart() {
        super.onStart()

        keyboardHidingScrollListener?.let(recyclerView::removeOnScrollListener)
        val listener = KeyboardHidingScrollListener()

        recyclerView.addOnScrollListener(listener)

        keyboardHidingScrollListener = listener
    }

    override fun onStop() {
        super.onStop()

        keyboardHidingScrollListener?.let(recyclerView::removeOnScrollListener)
        keyboardHidingScrollListener = null
    }

    /**
     * rebuildItems runs before the adapter is created, so the adapter starts with a filled list,
     * and its updateSendButton call depends on actionButton from onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscription?.dispose()
        subscription = getHostInterface()?.subscribe(::render)

        rebuildItems()

        helper = HtmlTextRenderer(context ?: return, this)

        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = QuestionnaireItemAdapter(items, this, this)

        actionButton.setOnClickListener(this)

        user = getHostInterface()?.state?.user?.snapshot()
    }

    // 状態の変化では何も更新しない
    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onClick(v: View?) {
        val selectedIndex = items.indexOfFirst {
            it is ListItem.ChoiceItem
        }

        // Only clicks on the action button lead to the confirmation dialog.
        if (v?.id != R.id.questionnaire_medical_action_button) return

        val context = requireContext()

        // Keeping the disposable lets onDestroyView dispose a pending dialog result.
        confirmSubscription = createDialogWithDefaults(
                context,
                getStringResource(context, "questionnaire_medical_confirm_title"),
                getStringResource(context, "questionnaire_medical_confirm_message"),
                getStringResource(context, "questionnaire_medical_confirm_ok") ?: "OK",
                getStringResource(context, "questionnaire_medical_confirm_cancel") ?: "Cancel"
        )
                .subscribe({
                    if (it) {
                        // The parent is read before the back stack is popped; the result is then
                        // delivered only when the emitted value is true.
                        val parent = parentFragment

                        parentFragmentManager.popBackStack()

                        val admissionFragment = parent as? AdmissionFragment

                        if (admissionFragment != null) {
                            // With an AdmissionFragment parent, the result goes to its
                            // let_its_take_medical_survey_result; otherwise it goes to a
                            // QuestionnaireDialogFragment presenter with true as the third
                            // argument. With neither parent, or with a null result, nothing is
                            // delivered.
                            result?.let(admissionFragment::let_its_take_medical_survey_result)
                        } else {
                            val presenter = (parentFragment as? QuestionnaireDialogFragment)?.presenter
                            if (presenter != null) {
                                result?.let { presenter.saveResult(requireContext(), it, true) }
                            }
                        }
                    }
                }, {
                })

    }

    private var confirmSubscription: Disposable? = null

    private var keyboardHidingScrollListener: KeyboardHidingScrollListener? = null

    override fun setLinkText(view: TextView, html: String?) {
        HtmlTextViewHelper.setHtml(this, view, html)
    }

    override fun setHtmlText(view: TextView, html: String?) {
        HtmlTextViewHelper.setupLinks(this, view, html)
    }

    override fun getAvailableWidth(view: TextView): Int {
        return HtmlTextViewHelper.getAvailableWidth(view)
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return helper
    }

    override fun onImagesLoaded() {
    }

    override fun onImageLoadStarted() {
    }

    override fun onUrlClick(view: TextView, uri: Uri?) {
        openUri(uri)
    }

    /**
     * Saved uncommitted: an invalid value is silently not stored, and no row is refreshed.
     */
    override fun onTextEdited(editText: TextInputEditText, current: QuestionnaireItem) {
        saveAnswer(current, editText.text.toString(), false)

        updateSendButton()
    }

    /**
     * Saved as committed: an invalid value shows an error dialog, and a valid one refreshes its
     * row.
     */
    override fun onTextCommitted(editText: TextInputEditText, current: QuestionnaireItem) {
        saveAnswer(current, editText.text.toString(), true)

        updateSendButton()
    }

    /**
     * Puts the button into one of three states: "sent" and disabled, "send" and disabled in
     * tertiary style, or "send" and enabled in primary text style.
     */
    private fun updateSendButton() {
        val context = context ?: return
        // For the button, as for the choice handlers below, a null editable flag counts as
        // editable.
        val editable: Boolean = questionnaire.editable ?: true

        // The saved copy is looked up in the host's questionnaireResultStore by the result's key
        // to learn whether it was already submitted.
        val key = result?.toKey()
        if (key != null) {
            val savedResult = getHostInterface()?.state
                    ?.stores?.questionnaireResultStore
                    ?.findResult(requireContext(), key)

            // 送信済みで編集不可の場合はボタンをdisableする
            if (savedResult != null && savedResult.isSubmitted && editable.not()) {
                actionButton.text = getStringResource(context, "sent_button")
                stylePrimaryButton(actionButton)
                actionButton.isEnabled = false

                return
            }
        }

        // Without a result there is nothing to send, so the button is disabled.
        val current = this.result

        if (current == null) {
            actionButton.text = getStringResource(context, "send_button")
            styleTertiaryButton(actionButton)
            actionButton.isEnabled = false

            return
        }

        // 回答されていない質問が存在すればdisabled
        val notAnswered = questionnaire.questionnaireItems.any {
            val answer = current.answerFor(it.key)

            when (answer) {
                null -> {
                    true
                }
                else -> {
                    val answerValue = answer.value
                    when (answerValue) {
                        null -> true
                        else -> answerValue.isEmpty()
                    }
                }
            }
        }

        if (notAnswered) {
            actionButton.text = getStringResource(context, "send_button")
            styleTertiaryButton(actionButton)
            actionButton.isEnabled = false
        } else {
            actionButton.text = getStringResource(context, "send_button")
            stylePrimaryTextButton(actionButton)
            actionButton.isEnabled = true
        }
    }

    /**
     * For QUESTIONNAIRE items this handler stores through putAnswer, while onChoiceSelected uses
     * putAnswerChoice; the other answer types are handled the same way in both.
     */
    override fun onChoiceChanged(choice: QuestionnaireChoice, current: QuestionnaireItem) {
        // Choice changes are blocked only when editable is explicitly false. Then the tap changes
        // nothing, and neither the row nor the button is refreshed.
        if (questionnaire.editable != false) {
            when (current.answerType) {
                AnswerType.PROFILE -> {
                    // Only the gender, age and area keys map to user fields; other PROFILE keys
                    // change nothing but still refresh the row.
                    when (current.key) {
                        "gender" -> {
                            user?.gender = choice.value
                        }
                        "age" -> {
                            user?.age = choice.value
                        }
                        "area" -> {
                            user?.area = choice.value
                        }
                    }
                }
                AnswerType.USER_SELECTION -> {
                    user?.setSelection(current.key, choice.value, choice.detail)
                }
                AnswerType.USER_MULTIPLE_SELECTION -> {
                    // Multiple selection appends the value and does not pass choice.detail.
                    user?.appendSelection(current.key, choice.value)
                }
                AnswerType.QUESTIONNAIRE -> {
                    result?.putAnswer(current.key, choice.value, choice.detail)
                }
                else -> {
                }
            }

            refreshItem(current)
            updateSendButton()
        }
    }

    /**
     * Same flow as onChoiceChanged: it is blocked only when editable is explicitly false, then it
     * updates the user or result, the row and the button.
     */
    override fun onChoiceSelected(choice: QuestionnaireChoice, current: QuestionnaireItem) {
        if (questionnaire.editable != false) {
            when (current.answerType) {
                AnswerType.PROFILE -> {
                    when (current.key) {
                        "gender" -> {
                            user?.gender = choice.value
                        }
                        "age" -> {
                            user?.age = choice.value
                        }
                        "area" -> {
                            user?.area = choice.value
                        }
                    }
                }
                AnswerType.USER_SELECTION -> {
                    user?.setSelection(current.key, choice.value, choice.detail)
                }
                AnswerType.USER_MULTIPLE_SELECTION -> {
                    user?.appendSelection(current.key, choice.value)
                }
                AnswerType.QUESTIONNAIRE -> {
                    result?.putAnswerChoice(current.key, choice.value, choice.detail)
                }
                else -> {
                }
            }

            refreshItem(current)
            updateSendButton()
        }
    }

    /**
     * Focusing an edit field hides the soft keyboard instead of leaving it up.
     */
    override fun onEditTextFocused(view: EditText, current: QuestionnaireItem) {
        hideKeyboard(view)
    }

    /**
     * Hides the soft keyboard as soon as the user starts dragging the list; idle and settling
     * states are ignored.
     */
    class KeyboardHidingScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                return
            }

            (recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
        }
    }

    companion object {
    }

    /**
     * Rebuilds every row from questionnaire and result: one notice row, then for each question a
     * header numbered from 1 (the third reads "3. …") followed by its input row. Helper rows come
     * after text and radio inputs but before select boxes, and other question types get only a
     * header.
     */
    private fun rebuildItems() {
        val context = requireContext()

        items.clear()

        questionnaire.let {
            items.add(ListItem.NoticeItem(
                    it.title,
                    getStringResource(context, "questionnaire_${it.type.key()}_notice")
            ))

            it.questionnaireItems.forEachIndexed { index, item ->
                items.add(ListItem.HeaderItem("${index + 1}. ${item.displayText(context)}"))

                val answer = result?.answerFor(item.key)
                // A missing helper string becomes "", which adds no helper row.
                val helperText = getStringResource(context, "questionnaire_${item.key}_helper_text") ?: ""

                when (item.itemType) {
                    QuestionType.FREE_TEXT -> {
                        items.add(ListItem.TextItem(item, answer))

                        if (helperText.isNotEmpty()) {
                            items.add(ListItem.HelperItem(helperText))
                        }
                    }
                    QuestionType.RADIO -> {
                        // Radio rows receive the editable flag, with null treated as editable.
                        items.add(ListItem.ChoiceItem(item, answer, it.editable ?: true))

                        if (helperText.isNotEmpty()) {
                            items.add(ListItem.HelperItem(helperText))
                        }
                    }
                    QuestionType.SELECT_BOX -> {
                        if (helperText.isNotEmpty()) {
                            items.add(ListItem.HelperItem(helperText))
                        }

                        items.add(ListItem.SelectItem(item, answer))
                    }
                    else -> {
                    }
                }
            }
        }

        // 状態によるボタンの状態制御
        updateSendButton()
    }

    /**
     * Validation accepts any value unless inputType is "email", which needs an "@", or "number",
     * which must parse as a Double. Invalid values are never stored, and only a committed invalid
     * value shows an error.
     */
    private fun saveAnswer(question: QuestionnaireItem, answer: String, isCommitted: Boolean) {
        val metadata = question.metadata
        val inputType = metadata?.inputType

        val invalid = when (inputType) {
            "email" -> !answer.contains("@")
            else -> inputType == "number" && answer.toDoubleOrNull() == null
        }

        if (invalid) {
            if (isCommitted) {
                val context: Context = requireContext()
                val errorName: String? = metadata?.inputType

                // The message key is value_not_acceptable_as_ followed by the inputType, so
                // "email" looks up value_not_acceptable_as_email.
                val message = errorName?.let {
                    getStringResource(context, "value_not_acceptable_as_$it")
                }

                showErrorDialog(requireContext(), "", Error(message))
            }

            // 不正な値は保存しない
            return
        }

        // 数値の場合は上限値未満なら"ok"、それ以外は"ng"
        val result = if (metadata?.inputType == "number") {
            val number = answer.toDoubleOrNull()
            if (number != null) {
                val upperLimit = metadata?.upperLimit
                if (upperLimit == null) {
                    "ok"
                } else {
                    val limit = upperLimit.toDoubleOrNull()
                    if (limit == null || number < limit) "ok" else "ng"
                }
            } else {
                "ng"
            }
        } else {
            "ok"
        }

        // The status string is stored beside the raw answer; with a null result nothing is stored.
        this.result?.putAnswer(question.key, answer, result)

        if (isCommitted) {
            refreshItem(question)
        }
    }

    /**
     * Rebuilds all rows, then notifies each input row whose question id matches; header, notice
     * and helper rows never match.
     */
    private fun refreshItem(item: QuestionnaireItem) {
        rebuildItems()

        recyclerView.let { view ->
            items.forEachIndexed { index, any ->
                val questionnaireItem = when (any) {
                    is ListItem.ChoiceItem -> any.item
                    is ListItem.TextItem -> any.item
                    is ListItem.SelectItem -> any.item
                    else -> null
                }

                if (questionnaireItem?.id != item.id) {
                    return@forEachIndexed
                }

                // RecyclerView throws if the adapter is notified while it computes layout, which
                // can happen when a callback fires during binding, so the notification is posted
                // to run afterwards.
                if (view.isComputingLayout) {
                    view.post {
                        view.adapter?.notifyItemChanged(index)
                    }
                } else {
                    view.adapter?.notifyItemChanged(index)
                }
            }
        }
    }
}
