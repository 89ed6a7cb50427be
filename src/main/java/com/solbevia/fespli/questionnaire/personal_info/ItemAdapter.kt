/*
 * Shows one section's questionnaire items in a RecyclerView as text fields, checkboxes or tappable
 * buttons, and sends user actions to the listener. getItemViewType maps each item's input type to
 * a ViewType raw value. onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * fills it from the value the listener returns for that item. Each interactive view is tagged with
 * a QuestionnairePersonalInfoIndexPath made of the section position and the item position. The
 * shared click, key and focus handlers, and the text-field holder's TextWatcher, read that tag to
 * find the item and pass it, with the path, back to the listener. The adapter never stores
 * answers; it reads them from the listener on every bind.
 */
package com.solbevia.fespli.questionnaire.personal_info

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.R
import app.binding3.QuestionnairePersonalInfoButtonItemBinding
import app.binding3.QuestionnairePersonalInfoCheckboxItemBinding
import com.solbevia.fespli.databinding.QuestionnairePersonalInfoTextfieldItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemInputType
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * The adapter is itself the click, key and focus listener for every bound view. The handlers index
 * items with the position stored in a view's tag, so items must still hold an entry at that
 * position when the event fires.
 */
class ItemAdapter(private val items: ArrayList<QuestionnaireItem>,
                  private val sectionPosition: Int,
                  val listener: QuestionnairePersonalInfoRecyclerViewListener,
                  val simpleHtmlable: SimpleHtmlable) : RecyclerView.Adapter<ItemAdapter.ViewHolder>(),
                                                        View.OnClickListener,
                                                        View.OnKeyListener,
                                                        View.OnFocusChangeListener {
  /**
   * RecyclerView receives these raw values as view-type ints. fromInt has no default, so any value
   * other than 0, 1 or 2 makes first throw NoSuchElementException.
   */
  enum class ViewType(val rawValue: Int) {
    TEXT_FIELD(0),
    CHECKBOX(1),
    BUTTON(2);

    companion object {
      fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value }
    }
  }

  /**
   * Each binding gets the store's colors, which is null when the store or its state is missing.
   * executePendingBindings applies them at once, before the root view is wrapped in a holder. Only
   * the text-field and checkbox holders receive items and listener; button taps go through the
   * adapter's own onClick.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val context = parent.context
    val store = context.store
    @Suppress("IMPLICIT_CAST_TO_ANY")
    return when (ViewType.fromInt(viewType)) {
      ViewType.TEXT_FIELD -> parent.bindingInflate<QuestionnairePersonalInfoTextfieldItemBinding>(
          R.layout.questionnaire_personal_info_textfield_item).apply {
        this.colors = store?.state?.colors
        this.executePendingBindings()
      }.root.let { ViewHolder.TextFieldViewHolder(it, items, listener) }
      ViewType.CHECKBOX -> parent.bindingInflate<QuestionnairePersonalInfoCheckboxItemBinding>(
          R.layout.questionnaire_personal_info_checkbox_item).apply {
        this.colors = store?.state?.colors
        this.executePendingBindings()
      }.root.let { ViewHolder.CheckboxViewHolder(it, items, listener) }
      ViewType.BUTTON -> parent.bindingInflate<QuestionnairePersonalInfoButtonItemBinding>(
          R.layout.questionnaire_personal_info_button_item).apply {
        this.colors = store?.state?.colors
        this.executePendingBindings()
      }.root.let { ViewHolder.ButtonViewHolder(it) }
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val context = holder.view.context
    val item = items[position]
    // The value is fetched once per bind. For checkboxes and buttons, null or empty means no
    // answer yet.
    val valueForItem = listener.getValueForItem(item)
    when (holder) {
      is ViewHolder.TextFieldViewHolder -> {
        holder.labelTextView.text = item.title(context)
        // Removing the watcher before setText keeps the programmatic text from firing
        // afterTextChanged and reporting a change to the listener. A recycled holder may still
        // carry its watcher from the previous bind.
        holder.valueEditText.removeTextChangedListener(holder)
        holder.valueEditText.setText(valueForItem)
        holder.valueEditText.hint = item.placeHolder(context)
        holder.valueEditText.setOnKeyListener(this)
        holder.valueEditText.setOnFocusChangeListener(this)
        // Removing and then adding again leaves this holder registered exactly once, so each edit
        // is reported once.
        holder.valueEditText.removeTextChangedListener(holder)
        holder.valueEditText.addTextChangedListener(holder)
        // The watcher and the key and focus handlers read this tag when they fire, so after a
        // rebind they report the new position.
        holder.valueEditText.tag = QuestionnairePersonalInfoIndexPath(this.sectionPosition, position)
        // A "fixed" value type disables editing and uses tertiary colors. Any other value type,
        // including null, re-enables the field, because a recycled view may have been disabled
        // before. Each color is looked up by name first and falls back to the bundled resource.
        when (item.metadata?.valueType) {
          "fixed" -> {
            holder.valueEditText.isEnabled = false
            holder.valueEditText.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
            holder.valueEditTextLayout.setBoxBackgroundColor(context.getColorByName("tertiaryGroupedBackground") ?: context.getColorWithCompat(R.color.tertiaryGroupedBackground))
          }
          else -> {
            holder.valueEditText.isEnabled = true
            holder.valueEditText.setTextColor(context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary))
            holder.valueEditTextLayout.setBoxBackgroundColor(context.getColorByName("secondaryGroupedBackground") ?: context.getColorWithCompat(R.color.secondaryGroupedBackground))
          }
        }
      }
      is ViewHolder.CheckboxViewHolder -> {
        val context = holder.view.context
        val item = items[position]
        holder.titleTextView.setTextOrNull(item.title(context))
        simpleHtmlable.setSimpleHtmlOrNullWithTextView(holder.messageTextView, item.message(context))
        // Null or empty shows the unchecked image; any other non-empty string shows the checked
        // one.
        when (valueForItem) {
          null, "" -> {
            holder.checkboxImageView.setImage(context.getImageByName("checkbox_unchecked"))
          }
          else -> {
            holder.checkboxImageView.setImage(context.getImageByName("checkbox_checked"))
          }
        }
        holder.checkboxTextView.text = item.label(context)
        holder.checkboxView.tag = item
        // onClick reads this index path to find the item.
        holder.checkboxView.tag = QuestionnairePersonalInfoIndexPath(this.sectionPosition, position)
        holder.checkboxView.setOnClickListener(this)

        // The extra space is shown only under the last item. For example, with three items only
        // position 2 shows it, and the others hide it with gone.
        if (position == items.size - 1) {
          holder.bottomSpace.show()
        } else {
          holder.bottomSpace.gone()
        }
      }
      is ViewHolder.ButtonViewHolder -> {
        // For button rows the background view carries the tag and the click, so a tap anywhere on
        // it reaches onClick.
        holder.bgView.tag = QuestionnairePersonalInfoIndexPath(this.sectionPosition, position)
        holder.bgView.setOnClickListener(this)
        holder.labelTextView.text = item.title(context)
        when {
          // With no value, the placeholder is shown in the quaternary color. Otherwise the value
          // is shown in the secondary color.
          valueForItem.isNullOrEmpty() -> {
            holder.valueTextView.text = item.placeHolder(context)
            holder.valueTextView.setTextColor(context.getColorByName("textColorQuarternary") ?: context.getColorWithCompat(R.color.textColorQuarternary))
          }
          else -> {
            holder.valueTextView.text = valueForItem
            holder.valueTextView.setTextColor(context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary))
          }
        }
      }
    }
  }

  /**
   * Text field and textarea share one layout, and the four select and picker types share the
   * button layout, all handled through onButtonClick. The when covers every enum constant, so a
   * new input type needs a mapping here or the code will not compile.
   */
  override fun getItemViewType(position: Int): Int = when (items[position].inputType) {
    QuestionnaireItemInputType.TEXT_FIELD -> ViewType.TEXT_FIELD.rawValue
    QuestionnaireItemInputType.TEXTAREA -> ViewType.TEXT_FIELD.rawValue
    QuestionnaireItemInputType.CHECKBOX -> ViewType.CHECKBOX.rawValue
    QuestionnaireItemInputType.SELECT_INLINE -> ViewType.BUTTON.rawValue
    QuestionnaireItemInputType.SELECT_DIALOG -> ViewType.BUTTON.rawValue
    QuestionnaireItemInputType.DATE_PICKER -> ViewType.BUTTON.rawValue
    QuestionnaireItemInputType.AREA_PICKER -> ViewType.BUTTON.rawValue
  }

  override fun getItemCount(): Int = this.items.size

  /**
   * Checkbox and button taps both arrive here. Views without an index-path tag are ignored.
   */
  override fun onClick(v: View?) {
    (v?.tag as? QuestionnairePersonalInfoIndexPath)?.let {
      val item = this.items[it.item]
      this.listener.onButtonClick(item, it)
    }
  }

  /**
   * Only an ENTER key-up reaches the listener, and its return value decides whether the event is
   * consumed. ENTER key-down, every other key and untagged views return false, so default handling
   * continues.
   */
  override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_ENTER) {
      val editText = v as? EditText ?: return false
      if (event?.action == KeyEvent.ACTION_UP) {
        (editText.tag as? QuestionnairePersonalInfoIndexPath)?.let {
          val item = this.items[it.item]
          return this.listener.onTextFieldReturn(editText, item, it)
        }
      }
    }
    return false
  }

  /**
   * Only losing focus is reported, as a blur. Gaining focus and untagged views do nothing.
   */
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (!hasFocus) {
      val editText = v as? EditText ?: return
      (editText.tag as? QuestionnairePersonalInfoIndexPath)?.let {
        val item = this.items[it.item]
        this.listener.onTextFieldBlur(editText, item, it)
      }
    }
  }

  /**
   * Because the class is sealed, the when in onBindViewHolder can cover all three holder kinds
   * with no else branch.
   */
  sealed class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    class TextFieldViewHolder(view: View,
                              val items: ArrayList<QuestionnaireItem>,
                              val listener: QuestionnairePersonalInfoRecyclerViewListener) : ViewHolder(view), TextWatcher {
      /**
       * The !! makes inflation fail immediately if the layout lacks one of these ids.
       */
      val container = view.findViewById<View>(R.id.questionnaire_personal_info_textfield_item)!!
      val labelTextView = view.findViewById<TextView>(R.id.questionnaire_personal_info_textfield_label)!!
      val valueEditText = view.findViewById<EditText>(R.id.questionnaire_personal_info_textfield_input)!!
      val valueEditTextLayout = view.findViewById<TextInputLayout>(R.id.questionnaire_personal_info_textfield_input_layout)!!

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // NOP
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // NOP
      }

      /**
       * This fires for user typing and for any text set while the watcher is attached. It reads
       * the tag at fire time, so it always reports the holder's current path.
       */
      override fun afterTextChanged(s: Editable?) {
        (valueEditText.tag as? QuestionnairePersonalInfoIndexPath)?.let {
          val item = this.items[it.item]
          this.listener.onTextFieldChange(valueEditText, item, it)
        }
      }
    }

    class CheckboxViewHolder(view: View,
                             val items: ArrayList<QuestionnaireItem>,
                             val listener: QuestionnairePersonalInfoRecyclerViewListener) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
      val titleTextView = view.findViewById<TextView>(R.id.questionnaire_personal_info_checkbox_item_title)!!
      val messageTextView = view.findViewById<TextView>(R.id.questionnaire_personal_info_checkbox_item_message)!!
      val checkboxView = view.findViewById<View>(R.id.questionnaire_personal_info_checkbox_item_checkbox)!!
      val checkboxImageView = view.findViewById<ImageView>(R.id.questionnaire_personal_info_checkbox_item_checkbox_image)!!
      val checkboxTextView = view.findViewById<TextView>(R.id.questionnaire_personal_info_checkbox_item_checkbox_text)!!
      val bottomSpace = view.findViewById<View>(R.id.questionnaire_personal_info_checkbox_item_bottom_space)!!
    }

    /**
     * This holder keeps no items or listener, because its clicks are tagged and handled by the
     * adapter.
     */
    class ButtonViewHolder(view: View) : ViewHolder(view) {
      val container = view.findViewById<View>(R.id.questionnaire_personal_info_button_item)!!
      val labelTextView = view.findViewById<TextView>(R.id.questionnaire_personal_info_button_label)!!
      val valueTextView = view.findViewById<TextView>(R.id.questionnaire_personal_info_button_value)!!
      val bgView = view.findViewById<View>(R.id.questionnaire_personal_info_button_background)!!
    }
  }
}
