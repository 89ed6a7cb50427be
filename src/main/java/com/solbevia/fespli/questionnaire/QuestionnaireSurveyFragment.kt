/*
 * Shows a questionnaire as a RecyclerView list and collects answers into a working copy of the
 * store's user plus a QuestionnaireResult, then saves them through a QuestionnaireCoordinator.
 * Arguments set by prepare are read in onAttach to pick the mode and build viewItems;
 * onViewCreated then subscribes to the store, attaches the adapter and copies the user. Adapter
 * callbacks route each edit by answerType to user fields, user properties or result answers, then
 * refresh the touched row and the footer's submit state. Done dispatches the user and saves the
 * result; FROM_SETTINGS mode instead calls updateAnswers with forceOffline when its view is
 * destroyed.
 */
package com.solbevia.fespli.questionnaire

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.data.setQuestionnaireDisplayed
import com.solbevia.fespli.databinding.FragmentQuestionnaireSurveyBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.QuestionnaireViewEvent
import com.solbevia.fespli.extension.startChromeTabsIntent
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireAnswer
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemAnswerType
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.model.User
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.Locale

class QuestionnaireSurveyFragment : Fragment(),
        HasActionBar, SimpleHtmlable,
        CustomLinkMovementMethod.UrlClickListener,
        QuestionnaireRecyclerViewListener, QuestionnaireChoiceInlineListener,
        QuestionnaireChoiceDialogListener, QuestionnaireContentFragment, AlertDialogFragment {
    /**
     * Set by showProgress in onDoneButtonClick and dismissed in both the success and the error
     * callback.
     */
    override var progressDialog: AlertDialog? = null
    /**
     * Stays Questionnaire.empty until onAttach finds one in the arguments.
     */
    var questionnaire: Questionnaire = Questionnaire.empty
    /**
     * Handed to the adapter in onViewCreated; onAttach runs first, so the adapter receives the
     * list built there, and reloadItem relies on its indexes matching adapter positions.
     */
    var viewItems = arrayListOf<QuestionnaireViewItem>()

    var mode: Mode = Mode.MODAL

    /**
     * Deep copy of the store's user taken in onViewCreated; edits change only this copy until
     * updateAnswers dispatches ModifyUser.
     */
    var user: User? = null
    /**
     * Edited in place by the toggle and update calls; when null, updateAnswers saves nothing and
     * reports true.
     */
    var questionnaireResult: QuestionnaireResult? = null

    enum class Mode {
        MODAL,
        FROM_SETTINGS;

        /**
         * Only MODAL lists get a footer, so in FROM_SETTINGS reloadFooter finds nothing to update.
         */
        fun getNeedsFooter() = this == MODAL

        companion object {
            /**
             * Returns null for an unknown name, and onAttach then keeps the current mode.
             */
            fun fromName(name: String): Mode? = Mode.values().firstOrNull { it.name == name }
        }
    }

    companion object {
        const val TAG = "QUESTIONNAIRE"
        const val MODE_KEY = "mode"
        const val QUESTIONNAIRE_KEY = "questionnaire"
        const val RESULT_KEY = "result"
    }

    override var simpleHtml: SimpleHtml? = null

    override fun actionBarTitle(): String? {
        return when (mode) {
            Mode.MODAL -> null
            Mode.FROM_SETTINGS -> getStringByName("settings_questionnaire")
        }
    }

    private var subscription: Subscription? = null
    private var disposable: CompositeDisposable? = null

    /**
     * True only when every required item has a non-empty selected value; optional items are
     * ignored and a questionnaire with no items passes. Example: a required USER item "gender"
     * with user.gender null gives "" and makes this false.
     */
    private val canSubmit: Boolean
        get() {
            return this.questionnaire.items.all {
                when (it.isRequired) {
                    true -> ((this.selectedChoice(it)?.value) ?: "").isNotEmpty()
                    else -> true
                }
            }
        }

    /**
     * Must run before the fragment is attached, since onAttach is where the arguments are read;
     * returns this for chaining.
     */
    fun prepare(mode: Mode, questionnaire: Questionnaire, result: QuestionnaireResult): QuestionnaireSurveyFragment {
        arguments = Bundle().apply {
            putString(MODE_KEY, mode.name)
            putParcelable(QUESTIONNAIRE_KEY, questionnaire)
            putParcelable(RESULT_KEY, result)
        }
        return this
    }

    /**
     * Has effect only when arguments already exist and only if set before onAttach reads them.
     */
    fun prepareMode(mode: Mode) {
        arguments?.putString(MODE_KEY, mode.name)
    }

    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentQuestionnaireSurveyBinding>(
                inflater,
                R.layout.fragment_questionnaire_survey,
                container, false)
        binding.colors = store?.state?.colors
        val rootView = binding.root

        // recyclerView is lateinit and assigned here, so reloadData, reloadItem and the scroll
        // listener code need the view to exist.
        recyclerView = rootView.findViewById(R.id.questionnaire_recycler_view)

        return rootView
    }

    private var onScrollListener: RecyclerView.OnScrollListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so a recreated view does not receive render twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        // Without a context the rest of the setup, including the adapter, is skipped.
        context?.also {
            simpleHtml = SimpleHtml(it, this)
        } ?: return

        layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = QuestionnaireAdapter(
                viewItems, this, this, this, questionnaire)

        // Copied so that edits do not touch store state before they are dispatched.
        user = store?.state?.user?.deepCopy()

        // Recomputes canSubmit now that user is set; onAttach computed it while user could still
        // be null, which marks required USER items unanswered.
        reloadFooter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Mode is read first because toViewItems needs mode.getNeedsFooter to decide on the footer
        // row.
        arguments?.getString(MODE_KEY)?.let { name ->
            Mode.fromName(name)?.let { mode = it }
        }
        arguments?.getParcelable<Questionnaire>(QUESTIONNAIRE_KEY)?.let { questionnaire ->
            this.questionnaire = questionnaire
            this.viewItems = this.questionnaire.toViewItems(
                    this.mode.getNeedsFooter(),
                    this.canSubmit)
        }
        questionnaireResult = arguments?.getParcelable(RESULT_KEY)

        context.logEvent(QuestionnaireViewEvent(questionnaire))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // MODAL saves only through the Done button; other modes call updateAnswers with
        // forceOffline true, which dispatches the edited user to the store.
        when (mode) {
            Mode.MODAL -> {
            }
            else -> {
                updateAnswers(true)
            }
        }
        subscription?.unsubscribe()
        subscription = null

        disposable?.let { it.disposeIfNeeded() }
        disposable = null

        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onStart() {
        super.onStart()
        // Removes a listener left from an earlier start so repeated onStart calls do not stack
        // listeners.
        onScrollListener?.let { recyclerView.removeOnScrollListener(it) }

        // Hides the keyboard as soon as the user starts dragging the list
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            @SuppressLint("SwitchIntDef")
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the drag state acts; idle and settling are ignored.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> recyclerView.context.also {
                        val imm = it.getSystemService(
                                Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                    }
                }
            }
        }

        recyclerView.addOnScrollListener(scrollListener)
        onScrollListener = scrollListener
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart so the listener exists only while the fragment is started.
        onScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        onScrollListener = null
    }

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Only theme and questionnaire loads refresh the list; state is not read.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ThemeLoaded -> reloadData()
            is AppEvent.QuestionnaireLoaded -> reloadData()
            else -> {}
        }
    }

    fun reloadData() {
        // Notifies every current position as changed rather than rebuilding the item list.
        recyclerView.adapter?.notifyItemRangeChanged(0, viewItems.size)
    }

    /**
     * Called when SimpleHtml finishes an image, so rows re-bind and show it.
     */
    override fun imageDownloaded() {
        reloadData()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        startChromeTabsIntent(uri)
    }

    fun reloadItem(item: QuestionnaireViewItem) {
        // indexOf uses equals on view items; an item not in the list gives -1 and nothing is
        // notified.
        val index = viewItems.indexOf(item)
        if (index >= 0) {
            recyclerView.adapter?.notifyItemChanged(index)
        }
    }

    fun reloadFooter() {
        // Touches only the first Footer; none exists in FROM_SETTINGS mode.
        viewItems.filterIsInstance<QuestionnaireViewItem.Footer>().firstOrNull()?.also {
            it.canSubmit = this.canSubmit
            reloadItem(it)
        }
    }

    /**
     * USER names replace a single field, while USER_PROPERTY and QUESTIONNAIRE_ANSWER toggle the
     * value within its group; USER names other than gender, age and area are ignored.
     */
    fun selectChoice(item: QuestionnaireItem, choice: QuestionnaireChoice) {
        when (item.answerType) {
            QuestionnaireItemAnswerType.USER -> when (item.name) {
                "gender" -> user?.gender = choice.value
                "age" -> user?.age = choice.value
                "area" -> user?.area = choice.value
                else -> Unit
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> {
                user?.togglePropertyFor(item.name, choice.value, choice.group)
            }
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> {
                questionnaireResult?.toggleAnswerFor(item.name, choice.value, choice.group)
            }
        }
    }

    /**
     * Mirrors selectChoice so a row shows the same state that selectChoice stored.
     */
    private fun isChoiceSelect(item: QuestionnaireItem, choice: QuestionnaireChoice): Boolean {
        return when (item.answerType) {
            QuestionnaireItemAnswerType.USER -> when (item.name) {
                "gender" -> user?.gender == choice.value
                "age" -> user?.age == choice.value
                "area" -> user?.area == choice.value
                else -> false
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> {
                user?.hasPropertyFor(item.name, choice.value) ?: false
            }
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> {
                questionnaireResult?.hasAnswerFor(item.name, choice.value) ?: false
            }
        }
    }

    /**
     * Rebuilds a choice from the stored value, and for user properties uses only the first one;
     * canSubmit depends on this result.
     */
    private fun selectedChoice(item: QuestionnaireItem): QuestionnaireChoice? {
        return when (item.answerType) {
            QuestionnaireItemAnswerType.USER -> when (item.name) {
                "gender" -> user?.gender?.let { QuestionnaireChoice(it) }
                "age" -> user?.age?.let { QuestionnaireChoice(it) }
                "area" -> user?.area?.let { QuestionnaireChoice(it) }
                else -> null
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> {
                user?.propertiesFor(item.name)?.map {
                    it.toChoice()
                }?.firstOrNull()
            }
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> {
                questionnaireResult?.findAnswerBy(item.name)?.asQuestionnaireChoice
            }
        }
    }

    /**
     * Footer and any other non-answer view items have no selection.
     */
    override fun selectedChoice(viewItem: QuestionnaireViewItem): QuestionnaireChoice? {
        return when (viewItem) {
            is QuestionnaireViewItem.ChoicesInline -> selectedChoice(viewItem.item)
            is QuestionnaireViewItem.ChoicesDialog -> selectedChoice(viewItem.item)
            is QuestionnaireViewItem.TextField -> selectedChoice(viewItem.item)
            is QuestionnaireViewItem.Textarea -> selectedChoice(viewItem.item)
            else -> null
        }
    }

    /**
     * For USER items only display_name produces an answer, stamped with the current time twice;
     * USER_PROPERTY uses the first property with its group.
     */
    private fun getAnswer(item: QuestionnaireItem): QuestionnaireAnswer? {
        return when (item.answerType) {
            QuestionnaireItemAnswerType.USER -> if (item.name == "display_name") {
                user?.displayName?.let {
                    QuestionnaireAnswer(
                            item.name,
                            it,
                            null,
                            Date(),
                            Date())
                }
            } else {
                null
            }
            QuestionnaireItemAnswerType.USER_PROPERTY ->
                user?.propertiesFor(item.name)?.firstOrNull()?.let {
                    QuestionnaireAnswer(item.name, it.value, it.group, Date(), Date())
                }
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER ->
                questionnaireResult?.findAnswerBy(item.name)
        }
    }

    /**
     * Non-answer view items return null, as in selectedChoice.
     */
    override fun getAnswer(viewItem: QuestionnaireViewItem): QuestionnaireAnswer? {
        return when (viewItem) {
            is QuestionnaireViewItem.ChoicesInline -> getAnswer(viewItem.item)
            is QuestionnaireViewItem.ChoicesDialog -> getAnswer(viewItem.item)
            is QuestionnaireViewItem.TextField -> getAnswer(viewItem.item)
            is QuestionnaireViewItem.Textarea -> getAnswer(viewItem.item)
            else -> null
        }
    }

    fun dismiss() {
        // The questionnaire is marked displayed even when the fragment is not inside a
        // QuestionnaireDialogFragment, in which case nothing is closed.
        store?.state?.sharedPreferences?.setQuestionnaireDisplayed(questionnaire.id, true)
        parentFragment?.let {
            if (it is QuestionnaireDialogFragment) {
                it.dismiss()
            }
        }
    }

    override fun onDoneButtonClick() {
        // Guards against a submit while a required answer is still missing.
        if (!canSubmit) return

        // The progress dialog is shown only when the coordinator does not support offline saving;
        // dismissing a null progressDialog later does nothing.
        getCoordinator()?.also { coordinator ->
            when (coordinator.supportOffline) {
                true -> Unit
                false -> showProgress(requireContext(), getStringByName("progress_title"), "")
            }
        }
        // Success moves to the completion screen; failure shows the error and leaves the survey
        // open.
        updateAnswers(false).subscribe({
            progressDialog?.dismiss()
            presentComplete()
        }, {
            progressDialog?.dismiss()
            showError(requireContext(), null, it)
        })
    }

    fun presentComplete() {
        // Inside the dialog the completion screen is added to the dialog; otherwise it goes to
        // MainActivity, and nothing is shown if the activity is another type.
        val dialog = parentFragment as? QuestionnaireDialogFragment
        val fragment = QuestionnaireSurveyCompleteFragment().prepare(questionnaire)
        when (dialog) {
            null -> {
                (activity as? MainActivity)?.addChildFragment(fragment, "QUESTIONNAIRE_COMPLETE")
            }
            else -> {
                dialog.addChildFragment(fragment, "COMPLETE")
            }
        }
    }

    override fun onSkipButtonClick() {
        // dismiss sets the same flag again, so this line repeats its work.
        store?.state?.sharedPreferences?.setQuestionnaireDisplayed(questionnaire.id, true)
        dismiss()
    }

    /**
     * Text entry path; unlike selectChoice it also handles display_name, overwrites values instead
     * of toggling, and saves answers with a null group.
     */
    override fun onValueChanged(viewItem: QuestionnaireViewItem, value: String) {
        viewItem.questionnaireItem?.also {
            when (it.answerType) {
                QuestionnaireItemAnswerType.USER -> when (it.name) {
                    "gender" -> user?.gender = value
                    "age" -> user?.age = value
                    "area" -> user?.area = value
                    "display_name" -> user?.displayName = value
                    else -> Unit
                }
                QuestionnaireItemAnswerType.USER_PROPERTY -> {
                    user?.updatePropertyFor(it.name, value)
                }
                QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> {
                    questionnaireResult?.updateAnswerFor(it.name, value, null)
                }
            }
        } ?: return
        // The edited row is not reloaded, since the field already shows the typed text.
        reloadFooter()
    }

    /**
     * Returning true consumes the return key after dropping focus and hiding the keyboard.
     */
    override fun onTextFieldReturn(textField: TextInputEditText,
                                   viewItem: QuestionnaireViewItem): Boolean {
        textField.clearFocus()
        textField.hideKeyboard()
        return true
    }

    /**
     * Inline choices and dialog choices share the same select, row refresh and footer refresh
     * steps.
     */
    override fun onChoiceClick(viewItem: QuestionnaireViewItem.ChoicesInline,
                               choice: QuestionnaireChoice) {
        selectChoice(viewItem.item, choice)
        reloadItem(viewItem)
        reloadFooter()
    }

    override fun onChoiceSelected(viewItem: QuestionnaireViewItem.ChoicesDialog,
                                  choice: QuestionnaireChoice) {
        selectChoice(viewItem.item, choice)
        reloadItem(viewItem)
        reloadFooter()
    }

    /**
     * Shown through childFragmentManager, so the choice dialog belongs to this fragment.
     */
    override fun onDialogButtonClick(viewItem: QuestionnaireViewItem.ChoicesDialog) {
        QuestionnaireChoiceDialogFragment().also { dialog ->
            dialog.prepare(viewItem)
            dialog.show(childFragmentManager, null)
        }
    }

    /**
     * Only choice rows can have selected choices; text rows always report false.
     */
    override fun isChoiceSelected(viewItem: QuestionnaireViewItem,
                                  choice: QuestionnaireChoice): Boolean {
        return when (viewItem) {
            is QuestionnaireViewItem.ChoicesDialog -> isChoiceSelect(viewItem.item, choice)
            is QuestionnaireViewItem.ChoicesInline -> isChoiceSelect(viewItem.item, choice)
            else -> false
        }
    }

    fun updateAnswers(forceOffline: Boolean): Observable<Boolean> {
        // The country is taken from the device's default locale each time before the user is
        // dispatched.
        user?.also {
            it.country = Locale.getDefault().country
            store?.dispatch(AppAction.ModifyUser(it))
        }

        // With no result or no coordinator, a completed Observable of true is returned, so Done
        // goes straight to the completion screen.
        val result = questionnaireResult ?: return Observable.just(true)
        val coordinator = getCoordinator() ?: return Observable.just(true)
        return coordinator.saveResult(result, forceOffline)
    }

    private fun getCoordinator(): QuestionnaireCoordinator? {
        // Inside a QuestionnaireDialogFragment its coordinator is reused; otherwise a new
        // UserCustomer coordinator is built on every call.
        parentFragment?.also {
            if (it is QuestionnaireDialogFragment) {
                return it.coordinator
            }
        }
        // Returns null without a context or store, which skips the progress dialog in
        // onDoneButtonClick.
        val context = context ?: return null
        val store = store ?: return null
        return QuestionnaireCoordinator(
                context,
                store,
                questionnaire.id,
                Customer.UserCustomer)
    }

    /**
     * Closing needs no cleanup here, and this content supplies no title or right item.
     */
    override fun onClose() {}

    override fun questionnaireContentTitle(): String? = null

    override fun questionnaireContentRightItem(): Pair<String, Int>? = null
}
