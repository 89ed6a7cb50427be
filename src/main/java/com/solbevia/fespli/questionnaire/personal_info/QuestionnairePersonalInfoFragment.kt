/*
 * Shows the personal-information step of a questionnaire as a form and records the answers. The
 * fragment builds a flat row list from the sections passed in its arguments and hands it to
 * QuestionnairePersonalInfoAdapter, which reports taps, edits, blurs and choice clicks back
 * through the listener interfaces. Text, dates and checkboxes are written into the
 * QuestionnaireResult, while USER-type choices edit the user taken from the store. Every change
 * ends in updateNextButon, which asks shouldProceedNext whether the form is complete. prepare must
 * be called before the fragment is attached, because onAttach reads its arguments.
 */
package com.solbevia.fespli.questionnaire.personal_info

import android.content.Context
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.DatePickerDialogFragment
import com.solbevia.fespli.DatePickerDialogListener
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.admisson.AdmissionFragment
import com.solbevia.fespli.databinding.FragmentQuestionnairePersonalInfoBinding
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemAnswerType
import com.solbevia.fespli.model.QuestionnaireItemInputType
import com.solbevia.fespli.model.QuestionnaireItemSection
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.questionnaire.QuestionnaireChoiceInlineListener
import com.solbevia.fespli.questionnaire.QuestionnaireContentFragment
import com.solbevia.fespli.questionnaire.QuestionnaireDialogFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.Locale

import timber.log.Timber

/**
 * One class serves as the content fragment, the adapter's row listener, the inline-choice
 * listener, the date-picker target and the SimpleHtml callback, so all user input arrives here.
 */
class QuestionnairePersonalInfoFragment : Fragment(), QuestionnaireContentFragment,
    QuestionnaireChoiceInlineListener, QuestionnairePersonalInfoRecyclerViewListener,
    View.OnClickListener,
    DatePickerDialogListener, SimpleHtmlable, HasActionBar {

    /**
     * prepare writes these bundle keys and onAttach reads them back.
     */
    companion object {
        const val RESULT_KEY = "result"
        const val SECTIONS_KEY = "sections"
    }

    /**
     * Assigned in onCreateView; any handler that runs before that would throw on this lateinit.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Kept so onStart and onStop can remove the same listener instance they added.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    lateinit var nextButton: Button

    /**
     * Replaced in onAttach from the arguments, or with an empty list when none were stored.
     */
    var sections: ArrayList<QuestionnaireItemSection> = arrayListOf()
    override var simpleHtml: SimpleHtml? = null

    /**
     * Adapter rows; a row's position here is the section part of a
     * QuestionnairePersonalInfoIndexPath. Row 0 is always the title, so section n of sections sits
     * at row n + 1.
     */
    var items = arrayListOf<QuestionnairePersonalInfoItem>()

    /**
     * Stays null when the arguments lack a result; then answer writes are skipped and onClick
     * returns early.
     */
    private var result: QuestionnaireResult? = null
    /**
     * Set from a deepCopy of the store user in onViewCreated; choice edits go to this object and
     * reach the store only as ModifyUser when Next is pressed outside AdmissionFragment.
     */
    var user: User? = null

    /**
     * Holds the latest geocoder subscription; each new postal lookup overwrites it.
     */
    var disposable: Disposable? = null

    override fun actionBarTitle(): String? {
        return getStringByName("questionnaire_personal_info")
    }

    override fun questionnaireContentTitle(): String? {
        return getStringByName("questionnaire_personal_info")
    }

    /**
     * The right-hand header item is the fixed step label "1/2"; a theme colour looked up by name
     * wins over the bundled resource colour.
     */
    override fun questionnaireContentRightItem(): Pair<String, Int> {
        val textColor =
            requireContext().getColorByName("textColorTertiary") ?: requireContext().getColorWithCompat(
                R.color.textColorTertiary
            )

        return Pair("1/2", textColor)
    }

    /**
     * Returns this so creation and argument setup can be chained in one expression.
     */
    fun prepare(result: QuestionnaireResult, sections: ArrayList<QuestionnaireItemSection>): QuestionnairePersonalInfoFragment {
        this.arguments = Bundle().apply {
            putParcelable(RESULT_KEY, result)
            putParcelableArrayList(SECTIONS_KEY, sections)
        }

        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading here makes result and sections available before onCreateView and onViewCreated
        // run.
        result = arguments?.getParcelable(RESULT_KEY)
        sections = this.arguments?.getParcelableArrayList(SECTIONS_KEY) ?: arrayListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding takes colours and strings from store state; with no store both stay null.
        val dataBinding = DataBindingUtil.inflate<FragmentQuestionnairePersonalInfoBinding>(
            inflater,
            R.layout.fragment_questionnaire_personal_info, container, false
        ).apply {
            this.colors = store?.state?.colors
            this.strings = store?.state?.strings
        }

        val root = dataBinding.root
        this.recyclerView = root.findViewById(R.id.questionnaire_personal_info_recycler_view)
        this.nextButton = root.findViewById(R.id.questionnaire_personal_info_next_button)
        // The same button reads "done" when embedded in AdmissionFragment and "next" otherwise,
        // matching the two paths in onClick.
        if (this.parentFragment is AdmissionFragment) {
            this.nextButton.text = getStringByName("done")
        } else {
            this.nextButton.text = getStringByName("questionnaire_next")
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.simpleHtml = SimpleHtml(requireContext(), this)

        // Runs before the rows are built, so the prefilled name answer already exists when the
        // adapter first binds.
        this.prepareDefaultValues()

        items = arrayListOf()
        items.add(QuestionnairePersonalInfoItem.Title(getStringByName("questionnaire_personal_info_message")))
        // Example: sections [A whose first item is SELECT_INLINE, B] give rows [Title,
        // ChoicesInline(first item of A), Section(B)]. Only A's first item is shown, and
        // indexPathFor never finds items in such a row.
        sections.forEach { section ->
            val firstItem = section.items.firstOrNull()
            if (firstItem != null && firstItem.inputType == QuestionnaireItemInputType.SELECT_INLINE) {
                val viewItem = QuestionnaireViewItem.ChoicesInline(firstItem, ArrayList(firstItem.choices))
                items.add(QuestionnairePersonalInfoItem.ChoicesInline(viewItem))
            } else {
                items.add(QuestionnairePersonalInfoItem.Section(section))
            }
        }

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = QuestionnairePersonalInfoAdapter(items, this, this, this)

        this.recyclerView.setHasFixedSize(true)
        this.recyclerView.layoutManager = layoutManager
        this.recyclerView.adapter = adapter
        this.nextButton.setOnClickListener(this)

        user = store?.state?.user?.deepCopy()
    }

    /**
     * Copies the ticket name into the "name" answer. Without a matching ticket nothing is written;
     * a ticket with a null name writes an empty string, which shouldProceedNext treats as
     * unanswered.
     */
    fun prepareDefaultValues() {
        val ticket = getTicket() ?: return
        sections.forEach { section ->
            section.items.forEach { item ->
                when (item.name) {
                    "name" -> {
                        result?.updateAnswerFor(item.name, ticket.name ?: "", "ok")
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Removing any earlier listener first keeps exactly one attached, even if onStart runs
        // twice without onStop.
        this.onScrollListener?.let { this.recyclerView.removeOnScrollListener(it) }
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val imm = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                }
            }
        }
        recyclerView.addOnScrollListener(onScrollListener)
        this.onScrollListener = onScrollListener

        // Re-evaluates the button each time the fragment starts, so answers prefilled before the
        // first layout are reflected.
        this.updateNextButon()
    }

    override fun onStop() {
        super.onStop()
        // Detaches the scroll listener and drops focus, so no field keeps the keyboard open while
        // stopped.
        this.onScrollListener?.let { this.recyclerView.removeOnScrollListener(it) }
        this.onScrollListener = null

        this.clearFocus()

    }

    override fun onClick(v: View?) {
        // Focus is cleared on every click, before the null-result check below.
        this.clearFocus()

        val parent = parentFragment as? QuestionnaireDialogFragment
        val result = this.result ?: return
        when (v?.id) {
            R.id.questionnaire_personal_info_next_button -> {
                // Admission path: pops the back stack, then hands the result to
                // AdmissionFragment.onQuestionnaireEdit; the edited user is not dispatched on this
                // path. Otherwise ModifyUser is dispatched when a user exists, and goAgreement
                // runs only if the parent is a QuestionnaireDialogFragment.
                if (this.parentFragment is AdmissionFragment) {
                    this.parentFragmentManager.popBackStack()
                    (this.parentFragment as? AdmissionFragment)?.onQuestionnaireEdit(this.result ?: return)
                } else {
                    this.user?.let {
                        store?.dispatch(AppAction.ModifyUser(it))
                    }

                    parent?.goAgreement(result)
                }
            }
        }
    }

    /**
     * Only Section rows are walked, and only their currently bound views are found. Rows scrolled
     * off screen give null and are skipped.
     */
    fun clearFocus() {
        this.items.forEachIndexed { itemIndex, item ->
            when (item) {
                is QuestionnairePersonalInfoItem.Section -> {
                    item.section.items.forEachIndexed { sectionItemIndex, _ ->
                        val view = getViewForIndexPath(
                            QuestionnairePersonalInfoIndexPath(
                                itemIndex,
                                sectionItemIndex
                            )
                        )
                        view?.hideKeyboard()
                        view?.clearFocus()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns without change once the fragment has no context. Enabled state uses primary text on
     * primary background; disabled uses tertiary text on the window tint.
     */
    fun updateNextButon() {
        val context = context ?: return
        val shouldProceedNext = this.shouldProceedNext()
        if (shouldProceedNext) {
            val textColor =
                context.getColorByName("textColorPrimary") ?: context.getColorWithCompat(
                    R.color.textColorPrimary
                )
            this.nextButton.setTextColor(textColor)

            val bgColor = context.getColorByName("colorPrimary") ?: context.getColorWithCompat(
                R.color.colorPrimary
            )
            this.nextButton.setBackgroundColor(bgColor)

            this.nextButton.isEnabled = true
        } else {
            val textColor =
                context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(
                    R.color.textColorTertiary
                )
            this.nextButton.setTextColor(textColor)

            val bgColor =
                context.getColorByName("windowBackgroundTint") ?: context.getColorWithCompat(
                    R.color.windowBackgroundTint
                )
            this.nextButton.setBackgroundColor(bgColor)

            this.nextButton.isEnabled = false
        }
    }

    /**
     * A form is complete only when every item of every section has a non-empty answer or a
     * selected choice; address_line2 alone is optional. The return@forEachIndexed skips to the
     * next item, it does not end the loop. An item with no answer at all also counts as missing.
     */
    fun shouldProceedNext(): Boolean {
        // Flattens all sections, so an item in an inline-choice section is checked the same way as
        // one in a plain section.
        val allItems = arrayListOf<QuestionnaireItem>()
        this.sections.forEach { allItems.addAll(it.items) }
        allItems.forEachIndexed { index, item ->
            val answer = this.result?.findAnswerBy(item.name)
            when (item.name) {
                "address_line2" -> {
                    return@forEachIndexed
                }
            }
            // Example: an item "phone" whose answer value is "" and whose choices list is empty
            // passes the first test, and none over an empty list is true, so the method returns
            // false.
            if (answer?.value?.isNotEmpty() != true && item.choices.none { this.isChoiceSelect(item, it) }) {
                return false
            }
        }
        return true
    }

    private fun fillAdressByPostalCode(postcode: String) {
        // Example: "1234567" has length 7 and is looked up; "123-4567" has length 8 and is
        // ignored.
        if (postcode.length != 7) {
            return
        }
        // Takes only the first geocoder match. adminArea fills address_state, locality fills
        // address_city and subLocality fills address_line1; a missing part leaves that answer
        // unchanged.
        disposable = Completable.create { emitter ->
            val geocoder = Geocoder(requireContext(), Locale.getDefault())
            val address = geocoder.getFromLocationName(postcode, 1)?.firstOrNull()
            address?.adminArea?.let {
                this.result?.updateAnswerFor(
                    "address_state",
                    it, "ok"
                )
            }
            address?.locality?.let {
                this.result?.updateAnswerFor(
                    "address_city",
                    it, "ok"
                )
            }
            address?.subLocality?.let {
                this.result?.updateAnswerFor(
                    "address_line1",
                    it, "ok"
                )
            }
            emitter.onComplete()
        }
            .forDb()
            .subscribe({
                // Copies the new answers into the value views that are bound now;
                // getValueViewForIndexPath returns null for rows off screen, which are skipped.
                val items = arrayListOf<QuestionnaireItem>()
                this.sections.forEach { items.addAll(it.items) }
                items.filter { item ->
                    when (item.name) {
                        "address_state",
                        "address_city",
                        "address_line1" -> true
                        else -> false
                    }
                }.forEach { item ->
                    val indexPath = this.indexPathFor(item) ?: return@forEach
                    val view = this.getValueViewForIndexPath(indexPath) ?: return@forEach
                    view.text = this.result?.findAnswerBy(item.name)?.value
                }
                this.updateNextButon()
            }, { e ->
                Timber.e("Failed to get address $e")
            })
    }

    // QuestionnairePersonalInfoRecyclerViewListener

    override fun getValueForItem(item: QuestionnaireItem): String? {
        // Returns the stored answer value, or null when there is no result or no answer with this
        // name.
        return this.result?.findAnswerBy(item.name)?.value
    }

    override fun onButtonClick(item: QuestionnaireItem, indexPath: QuestionnairePersonalInfoIndexPath) {
        val answer = this.result?.findAnswerBy(item.name)
        when (item.inputType) {
            QuestionnaireItemInputType.DATE_PICKER -> {
                val context = context ?: return
                DatePickerDialogFragment().apply {
                    // Parses with the same device date format that onDateSet writes. A missing or
                    // unparseable value gives null, and the fallbacks below seed the picker.
                    val date = try {
                        val format = DateFormat.getDateFormat(context)
                        answer?.value?.let { format.parse(it) }
                    } catch (e: Exception) {
                        null
                    }
                    val cal = date?.let { Calendar.getInstance().apply { time = it } }
                    val initialYear = cal?.get(Calendar.YEAR) ?: 2000
                    val initialMonth = cal?.get(Calendar.MONTH) ?: 1
                    val initialDayOfMonth = cal?.get(Calendar.DAY_OF_MONTH) ?: 1

                    // The picker is tagged with item.id; onDateSet uses that tag to find the item
                    // again.
                    prepare(item.id, initialYear, initialMonth, initialDayOfMonth)
                    // Makes this fragment the picker's target so the chosen date comes back
                    // through onDateSet.
                    setTargetFragment(this@QuestionnairePersonalInfoFragment, 0)
                    show(this@QuestionnairePersonalInfoFragment.parentFragmentManager, null)
                }
            }
            QuestionnaireItemInputType.CHECKBOX -> {
                this.result?.toggleAnswerFor(item.name, "ok", null)
                // indexPath.section is the whole Section row, so the entire section is rebound to
                // show the new checkbox state.
                this.recyclerView.adapter?.notifyItemChanged(indexPath.section)
                this.updateNextButon()
            }
            else -> {
            }
        }
    }

    override fun onTextFieldChange(editText: EditText, item: QuestionnaireItem, indexPath: QuestionnairePersonalInfoIndexPath) {
        // Writes on every edit, so the Next button tracks the text as it is typed.
        this.result?.updateAnswerFor(
            name = item.name,
            value = editText.text.toString(),
            group = "ok"
        )
        this.updateNextButon()
    }

    /**
     * Always consumes the return key: it moves to the next field when one can be reached,
     * otherwise it hides the keyboard.
     */
    override fun onTextFieldReturn(editText: EditText, item: QuestionnaireItem, indexPath: QuestionnairePersonalInfoIndexPath): Boolean {
        if (this.performNextViewForIndexPath(indexPath)) {
            return true
        } else {
            editText.hideKeyboard()
            return true
        }
    }

    override fun onTextFieldBlur(editText: EditText, item: QuestionnaireItem, indexPath: QuestionnairePersonalInfoIndexPath) {
        this.result?.updateAnswerFor(
            name = item.name,
            value = editText.text.toString(),
            group = "ok"
        )
        // Leaving the postal-code field also starts the address lookup that fills the state, city
        // and line1 answers.
        when (item.name) {
            "address_postal_code" -> {
                this.fillAdressByPostalCode(editText.text.toString())
            }
        }
        this.updateNextButon()
    }

    /**
     * Matches by name and returns the first hit. Items in ChoicesInline rows, or names in no
     * section, give null.
     */
    fun indexPathFor(questionnaireItem: QuestionnaireItem): QuestionnairePersonalInfoIndexPath? {
        this.items.forEachIndexed { itemIndex, infoItem ->
            when (infoItem) {
                is QuestionnairePersonalInfoItem.Section -> {
                    infoItem.section.items.forEachIndexed { sectionItemIndex, sectionItem ->
                        if (questionnaireItem.name == sectionItem.name) {
                            return QuestionnairePersonalInfoIndexPath(itemIndex, sectionItemIndex)
                        }
                    }
                }
                else -> {}
            }
        }
        return null
    }

    /**
     * Two-level lookup: the outer holder for the section row, then the holder inside its nested
     * RecyclerView. A text field gives its EditText and a button gives its bgView. Any row or item
     * that is not bound gives null.
     */
    fun getViewForIndexPath(indexPath: QuestionnairePersonalInfoIndexPath): View? {
        val sectionViewHolder = this.recyclerView.findViewHolderForAdapterPosition(indexPath.section) as? QuestionnairePersonalInfoAdapter.ViewHolder.SectionViewHolder
        val itemRecyclerView = sectionViewHolder?.recyclerView
        val itemViewHolder = itemRecyclerView?.findViewHolderForAdapterPosition(indexPath.item)
        when (itemViewHolder) {
            is ItemAdapter.ViewHolder.TextFieldViewHolder -> return itemViewHolder.valueEditText
            is ItemAdapter.ViewHolder.ButtonViewHolder -> return itemViewHolder.bgView
        }
        return null
    }

    /**
     * Example: from (2, 3) in a section of 4 items there is no item 4, so this tries (3, 0). If
     * row 3 is not a Section or is not bound, the lookup finds no view and false is returned.
     */
    fun performNextViewForIndexPath(indexPath: QuestionnairePersonalInfoIndexPath): Boolean {
        // A path whose row is not a Section cannot advance.
        val item = this.items[indexPath.section] as? QuestionnairePersonalInfoItem.Section ?: return false
        if (indexPath.item + 1 < item.section.items.size) {
            return this.performViewForIndexPath(QuestionnairePersonalInfoIndexPath(indexPath.section, indexPath.item + 1))
        } else if (indexPath.section + 1 < this.items.size) {
            return this.performViewForIndexPath(QuestionnairePersonalInfoIndexPath(indexPath.section + 1, 0))
        }
        return false
    }

    /**
     * Text fields take focus; other views are clicked, so a button row reached by moving forward
     * opens its picker, for example.
     */
    fun performViewForIndexPath(indexPath: QuestionnairePersonalInfoIndexPath): Boolean {
        val view = this.getViewForIndexPath(indexPath) ?: return false
        if (view is EditText) {
            view.requestFocus()
        } else {
            view.performClick()
        }
        return true
    }

    /**
     * Like getViewForIndexPath, except that button rows return their valueTextView, the label that
     * shows the chosen value.
     */
    fun getValueViewForIndexPath(indexPath: QuestionnairePersonalInfoIndexPath): TextView? {
        val sectionViewHolder = this.recyclerView.findViewHolderForAdapterPosition(indexPath.section) as? QuestionnairePersonalInfoAdapter.ViewHolder.SectionViewHolder
        val itemRecyclerView = sectionViewHolder?.recyclerView
        val itemViewHolder = itemRecyclerView?.findViewHolderForAdapterPosition(indexPath.item)
        when (itemViewHolder) {
            is ItemAdapter.ViewHolder.TextFieldViewHolder -> return itemViewHolder.valueEditText
            is ItemAdapter.ViewHolder.ButtonViewHolder -> return itemViewHolder.valueTextView
        }
        return null
    }

    // DatePickerDialogListener

    override fun onDateSet(tag: Int, year: Int, month: Int, dayOfMonth: Int) {
        // The tag carries the item id passed to prepare in onButtonClick; an unknown id or missing
        // context ends the call.
        val context = context ?: return
        val allItems = mutableListOf<QuestionnaireItem>()
        this.sections.forEach { allItems.addAll(it.items) }
        val item = allItems.firstOrNull { it.id == tag } ?: return
        // Only year, month and day are set; the date format below drops the time of day.
        val cal = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
        val dateString = DateFormat.getDateFormat(context).format(cal.time)
        this.result?.updateAnswerFor(item.name, dateString, "ok")

        // If the row is bound, its label shows the new date in the secondary colour; focus then
        // moves on to the next field.
        this.indexPathFor(item)?.let { selectIndex ->
            getValueViewForIndexPath(selectIndex)?.also {
                it.text = dateString
                val valueTextColor = context.getColorByName("textColorSecondary")
                    ?: context.getColorWithCompat(R.color.textColorSecondary)
                it.setTextColor(valueTextColor)
            }
            this.performNextViewForIndexPath(selectIndex)
        }

        this.updateNextButon()
    }

    fun getTicket(): Ticket? {
        // Picks the first store ticket whose id equals the result's ticketId.
        return store?.state?.tickets?.firstOrNull { it.id == result?.ticketId }
    }

    // QuestionnaireChoiceInlineListener
    override fun onChoiceClick(viewItem: QuestionnaireViewItem.ChoicesInline, choice: QuestionnaireChoice) {
        // Applies the choice, rebinds its inline row, then re-evaluates completion.
        this.selectChoice(viewItem.item, choice)
        this.reloadItem(viewItem)
        this.updateNextButon()
    }

    override fun isChoiceSelected(viewItem: QuestionnaireViewItem, choice: QuestionnaireChoice): Boolean {
        // Only dialog and inline choice items can be selected; any other view item reports false.
        return when (viewItem) {
            is QuestionnaireViewItem.ChoicesDialog -> this.isChoiceSelect(viewItem.item, choice)
            is QuestionnaireViewItem.ChoicesInline -> this.isChoiceSelect(viewItem.item, choice)
            else -> false
        }
    }

    /**
     * Where selection is read from depends on answerType. USER compares fields of the copied user
     * and knows only gender, age and area. USER_PROPERTY asks the user, and QUESTIONNAIRE_ANSWER
     * asks the result. With no context it returns false.
     */
    fun isChoiceSelect(item: QuestionnaireItem, choice: QuestionnaireChoice): Boolean {
        val context = context ?: return false
        return when (item.answerType) {
            QuestionnaireItemAnswerType.USER -> {
                when (item.name) {
                    "gender" -> this.user?.gender == choice.value
                    "age" -> this.user?.age == choice.value
                    "area" -> this.user?.area == choice.value
                    else -> false
                }
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> {
                this.user?.hasPropertyFor(item.name, choice.value) == true
            }
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> {
                this.result?.hasAnswerFor(item.name, choice.value) == true
            }
        }
    }

    fun reloadItem(viewItem: QuestionnaireViewItem) {
        // Finds the ChoicesInline row whose item id matches; no match, or a null index from
        // findIndex, means nothing is rebound.
        val index = this.items.findIndex {
            when (it) {
                is QuestionnairePersonalInfoItem.ChoicesInline -> it.viewItem.item.id == viewItem.questionnaireItem?.id
                else -> false
            }
        } ?: return
        if (index >= 0) {
            this.recyclerView.adapter?.notifyItemChanged(index)
        }
    }

    /**
     * USER choices assign one value and so replace the previous one. The other two kinds call the
     * toggle methods with the choice's group.
     */
    fun selectChoice(item: QuestionnaireItem, choice: QuestionnaireChoice) {
        when (item.answerType) {
            QuestionnaireItemAnswerType.USER -> {
                when (item.name) {
                    "gender" -> this.user?.gender = choice.value
                    "age" -> this.user?.age = choice.value
                    "area" -> this.user?.area = choice.value
                }
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> {
                this.user?.togglePropertyFor(item.name, choice.value, choice.group)
            }
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> {
                this.result?.toggleAnswerFor(item.name, choice.value, choice.group)
            }
        }
    }

    // SimpleHtml.ImageGetter.Listener

    override fun onUrlClick(widget: TextView, url: Uri) {
        // Links are handed to the store as OpenUrl with the SYSTEM opener; without a store the
        // click is ignored.
        val store = store ?: return
        store.dispatch(AppAction.OpenUrl(URLLink(url.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun imageDownloaded() {
    }
}
