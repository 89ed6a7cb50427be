/*
 * Renders a list of questionnaire rows as a RecyclerView and forwards the user's answers to an
 * AnalyticsEvent listener. getItemViewType maps each row kind to a ViewType code.
 * onCreateViewHolder inflates a data-bound layout for that code, styled with colors from the view
 * model state. onBindViewHolder fills the views. Text-field, choice and checkbox rows also store
 * their QuestionnaireItem in the holder's root view tag. Holder callbacks read that tag on typing,
 * Enter, focus loss or a tap, and return early while it is absent, so binding must happen before
 * those events can reach the listener.
 */
package questionnaire

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.inflateBinding
import app.binding3.ContainerBinding
import app.binding3.InputTextBinding
import app.binding3.LabelBinding
import app.binding3.OneTextBindingBase
import app.binding3.QuestionnaireMedicalHeaderBindingBase
import app.home.HtmlTextHost
import app.ui.viewext.setTextOrHide
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getNamedImage
import app.ui3.getScreenWidthPixels
import app.ui3.getStringResource
import app.ui3.setIconFromImage
import app.ui3.viewDpToPx
import store.obtainViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.galritro.app.R

class QuestionnaireAdapter(
    val items: List<QuestionnaireRow>,
    val listener: AnalyticsEvent,
    val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each code is the int RecyclerView passes back to onCreateViewHolder, which takes the first
     * entry with a matching code, so codes must stay distinct.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        TITLE(1),
        TEXT_FIELD(2),
        HELPER_TEXT(3),
        CHOICES(4),
        CHECKBOXES(5);

        companion object
    }

    /**
     * Keeps the root view so subclasses can read the QuestionnaireItem that onBindViewHolder
     * stores in its tag.
     */
    abstract class BaseViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    class HeaderViewHolder(view: View, val simpleHtmlable: HtmlTextHost) : BaseViewHolder(view) {
        val noticeView =
            view.findViewById<TextView>(R.id.questionnaire_medical_header_notice)
        val titleView =
            view.findViewById<TextView>(R.id.questionnaire_medical_header_title)
    }

    class TitleViewHolder(view: View) : BaseViewHolder(view) {
        val titleView =
            view.findViewById<TextView>(R.id.questionnaire_medical_title_text)
    }

    /**
     * One instance serves as its EditText's text watcher, key listener and focus listener, so
     * every callback resolves the current item from the root tag rather than holding its own copy.
     */
    class TextFieldViewHolder(view: View, val listener: AnalyticsEvent) :
        BaseViewHolder(view), TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {

        val inputLayout =
            view.findViewById<TextInputLayout>(R.id.questionnaire_medical_textfield_input_layout)
        val inputEditText =
            view.findViewById<TextInputEditText>(R.id.questionnaire_medical_textfield_input)
        val unitView =
            view.findViewById<TextView>(R.id.questionnaire_medical_textfield_unit)

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        /**
         * On a recycled holder the watcher from the earlier bind is still attached when bind calls
         * setText, and the tag is already updated by then, so the bound answer is also reported
         * here for the new item.
         */
        override fun afterTextChanged(editable: Editable?) {
            val item = rootView.tag as? QuestionnaireItem ?: return
            listener.onTextEdited(inputEditText, item)
        }

        /**
         * Only the release of Enter on an EditText is consumed and reported; key-down events and
         * all other keys return false so the field handles them normally.
         */
        override fun onKey(view: View?, i: Int, keyEvent: KeyEvent?): Boolean {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP) {
                if (view is EditText) {
                    val item = rootView.tag as? QuestionnaireItem ?: return false
                    listener.onEditTextFocused(view, item)
                    return true
                }
            }
            return false
        }

        /**
         * Losing focus commits the text; the holder's own inputEditText is passed even though the
         * check is made on the view argument.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                if (view is EditText) {
                    val item = rootView.tag as? QuestionnaireItem ?: return
                    listener.onTextCommitted(inputEditText, item)
                }
            }
        }
    }

    class HelperTextViewHolder(view: View, val simpleHtmlable: HtmlTextHost) :
        BaseViewHolder(view) {
        val helperTextView =
            view.findViewById<TextView>(R.id.questionnaire_medical_helper_text)
    }

    /**
     * A single click listener serves every button in the container. Each button's tag holds its
     * QuestionnaireChoice, and the item's type decides between onChoiceSelected and
     * onChoiceChanged; items of any other type are ignored.
     */
    class ChoicesViewHolder(view: View, val listener: AnalyticsEvent) : BaseViewHolder(view),
        View.OnClickListener {
        val choicesContainer =
            view.findViewById<LinearLayout>(R.id.questionnaire_medical_choices_container)

        override fun onClick(view: View?) {
            val item = rootView.tag as? QuestionnaireItem ?: return
            val choice = view?.tag as? QuestionnaireChoice ?: return
            when (item.type) {
                QuestionnaireItem.Type.CHOICE -> {
                    listener.onChoiceSelected(choice, item)
                }
                QuestionnaireItem.Type.CHECKBOX -> {
                    listener.onChoiceChanged(choice, item)
                }
                else -> {}
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when has no else branch, so a new QuestionnaireRow subtype needs a case here. Choices
     * and Checkboxes share one code and therefore one layout and holder type, and are told apart
     * again in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is QuestionnaireRow.Header -> ViewType.HEADER.code
            is QuestionnaireRow.Title -> ViewType.TITLE.code
            is QuestionnaireRow.TextField -> ViewType.TEXT_FIELD.code
            is QuestionnaireRow.HelperText -> ViewType.HELPER_TEXT.code
            is QuestionnaireRow.Choices,
            is QuestionnaireRow.Checkboxes -> ViewType.CHOICES.code
        }
    }

    /**
     * colors can be null when no view model or state is found, and it is still assigned to the
     * binding. executePendingBindings applies it right away, so the views are styled before the
     * holder is returned.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val store = parent.obtainViewModel()
        // first throws NoSuchElementException for a code that no ViewType defines.
        val viewTypeEnum = ViewType.values().first { it.code == viewType }
        val colors = store?.state?.colors
        return when (viewTypeEnum) {
            ViewType.HEADER -> {
                val binding = parent.inflateBinding<QuestionnaireMedicalHeaderBindingBase>(
                    R.layout.questionnaire_medical_header,
                    false
                )
                binding.colors = colors
                binding.executePendingBindings()
                HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.TITLE -> {
                val binding = parent.inflateBinding<OneTextBindingBase>(
                    R.layout.questionnaire_medical_title,
                    false
                )
                binding.colors = colors
                binding.executePendingBindings()
                TitleViewHolder(binding.root)
            }
            ViewType.TEXT_FIELD -> {
                val binding = parent.inflateBinding<InputTextBinding>(
                    R.layout.questionnaire_medical_text_field,
                    false
                )
                binding.colors = colors
                binding.executePendingBindings()
                TextFieldViewHolder(binding.root, listener)
            }
            ViewType.HELPER_TEXT -> {
                val binding = parent.inflateBinding<LabelBinding>(
                    R.layout.questionnaire_medical_helper_text,
                    false
                )
                binding.colors = colors
                binding.executePendingBindings()
                HelperTextViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.CHOICES,
            ViewType.CHECKBOXES -> {
                val binding = parent.inflateBinding<ContainerBinding>(
                    R.layout.questionnaire_medical_choices,
                    false
                )
                binding.colors = colors
                binding.executePendingBindings()
                ChoicesViewHolder(binding.root, listener)
            }
        }
    }

    /**
     * Every branch checks that the row matches the holder's kind; on a mismatch the holder's views
     * keep whatever they showed before.
     */
    override fun onBindViewHolder(baseViewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = baseViewHolder as BaseViewHolder
        val row = items[position]

        when (viewHolder) {
            is HeaderViewHolder -> {
                if (row is QuestionnaireRow.Header) {
                    viewHolder.simpleHtmlable.setHtmlText(
                        viewHolder.noticeView,
                        row.notice
                    )
                    viewHolder.titleView.setTextOrHide(row.title)
                }
            }
            is TitleViewHolder -> {
                if (row is QuestionnaireRow.Title) {
                    viewHolder.titleView.setTextOrHide(row.title)
                }
            }
            is TextFieldViewHolder -> {
                if (row is QuestionnaireRow.TextField) {
                    val context = viewHolder.rootView.context
                    val item = row.item
                    // The tag is set before setText and before the listeners are attached, so any
                    // callback fired during this bind already sees the new item.
                    viewHolder.rootView.tag = item

                    // A null answer leaves the field empty.
                    val answerText = row.answer?.value
                    viewHolder.inputEditText.setText(answerText)
                    viewHolder.inputEditText.hint = item.placeholderText(context)
                    viewHolder.inputEditText.isEnabled = row.canEdit

                    // The unit label comes from a string resource named after the item key; a
                    // missing resource falls back to an empty string.
                    val unitName = getStringResource(context, "questionnaire_${item.key}_unit") ?: ""
                    viewHolder.unitView.setTextOrHide(unitName)

                    // Input width: at most screen width minus margins, at least half the screen or 300dp
                    val inputLayoutStyle: LinearLayout.LayoutParams
                    // Worked example: a 1080px-wide screen at 3px per dp gives width 1080-96=984
                    // and max(540, 900)=900, so widthInt=900. A 720px screen at 2px per dp gives
                    // min(656, max(360, 600))=600.
                    val width =
                        getScreenWidthPixels(context) - dpToPx(32f, context).toInt()
                    val widthInt = Math.min(width.toInt(), Math.max(getScreenWidthPixels(context) / 2, dpToPx(300f, context).toInt()))

                    // Items whose metadata valueType is "float" ignore the computed width and wrap
                    // their content.
                    if (item.metadata?.valueType == "float") {
                        inputLayoutStyle = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    } else {
                        inputLayoutStyle = LinearLayout.LayoutParams(
                            widthInt,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }
                    viewHolder.inputLayout.layoutParams = inputLayoutStyle

                    // The set-listener calls replace any earlier listener, but text watchers
                    // accumulate, so the remove before the add keeps a recycled holder at exactly
                    // one watcher.
                    viewHolder.inputEditText.setOnKeyListener(viewHolder)
                    viewHolder.inputEditText.setOnFocusChangeListener(viewHolder)
                    viewHolder.inputEditText.removeTextChangedListener(viewHolder)
                    viewHolder.inputEditText.addTextChangedListener(viewHolder)
                }
            }
            is HelperTextViewHolder -> {
                if (row is QuestionnaireRow.HelperText) {
                    viewHolder.simpleHtmlable.setHtmlText(
                        viewHolder.helperTextView,
                        row.text
                    )
                }
            }
            is ChoicesViewHolder -> {
                when (row) {
                    is QuestionnaireRow.Choices -> {
                        val context = viewHolder.rootView.context
                        val item = row.item
                        viewHolder.rootView.tag = item

                        // A recycled holder still holds the previous item's buttons, so the
                        // container is cleared before rebuilding.
                        viewHolder.choicesContainer.removeAllViews()
                        var index = 0
                        // With three choices the container ends up with five children: button,
                        // spacer, button, spacer, button.
                        item.choices.forEach { choice ->
                            // Spacer between consecutive choice buttons
                            if (index != 0) {
                                viewHolder.choicesContainer.addView(View(context).apply {
                                    layoutParams = LinearLayout.LayoutParams(
                                        viewDpToPx(viewHolder.rootView, 60f).toInt(),
                                        0
                                    )
                                })
                            }

                            viewHolder.choicesContainer.addView(MaterialButton(
                                context,
                                null,
                                R.attr.radioButton
                            ).apply {
                                // The post-increment gives the buttons ids 0 to n-1 and advances
                                // index for the spacer check on the next choice.
                                id = index++
                                tag = choice
                                text = choice.displayText(context, item.key)
                                val colorName = "textColorSecondary"
                                // A color found by name in resources wins; otherwise the packaged
                                // textColorSecondary is used.
                                val colorSetInRes = getColorByName(context, colorName)
                                    setTextColor(colorSetInRes ?: ContextCompat.getColor(context, R.color.textColorSecondary))
                                val checkedAnswer = row.answer?.value

                                // A choice shows as selected only when its value equals the row's
                                // single answer value; a null answer shows every choice as
                                // unselected.
                                val icon = getNamedImage(viewHolder.rootView.context, if (choice.value == checkedAnswer) "radio_on" else "radio_off")
                                setIconFromImage(this,
                                    icon
                                )
                                // Taps go to the holder's onClick, which reads this button's tag
                                // for the choice and the root tag for the item.
                                setOnClickListener(viewHolder)
                            })
                        }
                    }
                    is QuestionnaireRow.Checkboxes -> {
                        val context = viewHolder.rootView.context
                        val item = row.item
                        viewHolder.rootView.tag = item

                        // This branch rebuilds the buttons in the same way as the Choices branch
                        // and differs only in the icon names used for the on and off states.
                        viewHolder.choicesContainer.removeAllViews()
                        var index = 0
                        item.choices.forEach { choice ->
                            // Spacer between consecutive choice buttons
                            if (index != 0) {
                                viewHolder.choicesContainer.addView(View(context).apply {
                                    layoutParams = LinearLayout.LayoutParams(
                                        viewDpToPx(viewHolder.rootView, 60f).toInt(),
                                        0
                                    )
                                })
                            }

                            viewHolder.choicesContainer.addView(MaterialButton(
                                context,
                                null,
                                R.attr.radioButton
                            ).apply {
                                id = index++
                                tag = choice
                                text = choice.displayText(context, item.key)
                                val colorName = "textColorSecondary"
                                val colorSetInRes = getColorByName(context, colorName)
                                setTextColor(colorSetInRes ?: ContextCompat.getColor(context, R.color.textColorSecondary))

                                val checkedAnswer = row.answer?.value

                                // The checked state compares against one answer value, so only the
                                // choice equal to that value shows as checked.
                                val icon = getNamedImage(viewHolder.rootView.context, if (choice.value == checkedAnswer) "checkbox_checked" else "checkbox_unchecked")

                                setIconFromImage(this,
                                    icon
                                )
                                // The click handler dispatches on item.type, not on the row kind,
                                // so whether onChoiceChanged is called depends on the item being
                                // of type CHECKBOX.
                                setOnClickListener(viewHolder)
                            })
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
