/*
 * Shows a questionnaire step for personal details as a RecyclerView built from the sections passed
 * in the fragment arguments. Each answer goes either into a QuestionnaireResult or into a working
 * copy of the host's user, depending on the item's source. Every adapter callback (inline
 * selection, text edit, date or action click, postal code edit) stores its answer and then calls
 * updateNextButtonState, which enables the next button only once every required item has an
 * answer. The calls run in a fixed order: onAttach reads the arguments, onCreateView binds the
 * views, onViewCreated builds the rows and the user copy, and onStart registers the scroll
 * listener. Pressing next either hands the result to an AdmissionFragment parent, or dispatches
 * the edited user and opens the agreement step.
 */
package questionnaire2

import admission.AdmissionFragment
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.SecondaryRecyclerListBinding
import com.solbevia.fespli.model.ChoicesViewItem
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemInputType
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireSource
import com.solbevia.fespli.model.User
import com.galritro.app.R
import app.binding.QuestionnaireItemSection
import app.binding.UrlLink
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import io.reactivex.rxjava3.core.Single
import app.ui2.DatePickerFragment
import app.ui2.DateSelectionListener
import app.ui2.Labeled
import app.api2.Action
import ui.AgreementFragment
import ui.QuestionnaireDialogFragment
import ui.QuestionnaireStep
import ui.ResultPage
import util.applySchedulers
import util.getColorByName
import util.getHostInterface
import util.getStringByName
import util.hideKeyboard
import java.util.Calendar

class QuestionnairePersonalInfoFragment : Fragment(),
        ResultPage,
        QuestionnaireStep,
        QuestionnaireItemListener,
        View.OnClickListener,
        DateSelectionListener,
        HtmlTextHost, Labeled {

    companion object

    /**
     * Set in onViewCreated from copy() of the host state's user. Selections from USER,
     * USER_PROFILE and PROFILE items are written here, and the host only receives it through
     * Action.ModifyUser when next is pressed.
     */
    private var user: User? = null
    private var ticketHelper: HtmlTextRenderer? = null

    /**
     * Rows of the outer adapter, so a list index equals an adapter position. Row 0 is the message,
     * so a section row sits one position after its index in sections.
     */
    private var listItems = arrayListOf<ChoiceItem>()

    /**
     * Falls back to an empty list when the argument is absent, which gives a list holding only the
     * message row.
     */
    private var sections = arrayListOf<QuestionnaireItemSection>()

    private lateinit var recyclerView : RecyclerView
    private lateinit var nextButton : Button
    /**
     * Kept so that onStart and onStop remove the same listener instance they added.
     */
    private var scrollListener: KeyboardHidingScrollListener? = null
    private var questionnaireResult: QuestionnaireResult? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // May be null. In that case every save is skipped and onClick returns before navigating.
        questionnaireResult = arguments?.getParcelable<QuestionnaireResult>("result")
        sections = arguments?.getParcelableArrayList("sections") ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<SecondaryRecyclerListBinding>(inflater, R.layout.fragment_questionnaire_personal_info, container, false)
        binding.colors = getHostInterface(this)?.state?.colors
        binding.localizableStrings = getHostInterface(this)?.state?.strings
        val linearLayout = binding.root
        recyclerView = linearLayout.findViewById(R.id.questionnaire_personal_info_recycler_view) as RecyclerView
        nextButton = linearLayout.findViewById(R.id.questionnaire_personal_info_next_button) as Button
        // Inside an admission flow this step is the last one, so the button gets the "done" string
        // instead of the "questionnaire_next" string.
        val label = if (parentFragment is AdmissionFragment) {
            "done"
        } else {
            "questionnaire_next"
        }
        nextButton.text = getStringByName(this, label)
        return linearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ticketHelper = HtmlTextRenderer(requireContext(), this)
        // Matches a host ticket only when the result exists and has a non-null ticketId; otherwise
        // ticket stays null and nothing is prefilled.
        val ticket = getHostInterface(this)?.state?.tickets?.find { ticket ->
            questionnaireResult?.let {it.ticketId != null && ticket.id == it.ticketId} ?: false
        }
        // Prefills every item keyed "name" with the ticket's name, or an empty string when it has
        // none. This runs before the rows are built, so the first bind can read the answer through
        // getAnswerText.
        ticket?.let {ticket ->
            sections.forEach { section ->
                section.items.forEach { item ->
                    if (item.key == "name") {
                        questionnaireResult?.let {it.saveAnswer(item.key, (ticket.name ?: "") , "ok")}
                    }
                }
            }
        }

        // Rebuilt on every view creation so the rows match the current sections.
        listItems = arrayListOf()
        listItems.add(ChoiceItem.MessageItem(getStringByName(this, "questionnaire_personal_info_message")))
        sections.forEach { section ->
            // A section led by an inline select is shown as a single choice row.
            val item = section.items.firstOrNull()
            // Only the section's first item is checked, and the select row carries only that item.
            if (item != null && item.inputType == QuestionnaireItemInputType.SELECT_INLINE) {
                listItems.add(ChoiceItem.SelectItem(ChoicesViewItem.ChoicesInline(item, item.choices)))
            } else {
                listItems.add(ChoiceItem.SectionItem(section))
            }
        }

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = ChoiceAdapter(listItems, this, this, this)
        recyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        nextButton.setOnClickListener(this)
        user = getHostInterface(this)?.state?.user?.copy()
    }

    override fun onStart() {
        super.onStart()
        // Removes any listener left from an earlier start so that repeated starts don't stack
        // listeners.
        scrollListener?.let {recyclerView.removeOnScrollListener(it) }
        val scrollListener = KeyboardHidingScrollListener()
        recyclerView.addOnScrollListener(scrollListener)
        this.scrollListener = scrollListener
        // Refreshes the button on each start because answers may have changed while the fragment
        // was stopped.
        updateNextButtonState()
    }

    override fun onStop() {
        super.onStop()
        scrollListener?.let {recyclerView.removeOnScrollListener(it)}
        scrollListener = null
        clearAllFocus()
    }

    /**
     * Visits each item of each section row, hiding the keyboard and clearing focus on its input
     * view. Rows or items that are not currently bound resolve to null and are skipped.
     */
    fun clearAllFocus() {
        listItems.forEachIndexed { index, item ->
            if (item is ChoiceItem.SectionItem) {
                item.section.items.forEachIndexed { i, _ ->
                    val view = findInputViewAt(ItemPosition(index, i))
                    view?.let {hideKeyboard(view)}
                    view?.clearFocus()
                }
            }
        }
    }

    override fun onChecked(viewItem: ChoicesViewItem.ChoicesInline, choice: QuestionnaireChoice) : Boolean {
        return isChoiceSelected(choice, viewItem.item)
    }

    /**
     * Writes the chosen id to the store that matches the item's source. For USER, only the keys
     * gender, age and area are stored; any other key is ignored.
     */
    override fun onSelected(viewItem: ChoicesViewItem.ChoicesInline, choice: QuestionnaireChoice) {
        val item = viewItem.item
        val q = item.key
        val ans = choice.id
        when (item.source) {
            QuestionnaireSource.USER -> {
                when (q) {
                    "gender" -> user?.gender = ans
                    "age" -> user?.age = ans
                    "area" -> user?.area = ans
                }
            }
            QuestionnaireSource.USER_PROFILE -> user?.setChoice(q, ans, choice.hiddenData)
            QuestionnaireSource.PROFILE -> user?.setProfileValue(q, ans)
            QuestionnaireSource.TICKET -> questionnaireResult?.saveChoice(q, ans, choice.hiddenData)
        }

        // Finds the row by identity (===) and redraws only that row so its check state follows the
        // new answer.
        val index = listItems.indexOfFirst { listItem -> (listItem as? ChoiceItem.SelectItem)?.viewItem === viewItem }
        if (index >= 0) {
            recyclerView.adapter?.notifyItemChanged(index)
        }
        updateNextButtonState()
    }

    override fun setTextView(editText: EditText, item: QuestionnaireItem, position: ItemPosition) {
        // Stores the text on every call, even when it is empty. updateNextButtonState then counts
        // an empty value as missing.
        questionnaireResult?.saveAnswer(item.key, editText.text.toString(), "ok")
        updateNextButtonState()
    }

    /**
     * Moves focus to the next input when there is one; otherwise the keyboard is hidden.
     */
    override fun focusedTextView(editText: EditText, item: QuestionnaireItem, position: ItemPosition) {
        val handled = focusNextInput(position)
        if (handled) {
            return
        }
        hideKeyboard(editText)
    }

    /**
     * Looks at most one step ahead. For example, at position (2, 1) in a section of 3 items,
     * nextItem is 2 and the input bound at inner position 2 of row 2 is used. At (2, 2) it moves
     * on to inner position 0 of row 3. Returns false when the current or next row is not a bound
     * section row, or when the target item has no bound input view.
     */
    fun focusNextInput(position: ItemPosition) : Boolean {
        // The message row and select rows are not SectionItem, so they end the search here.
        val section = listItems[position.section] as? ChoiceItem.SectionItem ?: return false
        var inputView: View? = null
        val nextItem = position.item + 1
        if (nextItem < section.section.items.size) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position.section) as? ChoiceAdapter.ViewHolder.SectionViewHolder
            inputView = viewHolder?.recyclerView?.findViewHolderForAdapterPosition(nextItem)?.let {vh ->
                when(vh) {
                    is SectionItemAdapter.ViewHolder.SelectViewHolder -> {
                        vh.inputView
                    }
                    is SectionItemAdapter.ViewHolder.TextInputViewHolder -> {
                        vh.inputView
                    }
                    else -> null
                }
            }
            if (inputView != null) {
                // A text field takes focus, while any other input view receives a click.
                if (inputView is EditText) {
                    inputView.requestFocus()
                } else {
                    inputView.performClick()
                }
                return true
            }
        } else if (position.section + 1 < listItems.size) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position.section + 1) as? ChoiceAdapter.ViewHolder.SectionViewHolder
            inputView = viewHolder?.recyclerView?.findViewHolderForAdapterPosition(0)?.let {vh ->
                when(vh) {
                    is SectionItemAdapter.ViewHolder.SelectViewHolder -> {
                        vh.inputView
                    }
                    is SectionItemAdapter.ViewHolder.TextInputViewHolder -> {
                        vh.inputView
                    }
                    else -> null
                }
            }
            if (inputView != null) {
                if (inputView is EditText) {
                    inputView.requestFocus()
                } else {
                    inputView.performClick()
                }
                return true
            }
        }
        return false
    }

    /**
     * Checks every item of every section, including items that were not placed in a row. The first
     * missing answer sets the disabled colours and stops the loop. Each colour comes from the
     * named lookup and falls back to the resource colour. The method returns early when the
     * fragment has no context.
     */
    fun updateNextButtonState() {
        val context = context ?: return
        val items = sections.flatMap { section -> section.items }
        var enabled = true
        for (item in items) {
            val answer = questionnaireResult?.getAnswer(item.key)
            // An inline select whose choice is stored on the user copy is checked there instead of
            // in the result.
            val missing = if (item.inputType == QuestionnaireItemInputType.SELECT_INLINE && item.source != QuestionnaireSource.TICKET) {
                item.choices.none { choice -> isChoiceSelected(choice, item) }
            } else {
                // For example, an answer whose value is "" counts as missing, just like a null
                // answer or a null value.
                answer == null || answer.value == null || answer.value!!.isEmpty()
            }
            // The second address line may stay empty.
            if (item.key != "address_line2" && missing) {
                enabled = false
                nextButton.setTextColor(getColorByName(context, "textColorTertiary") ?: ContextCompat.getColor(context, R.color.textColorTertiary))
                nextButton.setBackgroundColor(getColorByName(context, "windowBackgroundTint") ?: ContextCompat.getColor(context, R.color.windowBackgroundTint))
                break
            }
        }
        if (enabled) {
            nextButton.setTextColor(getColorByName(context, "textColorPrimary") ?: ContextCompat.getColor(context, R.color.textColorPrimary))
            nextButton.setBackgroundColor(getColorByName(context, "colorPrimary") ?: ContextCompat.getColor(context, R.color.colorPrimary))
        }
        nextButton.setEnabled(enabled)
    }

    /**
     * MONTH_DAY opens a date picker preset from the stored answer. ACTION stores the choice "ok"
     * and redraws the item's section row. Other input types are ignored.
     */
    override fun onDateOrActionClicked(item: QuestionnaireItem, position: ItemPosition) {
        val result = this.questionnaireResult
        val answer = result?.getAnswer(item.key)
        when (item.inputType) {
            QuestionnaireItemInputType.MONTH_DAY -> {
                val context = context ?: return
                val fm = parentFragmentManager
                val dialog = DatePickerFragment()
                val dateFormat = android.text.format.DateFormat.getDateFormat(context)
                // Uses the device's short date format, the same format onDateSelected writes with,
                // so a stored date parses back. A missing answer parses "" and fails, so date
                // becomes null.
                val date = try {
                    dateFormat.parse(answer?.value ?: "")
                } catch (ex: Throwable) {
                    null
                }
                val cal = date?.let {Calendar.getInstance().apply {time = date}}
                // When no stored date parses, fixed fallback values preset the picker.
                dialog.putArguments(item.id, cal?.get(Calendar.YEAR) ?: 2000, cal?.get(Calendar.MONTH) ?: 1, cal?.get(Calendar.DAY_OF_MONTH) ?: 1)
                // The target fragment is how the picker reports back to onDateSelected or
                // onDatePickerCancelled.
                dialog.setTargetFragment(this, 0)
                dialog.show(fm, null)
            }
            QuestionnaireItemInputType.ACTION -> {
                questionnaireResult?.saveChoice(item.key, "ok", null)
                recyclerView.adapter?.notifyItemChanged(position.section)
                updateNextButtonState()
            }
            else -> {}
        }
    }

    override fun onDatePickerCancelled() {

    }

    /**
     * Finds the item by id across all sections, stores the formatted date, and writes it straight
     * into the visible view, because no adapter refresh is triggered. Returns without changes when
     * detached or when no item has that id.
     */
    override fun onDateSelected(itemId: Int, year: Int, month: Int, day: Int) {
        val context = context ?: return
        val item = sections.flatMap { it.items }.find { it.id == itemId } ?: return
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        val str = android.text.format.DateFormat.getDateFormat(context).format(calendar.time)
        questionnaireResult?.saveAnswer(item.key, str, "ok")
        val pos = findPositionOfItem(item) ?: return
        findTextViewAt(pos)?.let { textView ->
            textView.text = str
            textView.setTextColor(getColorByName(context, "textColorSecondary") ?: ContextCompat.getColor(context, R.color.textColorSecondary))
        }
        focusNextInput(pos)
        updateNextButtonState()
    }

    /**
     * Matches by key and returns the first section row that contains it, as (adapter position,
     * index within the section).
     */
    fun findPositionOfItem(item: QuestionnaireItem): ItemPosition? {
        listItems.forEachIndexed { index, it ->
            if (it is ChoiceItem.SectionItem) {
                val sectionIndex = it.section.items.indexOfFirst { it.key == item.key }
                if (sectionIndex >= 0) {
                    return ItemPosition(index, sectionIndex)
                }
            }
        }
        return null
    }

    /**
     * Stores every edit. For the postal code key, a value of exactly seven characters starts a
     * lookup whose key/value pairs are saved as answers. All rows are then redrawn so the filled
     * fields show their values.
     */
    override fun onPostalCodeEdited(editText: EditText, item: QuestionnaireItem, position: ItemPosition) {
        questionnaireResult?.saveAnswer(item.key, editText.text.toString(), "ok")
        if (item.key == "address_postal_code") {
            val str = editText.text.toString()
            // A complete seven-digit postal code: look up the address and fill in its answers.
            if (str.length == 7) {
                applySchedulers(Single.fromCallable { resolvePostalCode(this, str) })
                        .subscribe({ answers ->
                            answers.forEach { (key, value) -> questionnaireResult?.saveAnswer(key, value, "ok") }
                            recyclerView.adapter?.notifyDataSetChanged()
                            updateNextButtonState()
                        }, { throwable -> throwable.printStackTrace() })
            }
        }
        // Updates the button at once for the typed value; a finished lookup updates it again.
        updateNextButtonState()
    }

    override fun getTitle(): String {
        return getStringByName(this, "questionnaire_personal_info")
    }

    override fun onClick(v: View?) {
        // Clears focus first so the keyboard is gone before the screen changes.
        clearAllFocus()
        val parent = parentFragment as? QuestionnaireDialogFragment
        val questionnaireResult = questionnaireResult ?: return

        when(v?.id) {
            R.id.questionnaire_personal_info_next_button -> {
                if (parentFragment is AdmissionFragment) {
                    parentFragmentManager.popBackStack()
                    // popBackStack only enqueues the pop, so parentFragment is still available
                    // when the result is submitted.
                    this.questionnaireResult?.let { result -> (parentFragment as AdmissionFragment).submitResult(result) }
                    return
                }
                user?.let {user ->
                    getHostInterface(this)?.dispatch(Action.ModifyUser(user))
                }
                val controller = parent?.presenter ?: return
                // Passes on only the questionnaire items tagged "agreement". When the
                // questionnaire or its items are null, an empty list is passed.
                val items = controller.questionnaire?.items?.filter { it.tag == "agreement" }
                parent.replaceFragment(AgreementFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("result", questionnaireResult)
                        putParcelableArrayList("items", ArrayList(items ?: emptyList()))}
                }, "agreement")
            }
        }
    }

    /**
     * For a select item this returns its title view, which onDateSelected uses to show the chosen
     * date.
     */
    fun findTextViewAt(position: ItemPosition): TextView? {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position.section) as? ChoiceAdapter.ViewHolder.SectionViewHolder
        val vh = viewHolder?.recyclerView?.findViewHolderForAdapterPosition(position.item)
        return when(vh) {
            is SectionItemAdapter.ViewHolder.TextInputViewHolder -> vh.inputView
            is SectionItemAdapter.ViewHolder.SelectViewHolder -> vh.titleView
            else -> null
        }
    }


    /**
     * Unlike findTextViewAt, a select item yields its input view here, so focus and keyboard
     * handling act on the control itself.
     */
    fun findInputViewAt(position: ItemPosition): View? {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position.section) as? ChoiceAdapter.ViewHolder.SectionViewHolder
        val vh = viewHolder?.recyclerView?.findViewHolderForAdapterPosition(position.item)
        return when(vh) {
            is SectionItemAdapter.ViewHolder.TextInputViewHolder -> vh.inputView
            is SectionItemAdapter.ViewHolder.SelectViewHolder -> vh.inputView
            else -> null
        }
    }

    /**
     * Reads the store chosen by the item's source. It returns false when the fragment is detached
     * and, for USER, when the key is not gender, age or area.
     */
    fun isChoiceSelected(
            choice: QuestionnaireChoice,
            item: QuestionnaireItem) : Boolean{
        context ?: return false
        val q = item.key
        val ans = choice.id
        return when (item.source) {
            QuestionnaireSource.USER -> {
                val answer = when(q) {
                    "gender" -> user?.gender
                    "age" -> user?.age
                    "area" -> user?.area
                    else -> return false
                }
                answer == ans
            }
            QuestionnaireSource.TICKET -> questionnaireResult?.hasChoice(q, ans) ?: false
            QuestionnaireSource.USER_PROFILE -> user?.hasChoice(q, ans) ?: false
            QuestionnaireSource.PROFILE -> {
                // A PROFILE choice counts as selected when the profile value for the key equals
                // the choice id.
                val answer = user?.profile(q)?.value
                answer == ans
            }
        }
    }

    /**
     * Null until onViewCreated creates the renderer.
     */
    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return ticketHelper
    }

    override fun onImagesLoaded() {}

    override fun onUrlClick(textView: TextView, uri: Uri) {
        // Hands the tapped link to the host as a SYSTEM link.
        getHostInterface(this)?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    override fun getSortOrder(): Int? {
        return null
    }

    override fun getScreenTitle(): String {
        return getStringByName(this, "questionnaire_personal_info")
    }

    override fun getAnswerText(item: QuestionnaireItem): String? {
        return questionnaireResult?.getAnswer(item.key)?.value
    }

    override fun getProgressLabel(): Pair<String, Int> {
        // A fixed progress label in the tertiary text colour; requireContext throws if it is
        // called while detached.
        return Pair("1/2", getColorByName(requireContext(), "textColorTertiary") ?: ContextCompat.getColor(requireContext(), R.color.textColorTertiary))
    }

    /**
     * Hides the soft keyboard when the user starts scrolling the list.
     */
    class KeyboardHidingScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // State 1 is RecyclerView's dragging state, so the keyboard hides when a drag starts
            // and not during settling.
            if (newState == 1) {
                val manager = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        }
    }
}
