/*
 * Shows a list of medical questionnaire entries in a RecyclerView (header, title, text field,
 * helper text, single-choice and checkbox rows) and passes user input to a listener.
 * getItemViewType turns each item's subclass into a ViewType raw int. onCreateViewHolder inflates
 * the matching data-binding layout, gives it the store's colors and wraps its root in a holder.
 * onBindViewHolder then casts the item and calls that holder's bind. Input holders put the
 * QuestionnaireItem in the row view's tag during bind, and their callbacks read it back, so no
 * event reaches the listener before a row has been bound.
 */
package com.solbevia.fespli.questionnaire.medical

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.R
import app.binding3.QuestionnaireMedicalChoicesBinding
import app.binding3.QuestionnaireMedicalHeaderBinding
import app.binding3.QuestionnaireMedicalHelperTextBinding
import app.binding3.QuestionnaireMedicalTextFieldBinding
import app.binding3.QuestionnaireMedicalTitleBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setIconImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemInputType
import com.solbevia.fespli.view.SimpleHtmlable
import kotlin.math.max
import kotlin.math.min

/**
 * The item list is only read here, by position, so size and order come entirely from the caller's
 * list.
 */
open class QuestionnaireMedicalAdapter(
    private val items: List<QuestionnaireMedicalItem>,
    private val listener: QuestionnaireMedicalRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<QuestionnaireMedicalAdapter.ViewHolder>() {

    /**
     * rawValue is the int handed to RecyclerView as the view type, and fromInt maps it back, so
     * the two must stay one-to-one.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        TITLE(1),
        TEXT_FIELD(2),
        HELPER_TEXT(3),
        CHOICES(4),
        CHECKBOXES(5);

        companion object {
            /**
             * first throws NoSuchElementException when no entry has this raw value.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    /**
     * The private constructor is reachable only from these nested subclasses, so the adapter's
     * when over holder types covers every holder.
     */
    abstract class ViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Open so HelperTextViewHolder can override it with its own constructor property.
         */
        open val view = view

        class HeaderViewHolder(view: View, val simpleHtmlable: SimpleHtmlable) : ViewHolder(view) {

            val noticeTextView: TextView = view.findViewById(R.id.questionnaire_medical_header_notice)
            val titleTextView: TextView = view.findViewById(R.id.questionnaire_medical_header_title)

            /**
             * The notice goes through simpleHtmlable as simple HTML, while the title is set as
             * plain text.
             */
            fun bind(item: QuestionnaireMedicalItem.Header) {
                simpleHtmlable.setSimpleHtmlOrNullWithTextView(noticeTextView, item.notice)
                titleTextView.setTextOrNull(item.title)
            }
        }

        class TitleViewHolder(view: View) : ViewHolder(view) {

            val textView: TextView = view.findViewById(R.id.questionnaire_medical_title_text)

            fun bind(item: QuestionnaireMedicalItem.Title) {
                textView.setTextOrNull(item.title)
            }
        }

        /**
         * The holder is its own text watcher, key listener and focus listener, so each callback
         * resolves the current item from view.tag rather than keeping a field.
         */
        class TextFieldViewHolder(
            view: View,
            val listener: QuestionnaireMedicalRecyclerViewListener
        ) : ViewHolder(view),
            TextWatcher,
            View.OnKeyListener,
            View.OnFocusChangeListener {

            val inputLayout: TextInputLayout = view.findViewById(R.id.questionnaire_medical_textfield_input_layout)
            val input: TextInputEditText = view.findViewById(R.id.questionnaire_medical_textfield_input)
            val unitTextView: TextView = view.findViewById(R.id.questionnaire_medical_textfield_unit)

            fun bind(item: QuestionnaireMedicalItem.TextField) {
                val context = view.context
                // The tag is set before setText because a watcher left from an earlier bind is
                // still attached, and the afterTextChanged it fires must see this item, not the
                // old one.
                view.tag = item.item
                input.setText(item.answer?.value)
                input.hint = item.item.placeHolder(view.context)
                input.isEnabled = item.canEdit
                unitTextView.setTextOrNull(item.item.unit(view.context))
                // Width is half the screen but at least 300dp, capped at screen width minus 32dp;
                // e.g. with a screen of 1080, 96 for 32dp and 900 for 300dp: max(540, 900) = 900,
                // min(984, 900) = 900.
                val maxWidth = min(context.screenWidth() - context.dpToPx(32f).toInt(), max(context.screenWidth() / 2, context.dpToPx(300f).toInt()))
                // Only a "float" value type gets a wrap-content field; a null metadata or any
                // other type takes the computed maxWidth.
                when (item.item.metadata?.valueType) {
                    "float" -> inputLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    else -> inputLayout.layoutParams = LinearLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                input.setOnKeyListener(this)
                input.onFocusChangeListener = this
                // Removing before adding keeps a recycled holder from stacking the same watcher,
                // which would fire onTextFieldChange more than once per edit.
                input.removeTextChangedListener(this)
                input.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            /**
             * Fires on every edit, including programmatic setText during bind, and passes the
             * EditText itself so the listener reads its current text.
             */
            override fun afterTextChanged(s: Editable?) {
                (view.tag as? QuestionnaireItem)?.let { listener.onTextFieldChange(input, it) }
            }

            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                (view.tag as? QuestionnaireItem)?.let {
                    // Only the release of Enter is forwarded; the listener's return value decides
                    // whether the key is consumed.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_UP && (v is EditText)) {
                        return listener.onTextFieldReturn(v, it)
                    }
                }
                // Other keys, the Enter press-down and an untagged view are not consumed, so the
                // EditText handles them normally.
                return false
            }

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                (view.tag as? QuestionnaireItem)?.let {
                    // Reports a blur only when focus is lost, never on gain.
                    if (!hasFocus && (v is EditText)) {
                        listener.onTextFieldBlur(input, it)
                    }
                }
            }
        }

        class HelperTextViewHolder(override val view: View, val simpleHtmlable: SimpleHtmlable) : ViewHolder(view) {

            val textView: TextView = view.findViewById(R.id.questionnaire_medical_helper_text)

            fun bind(item: QuestionnaireMedicalItem.HelperText) {
                simpleHtmlable.setSimpleHtmlOrNullWithTextView(textView, item.text)
            }
        }

        class ChoicesViewHolder(
            view: View,
            val listener: QuestionnaireMedicalRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener {

            val container: LinearLayout = view.findViewById(R.id.questionnaire_medical_choices_container)

            /**
             * The container is emptied and rebuilt on each bind, so a recycled holder never keeps
             * buttons from a previous item; 3 choices give 5 children, the buttons at 0, 2 and 4
             * with 60dp-wide, zero-height spacers between them.
             */
            fun bind(item: QuestionnaireMedicalItem.Choices) {
                val context = view.context
                view.tag = item.item
                container.removeAllViews()
                item.item.choices.forEachIndexed { index, choice ->
                    if (index != 0) {
                        container.addView(View(context).apply {
                            layoutParams = LinearLayout.LayoutParams(view.dpToPx(60f).toInt(), 0)
                        })
                    }
                    // Each button's id is its choice index and its tag is the QuestionnaireChoice,
                    // which onClick reads back.
                    MaterialButton(context, null, R.attr.radioButton).apply {
                        id = index
                        tag = choice
                        text = choice.title(item.item.name, context)
                        // A color looked up by name takes precedence; the bundled resource is the
                        // fallback when that lookup returns null.
                        setTextColor(context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary))
                        // A button shows as selected when its value equals the single stored
                        // answer value.
                        if (choice.value == item.answer?.value) {
                            setIconImage(view.context.getImageByName("radio_on"))
                        } else {
                            setIconImage(view.context.getImageByName("radio_off"))
                        }
                        setOnClickListener(this@ChoicesViewHolder)
                        container.addView(this)
                    }
                }
            }

            /**
             * Same build as the single-choice bind but with checkbox icons; the checked state is
             * also decided by comparing against the one answer value.
             */
            fun bind(item: QuestionnaireMedicalItem.Checkboxes) {
                val context = view.context
                view.tag = item.item
                container.removeAllViews()
                item.item.choices.forEachIndexed { index, choice ->
                    if (index != 0) {
                        container.addView(View(context).apply {
                            layoutParams = LinearLayout.LayoutParams(view.dpToPx(60f).toInt(), 0)
                        })
                    }
                    MaterialButton(context, null, R.attr.radioButton).apply {
                        id = index
                        tag = choice
                        text = choice.title(item.item.name, context)
                        setTextColor(context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary))
                        if (choice.value == item.answer?.value) {
                            setIconImage(view.context.getImageByName("checkbox_checked"))
                        } else {
                            setIconImage(view.context.getImageByName("checkbox_unchecked"))
                        }
                        setOnClickListener(this@ChoicesViewHolder)
                        container.addView(this)
                    }
                }
            }

            /**
             * A click needs both the row's item tag and the button's choice tag; the item's
             * inputType, not the row's layout, picks the listener call, and any other input type
             * is ignored.
             */
            override fun onClick(v: View?) {
                (view.tag as? QuestionnaireItem)?.let { questionnaireItem ->
                    (v?.tag as? QuestionnaireChoice)?.let { questionnaireChoice ->
                        when (questionnaireItem.inputType) {
                            QuestionnaireItemInputType.SELECT_INLINE -> listener.onChoiceButtonClick(questionnaireChoice, questionnaireItem)
                            QuestionnaireItemInputType.CHECKBOX -> listener.onCheckboxButtonClick(questionnaireChoice, questionnaireItem)
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Checkboxes items also return CHOICES, so both kinds share the choices layout and
     * ChoicesViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The when has no else, so adding an item subclass requires a branch here.
        val viewType = when (item) {
            is QuestionnaireMedicalItem.Header -> ViewType.HEADER
            is QuestionnaireMedicalItem.Title -> ViewType.TITLE
            is QuestionnaireMedicalItem.TextField -> ViewType.TEXT_FIELD
            is QuestionnaireMedicalItem.HelperText -> ViewType.HELPER_TEXT
            is QuestionnaireMedicalItem.Choices -> ViewType.CHOICES
            is QuestionnaireMedicalItem.Checkboxes -> ViewType.CHOICES
        }
        return viewType.rawValue
    }

    /**
     * The store can be null, in which case every binding gets null colors.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireMedicalAdapter.ViewHolder {
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            // executePendingBindings applies the colors at once, before the holder is first bound.
            ViewType.HEADER -> parent.bindingInflate<QuestionnaireMedicalHeaderBinding>(R.layout.questionnaire_medical_header).apply {
                colors = store?.state?.colors
                executePendingBindings()
            }.let { ViewHolder.HeaderViewHolder(it.root, simpleHtmlable) }
            ViewType.TITLE -> parent.bindingInflate<QuestionnaireMedicalTitleBinding>(R.layout.questionnaire_medical_title).apply {
                colors = store?.state?.colors
                executePendingBindings()
            }.let { ViewHolder.TitleViewHolder(it.root) }
            ViewType.TEXT_FIELD -> parent.bindingInflate<QuestionnaireMedicalTextFieldBinding>(R.layout.questionnaire_medical_text_field).apply {
                colors = store?.state?.colors
                executePendingBindings()
            }.let { ViewHolder.TextFieldViewHolder(it.root, listener) }
            ViewType.HELPER_TEXT -> parent.bindingInflate<QuestionnaireMedicalHelperTextBinding>(R.layout.questionnaire_medical_helper_text).apply {
                // setColors is the generated setter behind the colors property used in the
                // branches above.
                setColors(store?.state?.colors)
                executePendingBindings()
            }.let { ViewHolder.HelperTextViewHolder(it.root, simpleHtmlable) }
            ViewType.CHOICES -> parent.bindingInflate<QuestionnaireMedicalChoicesBinding>(R.layout.questionnaire_medical_choices).apply {
                setColors(store?.state?.colors)
                executePendingBindings()
            }.let { ViewHolder.ChoicesViewHolder(it.root, listener) }
            // Builds the same layout and holder as CHOICES.
            ViewType.CHECKBOXES -> parent.bindingInflate<QuestionnaireMedicalChoicesBinding>(R.layout.questionnaire_medical_choices).apply {
                setColors(store?.state?.colors)
                executePendingBindings()
            }.let { ViewHolder.ChoicesViewHolder(it.root, listener) }
        }
    }

    /**
     * A holder and item of mismatched kinds are skipped by the safe casts, leaving the row showing
     * its previous content.
     */
    override fun onBindViewHolder(holder: QuestionnaireMedicalAdapter.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder.HeaderViewHolder -> (item as? QuestionnaireMedicalItem.Header)?.let { holder.bind(it) }
            is ViewHolder.TitleViewHolder -> (item as? QuestionnaireMedicalItem.Title)?.let { holder.bind(it) }
            is ViewHolder.TextFieldViewHolder -> (item as? QuestionnaireMedicalItem.TextField)?.let { holder.bind(it) }
            is ViewHolder.HelperTextViewHolder -> (item as? QuestionnaireMedicalItem.HelperText)?.let { holder.bind(it) }
            is ViewHolder.ChoicesViewHolder -> {
                // ChoicesViewHolder has one bind per kind, so the item's subtype selects the radio
                // or checkbox version.
                when (item) {
                    is QuestionnaireMedicalItem.Choices -> holder.bind(item)
                    is QuestionnaireMedicalItem.Checkboxes -> holder.bind(item)
                    else -> Unit
                }
            }
        }
    }
}
