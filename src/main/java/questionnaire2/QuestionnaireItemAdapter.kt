/*
 * Binds the questions of one section as text fields, checkboxes or tappable button rows, picking
 * the row kind from the ordinal of each QuestionnaireItem's type. Answers are read from
 * QuestionnaireItemListener.getAnswerText on each bind, and user events go back through the same
 * listener. The adapter is itself the click, key and focus listener for every row, and text field
 * holders watch their own text. Each callback finds its item through an ItemPosition tag set
 * during bind, which holds the section index given at construction and the row position. Holders
 * are reused, so each bind resets every view state it may have changed.
 */
package questionnaire2

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.InputLayoutBinding
import app.binding3.LabelRowBinding
import app.binding3.LabelsColorsBinding
import app.dispatch2.TextBinder
import app.home.HtmlTextHost
import app.home.NoDividerMarker
import app.ui.viewext.getViewModelState
import app.ui3.getColorByName
import app.ui3.getNamedImage
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setImageOrDefault
import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.model.QuestionnaireItem
import com.galritro.app.R
import app.ui.viewext.BindingInflater

/**
 * items is shared with every TextFieldViewHolder, and sectionIndex is copied into each row's
 * ItemPosition tag.
 */
class QuestionnaireItemAdapter(
    private val items: ArrayList<QuestionnaireItem>,
    private val sectionIndex: Int,
    private val listener: QuestionnaireItemListener,
    private val simpleHtmlable: HtmlTextHost,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener,
    View.OnKeyListener,
    View.OnFocusChangeListener {

    /**
     * Codes returned by getItemViewType and looked back up in onCreateViewHolder.
     */
    enum class ItemType(val viewType: Int) {
        TEXT_FIELD(viewType = 0),
        CHECKBOX(viewType = 1),
        BUTTON(viewType = 2);

        companion object
    }

    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Watches its own EditText and shares the adapter's items list, so an edit can be mapped
         * to the item at the tagged index.
         */
        class TextFieldViewHolder(
            view: View,
            val items: ArrayList<QuestionnaireItem>,
            val listener: QuestionnaireItemListener,
        ) : ItemViewHolder(view), TextWatcher {
            val root: View = view.findViewById(R.id.questionnaire_personal_info_textfield_item)
            val label: TextView = view.findViewById(R.id.questionnaire_personal_info_textfield_label)
            val input: EditText = view.findViewById(R.id.questionnaire_personal_info_textfield_input)
            val inputLayout: TextInputLayout = view.findViewById(R.id.questionnaire_personal_info_textfield_input_layout)

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val input = input
                // With no tag the holder has not been bound yet, so text changes before the first
                // bind are ignored.
                val itemPosition = (input.tag as? ItemPosition) ?: return
                val item = items[itemPosition.itemIndex]
                listener.onTextEdited(input, item, itemPosition)
            }
        }

        class CheckboxViewHolder(
            view: View,
            items: ArrayList<QuestionnaireItem>,
            listener: QuestionnaireItemListener,
        ) : ItemViewHolder(view), NoDividerMarker {
            val title: TextView = view.findViewById(R.id.questionnaire_personal_info_checkbox_item_title)
            val message: TextView = view.findViewById(R.id.questionnaire_personal_info_checkbox_item_message)
            val checkbox: View = view.findViewById(R.id.questionnaire_personal_info_checkbox_item_checkbox)
            val checkboxImage: ImageView = view.findViewById(R.id.questionnaire_personal_info_checkbox_item_checkbox_image)
            val checkboxText: TextView = view.findViewById(R.id.questionnaire_personal_info_checkbox_item_checkbox_text)
            val bottomSpace: View = view.findViewById(R.id.questionnaire_personal_info_checkbox_item_bottom_space)
        }

        class ButtonViewHolder(view: View) : ItemViewHolder(view) {
            val root: View = view.findViewById(R.id.questionnaire_personal_info_button_item)
            val label: TextView = view.findViewById(R.id.questionnaire_personal_info_button_label)
            val value: TextView = view.findViewById(R.id.questionnaire_personal_info_button_value)
            val background: View = view.findViewById(R.id.questionnaire_personal_info_button_background)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The view type follows the declaration order of the item's type
        return when (items[position].type.ordinal) {
            // Ordinals 0, 1, 2, 6 and 7 all become button rows; for example, an ordinal of 4 gives
            // TEXT_FIELD, code 0.
            0, 1, 2, 6, 7 -> ItemType.BUTTON.viewType
            3, 4 -> ItemType.TEXT_FIELD.viewType
            5 -> ItemType.CHECKBOX.viewType
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = (holder as ItemViewHolder)
        val itemView = itemViewHolder.itemView
        val context = itemView.context
        val item = items[position]
        // Read once per bind and used by all three branches.
        val itemAnswer = listener.getAnswerText(item)
        val sectionIndex = sectionIndex

        when (itemViewHolder) {
            is ItemViewHolder.TextFieldViewHolder -> {
                itemViewHolder.label.text = item.getTitle(context)
                itemViewHolder.input.apply {
                    // The watcher is detached before setText so the answer written here is not
                    // reported back through onTextEdited as a user edit; it is attached again
                    // below.
                    removeTextChangedListener(itemViewHolder)
                    setText(itemAnswer)
                    hint = item.getPlaceholder(context)
                    setOnKeyListener(this@QuestionnaireItemAdapter)
                    onFocusChangeListener = this@QuestionnaireItemAdapter
                    removeTextChangedListener(itemViewHolder)
                    addTextChangedListener(itemViewHolder)
                    // The watcher and the key and focus callbacks read this tag to find the item.
                    tag = ItemPosition(sectionIndex, position)
                }

                // Only the value type "fixed" locks the field; null metadata or any other value
                // leaves it editable. Both branches set the enabled state and colors because a
                // reused holder may still carry the other branch's settings.
                when (item.metadata?.valueType) {
                    "fixed" -> {
                        itemViewHolder.input.apply {
                            isEnabled = false
                            // A color found by name wins, and the resource color is used when the
                            // name lookup returns null.
                            setTextColor(context.getColorByName(name = "textColorTertiary")
                                ?: ContextCompat.getColor(context, R.color.textColorTertiary))
                        }
                        itemViewHolder.inputLayout.setBoxBackgroundColor(
                            context.getColorByName(name = "tertiaryGroupedBackground")
                                ?: ContextCompat.getColor(context, R.color.tertiaryGroupedBackground)
                        )
                    }

                    else -> {
                        itemViewHolder.input.apply {
                            isEnabled = true
                            setTextColor(context.getColorByName(name = "textColorSecondary")
                                ?: ContextCompat.getColor(context, R.color.textColorSecondary))
                        }
                        itemViewHolder.inputLayout.setBoxBackgroundColor(
                            context.getColorByName(name = "secondaryGroupedBackground")
                                ?: ContextCompat.getColor(context, R.color.secondaryGroupedBackground)
                        )
                    }
                }
            }

            is ItemViewHolder.ButtonViewHolder -> {
                itemViewHolder.background.apply {
                    // The whole background is the click target, and its tag lets onClick find the
                    // item.
                    this.tag = ItemPosition(sectionIndex = sectionIndex, itemIndex = position)
                    setOnClickListener(this@QuestionnaireItemAdapter)
                }

                itemViewHolder.label.text = item.getTitle(context)

                itemViewHolder.value.apply {
                    // With a null or empty answer the row shows the placeholder in the quaternary
                    // color, and otherwise the answer in the secondary color.
                    if (!itemAnswer.isNullOrEmpty()) {
                        text = itemAnswer
                        setTextColor(context.getColorByName(name = "textColorSecondary")
                            ?: ContextCompat.getColor(context, R.color.textColorSecondary))
                    } else {
                        text = item.getPlaceholder(context)
                        setTextColor(context.getColorByName(name = "textColorQuarternary")
                            ?: ContextCompat.getColor(context, R.color.textColorQuarternary))
                    }
                }
            }

            is ItemViewHolder.CheckboxViewHolder -> {
                TextBinder.setTextOrHide(itemViewHolder.title, item.getTitle(context))

                simpleHtmlable.setHtmlText(itemViewHolder.message, item.getMessage(context))

                // Any non-empty answer text counts as checked.
                if (!itemAnswer.isNullOrEmpty()) {
                    itemViewHolder.checkboxImage.setImageOrDefault(image = context.getNamedImage(name = "checkbox_checked"))
                } else {
                    itemViewHolder.checkboxImage.setImageOrDefault(image = context.getNamedImage(name = "checkbox_unchecked"))
                }

                itemViewHolder.checkboxText.text = item.getCheckboxText(context)

                itemViewHolder.checkbox.apply {
                    tag = item
                    // onClick reads this tag to find the item.
                    tag = ItemPosition(sectionIndex = sectionIndex, itemIndex = position)
                    setOnClickListener(this@QuestionnaireItemAdapter)
                }

                // Only the last row shows the bottom spacer; with 4 items that is position 3. The
                // else branch hides it again on reused holders.
                if (position == items.size - 1) {
                    itemViewHolder.bottomSpace.makeVisible()
                } else {
                    itemViewHolder.bottomSpace.makeGone()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Views without an ItemPosition tag are ignored. Only itemIndex is used to look up the
        // item, and the whole position goes to the listener.
        val itemPosition = (view?.tag as? ItemPosition) ?: return
        val item = items[itemPosition.itemIndex]
        listener.onDateOrActionClicked(item, itemPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = parent.getViewModelState()
        val rootColors = (binder?.state as AppState?)?.colors

        // first throws if no ItemType has this code, which cannot happen for codes from
        // getItemViewType.
        return when (ItemType.values().first { it.viewType == viewType }) {
            ItemType.TEXT_FIELD -> {
                (BindingInflater.inflate(parent, R.layout.questionnaire_personal_info_textfield_item, false) as InputLayoutBinding)
                    .run {
                        setColors(rootColors)
                        // Applies the colors at once, so the row is styled before its first bind.
                        executePendingBindings()
                        // The text field holder gets the items and the listener because it reports
                        // edits itself as a TextWatcher.
                        ItemViewHolder.TextFieldViewHolder(view = root, items = items, listener = listener)
                    }
            }

            ItemType.CHECKBOX -> {
                (BindingInflater.inflate(parent, R.layout.questionnaire_personal_info_checkbox_item, false) as LabelsColorsBinding)
                    .run {
                        setColors(rootColors)
                        executePendingBindings()
                        ItemViewHolder.CheckboxViewHolder(view = root, items = items, listener = listener)
                    }
            }

            ItemType.BUTTON -> {
                (BindingInflater.inflate(parent, R.layout.questionnaire_personal_info_button_item, false) as LabelRowBinding)
                    .run {
                        setColors(rootColors)
                        executePendingBindings()
                        ItemViewHolder.ButtonViewHolder(view = root)
                    }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Reports only when an EditText loses focus, not when it gains it.
        if (!hasFocus && v is EditText) {
            val itemPosition = (v.tag as? ItemPosition) ?: return
            val item = items[itemPosition.itemIndex]
            listener.onPostalCodeEdited(v, item, itemPosition)
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when {
            // Only the release of the Enter key triggers this, so each press reports once; the
            // key-down event falls through and returns false.
            keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_UP && v is EditText -> {
                val itemPosition = (v.tag as? ItemPosition) ?: return false
                val item = items[itemPosition.itemIndex]
                listener.onTextFocusLost(v, item, itemPosition)
                // Returning true consumes the release, so it gets no further handling.
                return true
            }
        }

        // All other keys are left to default handling.
        return false
    }
}
