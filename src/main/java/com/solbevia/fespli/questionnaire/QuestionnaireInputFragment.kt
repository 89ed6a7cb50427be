/*
 * Shows one questionnaire item, picked by index from the parent dialog's coordinator, as an image,
 * title, description, optional URL button and up to one text area plus two text fields or an OK/NG
 * pair, and records the user's answers in a QuestionnaireResult. prepare must run before the
 * fragment is attached, because onAttach reads the result and onViewCreated reads the index from
 * the arguments it writes. onCreateView binds every view and hides the optional ones;
 * onViewCreated then reveals only what the item's forms use. A tap on next, OK or NG stores
 * answers through updateAnswerFor and hands index and result to the parent's nextInput, while the
 * URL button and links in the notice dispatch OpenUrl actions to the store.
 */
package com.solbevia.fespli.questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireInputBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.toEditable
import com.solbevia.fespli.model.MedicalQuestionnaireItem
import com.solbevia.fespli.model.MedicalQuestionnaireItemForm
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * QuestionnaireInputFragment renders each questionnaire item with items.
 * It can update result when user input.
 */
class QuestionnaireInputFragment : Fragment(), AlertDialogFragment,
        View.OnClickListener, View.OnKeyListener,
        SimpleHtmlable, QuestionnaireContentFragment {

    /**
     * Keys of the arguments bundle, written by prepare and read back in onAttach and
     * setMedicalQuestionnaireItem.
     */
    companion object {
        const val QUESTIONNAIRE_INPUT_INDEX_KEY = "medical_questionnaire_input"
        const val RESULT_KEY = "result"
    }

    override var progressDialog: AlertDialog? = null
    override var simpleHtml: SimpleHtml? = null

    /**
     * Yields null when the parent is not a QuestionnaireDialogFragment, which leaves item null and
     * the right item null.
     */
    fun getCoordinator(): QuestionnaireCoordinator? =
            (this.parentFragment as? QuestionnaireDialogFragment)?.coordinator

    /**
     * item and index are filled by setMedicalQuestionnaireItem; result comes from the arguments in
     * onAttach and is updated by the click handlers before being passed to nextInput.
     */
    var item: MedicalQuestionnaireItem? = null
    var index: Int? = null
    private var result: QuestionnaireResult? = null

    lateinit var imageView: ImageView
    lateinit var titleTextView: TextView
    lateinit var descriptionTextView: TextView
    lateinit var urlButton: Button
    lateinit var textareaContainer: View
    lateinit var textareaLabel: TextView
    lateinit var textarea: EditText
    lateinit var textfieldContainer1: View
    lateinit var textfieldLabel1: TextView
    lateinit var textfieldHelperText1: TextView
    lateinit var textfield1: TextInputEditText
    lateinit var textfieldContainer2: View
    lateinit var textfieldLabel2: TextView
    lateinit var textfieldHelperText2: TextView
    lateinit var textfield2: TextInputEditText
    lateinit var noticeTextView: TextView
    lateinit var nextButton: Button
    lateinit var ngButton: Button
    lateinit var okButton: Button

    /**
     * Text field views kept in slot order, so form position 0 maps to textfield1 and position 1 to
     * textfield2; onViewCreated and valueAt index them by the form's position.
     */
    var textfieldContainers = arrayListOf<View>()
    var textfieldLabels = arrayListOf<TextView>()
    var textfields = arrayListOf<TextInputEditText>()
    var textfieldHelperTexts = arrayListOf<TextView>()

    /**
     * Looks up the category of the item at index, falling back to an empty string when index or
     * item is missing, and asks the questionnaire for its index text; a theme color named
     * textColorTertiary is preferred over the resource color.
     */
    override fun questionnaireContentRightItem(): Pair<String, Int>? {
        val text = getCoordinator()?.medicalQuestionnaire?.indexText(
                index?.let { i -> getCoordinator()?.medicalQuestionnaire?.items?.get(i) }?.category ?: "")
        return if (text != null) {
            text to (requireContext().getColorByName("textColorTertiary")
                    ?: requireContext().getColorWithCompat(R.color.textColorTertiary))
        } else {
            // Reached when there is no coordinator or indexText returns null, so no right item is
            // shown.
            null
        }
    }

    /**
     * Input pages show no title of their own.
     */
    override fun questionnaireContentTitle(): String? = null

    /**
     * Replaces any existing arguments with a new bundle holding index and result, and returns this
     * so it can be chained after construction.
     */
    fun prepare(index: Int, result: QuestionnaireResult): QuestionnaireInputFragment {
        arguments = Bundle()
        arguments?.putInt(QUESTIONNAIRE_INPUT_INDEX_KEY, index)
        arguments?.putParcelable(RESULT_KEY, result)
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read at attach time so result exists before any view or click handler touches it.
        result = arguments?.getParcelable(RESULT_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val databinding: FragmentQuestionnaireInputBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_input, container, false)
        // Colors and strings stay null when no store is reachable.
        databinding.colors = (this.store?.state)?.colors
        databinding.strings = (this.store?.state)?.strings
        val view = databinding.root

        imageView = view.findViewById(R.id.medical_questionnaire_input_image)
        titleTextView = view.findViewById(R.id.medical_questionnaire_input_title)
        descriptionTextView = view.findViewById(R.id.medical_questionnaire_input_description)
        // Optional sections start hidden so only those the forms ask for become visible in
        // onViewCreated.
        descriptionTextView.gone()
        urlButton = view.findViewById(R.id.medical_questionnaire_input_url_button)
        urlButton.gone()
        textareaContainer = view.findViewById(R.id.medical_questionnaire_input_textarea_container)
        textareaLabel = view.findViewById(R.id.medical_questionnaire_input_textarea_label)
        textarea = view.findViewById(R.id.medical_questionnaire_input_textarea)
        textareaContainer.gone()
        textfieldContainer1 = view.findViewById(R.id.medical_questionnaire_input_textfield_container1)
        textfieldLabel1 = view.findViewById(R.id.medical_questionnaire_input_textfield_label1)
        textfieldHelperText1 = view.findViewById(R.id.medical_questionnaire_input_textfield_helper_text1)
        textfield1 = view.findViewById(R.id.medical_questionnaire_input_textfield1)
        textfieldContainer1.gone()
        textfieldContainer2 = view.findViewById(R.id.medical_questionnaire_input_textfield_container2)
        textfieldLabel2 = view.findViewById(R.id.medical_questionnaire_input_textfield_label2)
        textfieldHelperText2 = view.findViewById(R.id.medical_questionnaire_input_textfield_helper_text2)
        textfield2 = view.findViewById(R.id.medical_questionnaire_input_textfield2)
        textfieldContainer2.gone()
        noticeTextView = view.findViewById(R.id.medical_questionnaire_input_notice)
        nextButton = view.findViewById(R.id.medical_questionnaire_input_next_button)
        ngButton = view.findViewById(R.id.medical_questionnaire_input_ng_button)
        okButton = view.findViewById(R.id.medical_questionnaire_input_ok_button)
        nextButton.gone()
        ngButton.gone()
        okButton.gone()

        // Rebuilt from the freshly inflated views on each onCreateView, replacing lists that would
        // otherwise point at views of an earlier layout.
        textfieldContainers = arrayListOf(textfieldContainer1, textfieldContainer2)
        textfieldLabels = arrayListOf(textfieldLabel1, textfieldLabel2)
        textfields = arrayListOf(textfield1, textfield2)
        textfieldHelperTexts = arrayListOf(textfieldHelperText1, textfieldHelperText2)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before item is read below; when item stays null the method returns early,
        // leaving every optional view hidden and no click listeners set.
        setMedicalQuestionnaireItem()
        simpleHtml = SimpleHtml(view.context, this)
        val context = view.context
        val medicalQuestionnaireItem = item ?: return
        imageView.setImageDrawable(medicalQuestionnaireItem.image(context))
        titleTextView.setTextOrNull(medicalQuestionnaireItem.title(context))
        descriptionTextView.setTextOrNull(medicalQuestionnaireItem.description(context))
        // The button is shown with its label only when the item has a URL.
        if (medicalQuestionnaireItem.url(context) != null) {
            urlButton.text = medicalQuestionnaireItem.urlLabel(context)
            urlButton.show()
        }
        // Forms are applied in order and each type sets the button visibility, so the last form
        // wins; for example forms text_field then buttons show OK and NG and hide next, while two
        // text_field forms show both field containers and next.
        medicalQuestionnaireItem.forms.forEachIndexed { i, it ->
            val form = it
            when (it.type) {
                "text_area" -> {
                    // There is one text area view, so the form's position is not used here.
                    textareaContainer.show()
                    textareaLabel.setTextOrNull(form.text(context))
                    textarea.hint = form.placeHolder(context)
                    // Prefills the previous answer found by form name, so returning to this item
                    // shows what was entered before.
                    textarea.setText(result?.findAnswerBy(form.name)?.value?.toEditable())
                    textarea.setOnKeyListener(this) // for tap ok action
                    okButton.gone()
                    ngButton.gone()
                    nextButton.show()
                }
                "text_field" -> {
                    textfieldContainers[i].show()
                    textfieldLabels[i].setTextOrNull(form.text(context))
                    textfields[i].hint = form.placeHolder(context)
                    // The keyboard type comes from the form, e.g. numeric input for a number
                    // field.
                    textfields[i].inputType = form.inputType()
                    textfields[i].setOnKeyListener(this) // for tap ok action
                    textfieldHelperTexts[i].setTextOrNull(form.helperText(context))
                    textfields[i].setText(result?.findAnswerBy(form.name)?.value?.toEditable())
                    okButton.gone()
                    ngButton.gone()
                    nextButton.show()
                }
                "buttons" -> {
                    okButton.show()
                    ngButton.show()
                    nextButton.gone()
                    ngButton.text = medicalQuestionnaireItem.ngLabel(context)
                    okButton.text = medicalQuestionnaireItem.okLabel(context)
                }
            }
        }
        // The notice is rendered through simpleHtml, whose link taps arrive in onUrlClick.
        setSimpleHtmlOrNullWithTextView(noticeTextView, getStringByName("medical_questionnaire_notice"))
        urlButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        okButton.setOnClickListener(this)
        ngButton.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // simpleHtml is created per view in onViewCreated, so it is disposed with the view.
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun imageDownloaded() {
    }

    fun setMedicalQuestionnaireItem() {
        // getInt returns 0 when the key is absent but arguments exist, so index is null only when
        // arguments are null.
        index = arguments?.getInt(QUESTIONNAIRE_INPUT_INDEX_KEY)
        item = index?.let { i -> getCoordinator()?.medicalQuestionnaire?.items?.get(i) }
    }

    /**
     * Reads the current text of the view a form was bound to; button forms and unknown types give
     * an empty string.
     */
    fun valueAt(index: Int, form: MedicalQuestionnaireItemForm): String {
        return when (form.type) {
            "text_area" -> textarea.text.toString()
            "text_field" -> textfields[index].text.toString()
            else -> ""
        }
    }

    override fun onClick(v: View?) {
        val context = context ?: return
        val medicalQuestionnaireItem = item ?: return
        val questionnaireDialogFragment = this.parentFragment as? QuestionnaireDialogFragment
        when (v?.id) {
            R.id.medical_questionnaire_input_url_button -> {
                // Without a URL nothing is opened; returning here also skips moving to the next
                // input.
                val url = medicalQuestionnaireItem.url(context)?.toString() ?: return
                this.store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
                return
            }
            R.id.medical_questionnaire_input_next_button -> {
                // Forms are checked in order; the first unacceptable value shows its message and
                // returns, so later forms are not checked or stored and nextInput is not called,
                // while answers from earlier forms are already updated.
                medicalQuestionnaireItem.forms.forEachIndexed { i, it ->
                    val value = valueAt(i, it)
                    val message = it.notAcceptableMessage(context)
                    if (it.isAcceptable(value)) {
                        // The answer's group is derived from the entered value by the form.
                        result?.updateAnswerFor(it.name, value, it.group(value))
                    } else {
                        MaterialAlertDialogBuilder(context)
                                .setTitle(null)
                                .setMessage(message)
                                .setPositiveButton(R.string.close_button, null)
                                .show()
                        return
                    }
                }
            }
            R.id.medical_questionnaire_input_ok_button -> {
                // Stores the OK label as the answer value with group "ok", or an empty string when
                // there is no label.
                result?.updateAnswerFor(medicalQuestionnaireItem.name, medicalQuestionnaireItem.okLabel(context) ?: "", "ok")
            }
            R.id.medical_questionnaire_input_ng_button -> {
                // Stores the NG label with group "ng", mirroring the OK branch.
                result?.updateAnswerFor(medicalQuestionnaireItem.name, medicalQuestionnaireItem.ngLabel(context) ?: "", "ng")
            }
        }
        // All three fields are cleared of the keyboard, whichever of them is shown.
        textarea.hideKeyboard()
        textfield1.hideKeyboard()
        textfield2.hideKeyboard()
        // Advances only when both index and result are present.
        questionnaireDialogFragment?.nextInput(index ?: return, result ?: return)
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        this.store?.let {
            // Links tapped in the notice open in the system opener, like the URL button.
            it.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Enter only hides the keyboard; returning true consumes the key, so the field gets no
            // newline and nothing advances until a button is tapped.
            KeyEvent.KEYCODE_ENTER -> {
                (v as? EditText)?.let {
                    it.hideKeyboard()
                }
                true
            }
            else -> false
        }
    }
}
