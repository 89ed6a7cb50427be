/*
 * Shows a bottom-sheet form for a customer's name, kana name, phone, email and postal address, and
 * sends it through the tenant's API client. The address arrives in the arguments and is read in
 * onAttach. onViewCreated copies it into the inputs, and saveFieldValue writes edits back into the
 * same object, called both by the text watchers and on focus loss. requestSave builds its
 * parameters from that object alone, not from the views. The needsAddress flag decides which
 * address rows and message show, and it is also passed to the save call.
 */
package customerinfo

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import app.api2.Action
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.UserAddressParams
import com.solbevia.fespli.model.AddressProperty
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.Prefecture
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R
import databinding.FragmentCustomerInfoBinding
import com.galritro.app.ViewIds
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.binding.UrlLink
import ui.QuestionnaireChoiceDialog
import ui.QuestionnaireHost
import app.api.ApiClient
import app.ui3.DialogPresenter
import util.appConfig
import util.getStringByName
import util.getStringResource
import util.makeGone
import util.makeVisible
import util.observeOnMainThread
import util.store
import widget.setLinkLabel
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The fragment is its own click, touch and focus listener and the host for the questionnaire and
 * HTML text callbacks, so the views register the fragment itself rather than separate listener
 * objects.
 */
class CustomerInfoFragment : BottomSheetDialogFragment(), View.OnClickListener,
    View.OnTouchListener,
    View.OnFocusChangeListener, DialogPresenter, QuestionnaireHost, HtmlTextHost {

    private lateinit var toolbar: Toolbar
    private lateinit var closeButton: ImageButton
    private lateinit var saveButton: MaterialButton

    private lateinit var scrollView: NestedScrollView
    private lateinit var addressContainer: LinearLayout
    private lateinit var lastNameLabel: TextView
    private lateinit var lastNameInput: TextInputEditText
    private lateinit var firstNameLabel: TextView
    private lateinit var firstNameInput: TextInputEditText
    private lateinit var lastNameKanaLabel: TextView
    private lateinit var lastNameKanaInput: TextInputEditText
    private lateinit var firstNameKanaLabel: TextView
    private lateinit var firstNameKanaInput: TextInputEditText
    private lateinit var phoneNumberLabel: TextView
    private lateinit var phoneNumberInput: TextInputEditText
    private lateinit var emailContainer: LinearLayout
    private lateinit var emailLabel: TextView
    private lateinit var emailInput: TextInputEditText

    private lateinit var postalCodeContainer: View
    private lateinit var postalCodeLabel: TextView
    private lateinit var postalCodeInput: TextInputEditText
    private lateinit var stateContainer: View
    private lateinit var stateLabel: TextView
    private lateinit var stateInput: TextInputEditText
    private lateinit var cityContainer: View
    private lateinit var cityLabel: TextView
    private lateinit var cityInput: TextInputEditText
    private lateinit var line1Container: View
    private lateinit var line1Label: TextView
    private lateinit var line1Input: TextInputEditText
    private lateinit var line2Container: View
    private lateinit var line2Label: TextView
    private lateinit var line2Input: TextInputEditText

    private lateinit var messageTextView: TextView
    /**
     * Created in onViewCreated from the view's context, so it stays null until the view exists.
     */
    override var presenter: HtmlTextRenderer? = null
    /**
     * These are kept in fields so onStop can remove the same instances that onStart added, and
     * each start replaces them with new ones.
     */
    var lastNameWatcher: AddressTextWatcher? = null
    var firstNameWatcher: AddressTextWatcher? = null
    var phoneNumberWatcher: AddressTextWatcher? = null
    var emailWatcher: AddressTextWatcher? = null

    var postalCodeWatcher: AddressTextWatcher? = null
    var stateWatcher: AddressTextWatcher? = null
    var cityWatcher: AddressTextWatcher? = null
    var line1Watcher: AddressTextWatcher? = null
    var line2Watcher: AddressTextWatcher? = null
    /**
     * This is the single model the form edits: saveFieldValue writes into it, and requestSave
     * reads every parameter from it.
     */
    private var address: CustomerAddress? = null
    /**
     * True forces the message and every address row to show. False hides the message and lets the
     * app config's addressProperties pick the rows.
     */
    private var needsAddress: Boolean = true

    override var currentDialog: AlertDialog? = null
    /**
     * Holds whichever subscription started last, either the save call or the postal-code lookup,
     * and onDestroyView disposes that one.
     */
    private var disposable: Disposable? = null

    /**
     * Must run before the fragment is attached, because onAttach reads these two keys. A null
     * address is stored as a null parcelable and becomes an empty CustomerAddress there.
     */
    fun setAddressArguments(address: CustomerAddress?, needsAddress: Boolean) {
        arguments = Bundle().apply {
            putParcelable("address", address?.copy())
            putBoolean("needs_address", needsAddress)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Colors and strings from the store state feed the data-bound layout, and a missing store
        // or state hands the binding null.
        val binding: FragmentCustomerInfoBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_customer_info, container, false)
        binding.setColors(store?.state?.colors)
        binding.setStrings(store?.state?.strings)
        val root = binding.root
        // Every view is looked up here, so the lateinit fields are ready before onViewCreated,
        // onStart and onStop touch them.
        toolbar = root.findViewById(R.id.customer_info_toolbar)
        closeButton = root.findViewById(R.id.customer_info_close_button)
        saveButton = root.findViewById(R.id.customer_info_save_button)
        scrollView = root.findViewById(R.id.customer_info_scroll)
        addressContainer = root.findViewById(R.id.customer_info_address_container)
        lastNameLabel = root.findViewById(R.id.customer_info_last_name_textfield_label)
        lastNameInput = root.findViewById(R.id.customer_info_last_name_textfield_input)
        firstNameLabel = root.findViewById(R.id.customer_info_first_name_textfield_label)
        firstNameInput = root.findViewById(R.id.customer_info_first_name_textfield_input)
        lastNameKanaLabel = root.findViewById(R.id.customer_info_last_name_kana_textfield_label)
        lastNameKanaInput = root.findViewById(R.id.customer_info_last_name_kana_textfield_input)
        firstNameKanaLabel = root.findViewById(R.id.customer_info_first_name_kana_textfield_label)
        firstNameKanaInput = root.findViewById(R.id.customer_info_first_name_kana_textfield_input)
        phoneNumberLabel = root.findViewById(R.id.customer_info_phone_number_textfield_label)
        phoneNumberInput = root.findViewById(R.id.customer_info_phone_number_textfield_input)
        emailContainer = root.findViewById(R.id.customer_info_email)
        emailLabel = root.findViewById(R.id.customer_info_email_textfield_label)
        emailInput = root.findViewById(R.id.customer_info_email_textfield_input)
        postalCodeContainer = root.findViewById(R.id.customer_info_postal_code)
        postalCodeLabel = root.findViewById(R.id.customer_info_postal_code_textfield_label)
        postalCodeInput = root.findViewById(R.id.customer_info_postal_code_textfield_input)
        stateContainer = root.findViewById(R.id.customer_info_state)
        stateLabel = root.findViewById(R.id.customer_info_state_textfield_label)
        stateInput = root.findViewById(R.id.customer_info_state_textfield_input)
        cityContainer = root.findViewById(R.id.customer_info_city)
        cityLabel = root.findViewById(R.id.customer_info_city_textfield_label)
        cityInput = root.findViewById(R.id.customer_info_city_textfield_input)
        line1Container = root.findViewById(R.id.customer_info_line1)
        line1Label = root.findViewById(R.id.customer_info_line1_textfield_label)
        line1Input = root.findViewById(R.id.customer_info_line1_textfield_input)
        line2Container = root.findViewById(R.id.customer_info_line2)
        line2Label = root.findViewById(R.id.customer_info_line2_textfield_label)
        line2Input = root.findViewById(R.id.customer_info_line2_textfield_input)
        messageTextView = root.findViewById(R.id.customer_info_message)
        return root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // From here on, each keystroke in a watched field goes through afterTextChanged into
        // saveFieldValue and so into address.
        scrollView.setOnTouchListener(this)
        lastNameWatcher = AddressTextWatcher(this, lastNameInput)
        lastNameInput.addTextChangedListener(lastNameWatcher)
        firstNameWatcher = AddressTextWatcher(this, firstNameInput)
        firstNameInput.addTextChangedListener(firstNameWatcher)
        lastNameKanaInput.addTextChangedListener(AddressTextWatcher(this, lastNameKanaInput))
        firstNameKanaInput.addTextChangedListener(AddressTextWatcher(this, firstNameKanaInput))
        phoneNumberWatcher = AddressTextWatcher(this, phoneNumberInput)
        phoneNumberInput.addTextChangedListener(phoneNumberWatcher)
        emailWatcher = AddressTextWatcher(this, emailInput)
        emailInput.addTextChangedListener(emailWatcher)
        postalCodeWatcher = AddressTextWatcher(this, postalCodeInput)
        postalCodeInput.addTextChangedListener(postalCodeWatcher)
        stateWatcher = AddressTextWatcher(this, stateInput)
        stateInput.addTextChangedListener(stateWatcher)
        cityWatcher = AddressTextWatcher(this, cityInput)
        cityInput.addTextChangedListener(cityWatcher)
        line1Watcher = AddressTextWatcher(this, line1Input)
        line1Input.addTextChangedListener(line1Watcher)
        line2Watcher = AddressTextWatcher(this, line2Input)
        line2Input.addTextChangedListener(line2Watcher)
        ViewIds.attach(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStop() {
        super.onStop()
        // Only the watcher instances held in fields are removed here, and the next onStart
        // registers fresh ones.
        scrollView.setOnTouchListener(null)
        lastNameInput.removeTextChangedListener(lastNameWatcher)
        firstNameInput.removeTextChangedListener(firstNameWatcher)
        phoneNumberInput.removeTextChangedListener(phoneNumberWatcher)
        emailInput.removeTextChangedListener(emailWatcher)
        postalCodeInput.removeTextChangedListener(postalCodeWatcher)
        stateInput.removeTextChangedListener(stateWatcher)
        cityInput.removeTextChangedListener(cityWatcher)
        line1Input.removeTextChangedListener(line1Watcher)
        line2Input.removeTextChangedListener(line2Watcher)
    }

    override fun onDestroyView() {
        // Disposing first keeps a late save or lookup result from touching views being torn down,
        // and the open dialog is dismissed so it does not outlive the view.
        disposable?.dispose()
        disposable = null
        currentDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read here, before any view exists. A null address starts as an empty one,
        // so the form's edits are kept and saved. needsAddress falls back to true only when there
        // are no arguments at all. When a bundle exists without the key, getBoolean returns false.
        address = arguments?.getParcelable("address") ?: CustomerAddress()
        needsAddress = arguments?.getBoolean("needs_address") ?: true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlTextRenderer(view.context, this)
        // The description is rendered as HTML only when an address is required; otherwise the
        // message view is removed from the layout.
        if (needsAddress) {
            setHtmlText(messageTextView, getStringByName("customer_info_description"))
        } else {
            messageTextView.makeGone()
        }
        // No text watcher is attached yet at this point, because onStart runs later. So the
        // setText calls below fill the inputs without writing back into address.
        closeButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        // The kana inputs get no focus listener, so their values reach address only through their
        // watchers.
        lastNameInput.onFocusChangeListener = this
        firstNameInput.onFocusChangeListener = this
        phoneNumberInput.onFocusChangeListener = this
        emailInput.onFocusChangeListener = this
        postalCodeInput.onFocusChangeListener = this
        stateInput.onFocusChangeListener = this
        cityInput.onFocusChangeListener = this
        line1Input.onFocusChangeListener = this
        line2Input.onFocusChangeListener = this

        toolbar.title = getStringByName("customer_info_title")

        lastNameLabel.setLinkLabel(getStringByName("customer_info_last_name"))
        lastNameInput.hint = getStringByName("customer_info_last_name_placeholder")
        // A null field in address leaves the input empty and shows the placeholder hint instead.
        lastNameInput.setText(address?.lastName)

        firstNameLabel.setLinkLabel(getStringByName("customer_info_first_name"))
        firstNameInput.hint = getStringByName("customer_info_first_name_placeholder")
        firstNameInput.setText(address?.firstName)

        lastNameKanaLabel.setLinkLabel(getStringByName("customer_info_last_name_kana"))
        lastNameKanaInput.hint = getStringByName("customer_info_last_name_kana_placeholder")
        lastNameKanaInput.setText(address?.lastNameKana)

        firstNameKanaLabel.setLinkLabel(getStringByName("customer_info_first_name_kana"))
        firstNameKanaInput.hint = getStringByName("customer_info_first_name_kana_placeholder")
        firstNameKanaInput.setText(address?.firstNameKana)

        phoneNumberLabel.setLinkLabel(getStringByName("customer_info_phone_number"))
        phoneNumberInput.hint = getStringByName("customer_info_phone_number_placeholder")
        phoneNumberInput.setText(address?.phoneNumber)

        emailLabel.setLinkLabel(getStringByName("customer_info_email"))
        emailInput.hint = getStringByName("customer_info_email_placeholder")

        postalCodeLabel.setLinkLabel(getStringByName("customer_info_postal_code"))
        postalCodeInput.hint = getStringByName("customer_info_postal_code_placeholder")
        postalCodeInput.setText(address?.postalCode)

        stateLabel.setLinkLabel(getStringByName("customer_info_state"))
        stateInput.hint = getStringByName("customer_info_state_placeholder")
        stateInput.setText(address?.state)

        cityLabel.setLinkLabel(getStringByName("customer_info_city"))
        cityInput.hint = getStringByName("customer_info_city_placeholder")
        cityInput.setText(address?.city)

        line1Label.setLinkLabel(getStringByName("customer_info_line1"))
        line1Input.hint = getStringByName("customer_info_line1_placeholder")
        line1Input.setText(address?.line1)

        line2Label.setLinkLabel(getStringByName("customer_info_line2"))
        line2Input.hint = getStringByName("customer_info_line2_placeholder")
        line2Input.setText(address?.line2)

        // Example: with needsAddress false and addressProperties holding POSTAL_CODE and CITY, the
        // container shows only the postal code and city rows. With an empty list, the whole
        // container is hidden. A null context or config counts as an empty list.
        val formFields = context?.appConfig()?.addressProperties ?: emptyList()
        if (needsAddress || !formFields.isEmpty()) {
            addressContainer.makeVisible()
        } else {
            addressContainer.makeGone()
        }
        postalCodeContainer.visibility =
            if (needsAddress || AddressProperty.POSTAL_CODE in formFields) View.VISIBLE else View.GONE
        stateContainer.visibility =
            if (needsAddress || AddressProperty.STATE in formFields) View.VISIBLE else View.GONE
        cityContainer.visibility =
            if (needsAddress || AddressProperty.CITY in formFields) View.VISIBLE else View.GONE
        line1Container.visibility =
            if (needsAddress || AddressProperty.LINE1 in formFields) View.VISIBLE else View.GONE
        line2Container.visibility =
            if (needsAddress || AddressProperty.LINE2 in formFields) View.VISIBLE else View.GONE

        // An empty stored email is filled from the signed-in user's email and written into
        // address, so a save sends it even if the field is never touched.
        var email = address?.email ?: ""
        if (email.isEmpty()) {
            email = store?.state?.user?.email ?: ""
            address?.email = email
        }
        if ((store?.state?.user?.email ?: "").contains("@")) {
            emailContainer.makeGone()
        } else {
            emailContainer.makeVisible()
        }
        emailInput.setText(email)
    }

    override fun onClick(v: View?) {
        // Buttons are matched by view id, and any other id does nothing.
        when (v?.id) {
            R.id.customer_info_close_button -> y4()
            R.id.customer_info_save_button -> requestSave()
        }
    }

    private fun requestSave() {
        // Without a context or a tenant in the store, nothing is sent and no dialog opens.
        context?.let { context ->
            store?.state?.tenant?.let { tenant ->
                val client = tenant.apiClient(context)
                val params = UserAddressParams(
                    address?.postalCode,
                    address?.country,
                    address?.state,
                    address?.city,
                    address?.line1,
                    address?.line2,
                    address?.firstName,
                    address?.lastName,
                    address?.firstNameKana,
                    address?.lastNameKana,
                    address?.phoneNumber,
                    address?.email
                )
                // A progress dialog opens before the call, and both the success and error handlers
                // dismiss currentDialog afterwards.
                showMessageDialog(context, context.getStringResource("progress_title"), "")
                val call = client.users.updateAddress(params, needsAddress)
                // Results are delivered on the main thread, where dismissing dialogs and closing
                // the sheet can run.
                disposable = call.observeOnMainThread()
                    .subscribe({ onAddressSaved() }, { onAddressRequestError(context, it) })
            }
        }
    }

    /**
     * On success, this dismisses the progress dialog and then makes the same y4 call the close
     * button makes.
     */
    private fun onAddressSaved() {
        currentDialog?.dismiss()
        y4()
    }

    /**
     * A null exception message becomes an empty body under the error title. The sheet stays open,
     * so the user can press save again.
     */
    private fun onAddressRequestError(context: Context, e: Throwable) {
        currentDialog?.dismiss()
        showMessageDialog(context, context.getStringResource("error_title"), e.message.orEmpty())
    }

    /**
     * This host callback is overridden with no action.
     */
    override fun onAddressCleared() {
    }

    /**
     * Only afterTextChanged acts. It copies the whole current text of its own input, so the change
     * offsets passed to the other two callbacks are not needed.
     */
    class AddressTextWatcher(
        private val fragment: CustomerInfoFragment,
        private val editText: TextInputEditText
    ) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            fragment.saveFieldValue(editText)
        }
    }

    /**
     * Any drag over the scroll view hides the keyboard, while taps without movement leave it up.
     * Returning false passes the event on, so the scroll view still scrolls.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) {
            val inputManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(v?.windowToken, 0)
        }
        return false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus saves the field again, which also covers inputs whose changes no attached
        // watcher recorded.
        if (!hasFocus && v is TextInputEditText) {
            saveFieldValue(v)
            // Example: "1000001" has seven characters and starts a lookup, while "100-0001" has
            // eight and does not.
            if (v.id == R.id.customer_info_postal_code_textfield_input) {
                val postalCode = v.text.toString()
                // Look up the address once a full seven-digit postal code has been entered
                if (postalCode.length == 7) {
                    // If ApiClient.instance or its postal-code service is null, the lookup is
                    // skipped.
                    disposable = ApiClient.instance?.postalCodeService?.search(postalCode)
                        ?.observeOnMainThread()
                        ?.subscribe({ result ->
                            stateInput.setText(result.state)
                            // Because watchers are attached while the sheet is started, these
                            // setText calls also store the found state, city and line1 in address.
                            // A failed lookup is dropped and leaves the fields unchanged.
                            cityInput.setText(result.city)
                            line1Input.setText(result.line1)
                        }, {
                        })
                }
            }
        }
        // Focusing the state input opens a prefecture picker seeded with the current state instead
        // of typing. A hidden state row never opens it.
        if (hasFocus && v != null && v.id == R.id.customer_info_state_textfield_input) {
            if (stateContainer.visibility == View.VISIBLE) {
                val context = requireContext()
                val (field, choices) = Prefecture.questionnaire(context, address?.state ?: "")
                QuestionnaireChoiceDialog().apply {
                    setItemArguments(field.question.title, choices)
                }.E4(childFragmentManager, "PREFECTURES")
                // Clearing focus re-enters onFocusChange with hasFocus false, which saves the
                // state input. It also lets the next tap focus the field again and reopen the
                // picker.
                v.clearFocus()
            }
        }
    }

    /**
     * Builds the prefecture field from the current state through Prefecture.questionnaire and
     * returns the first element of the pair it gives.
     */
    override fun findPrefecture(stringResId: Int): QuestionnaireField.ChoicesDialog {
        return Prefecture.questionnaire(requireContext(), address?.state ?: "").first
    }

    fun saveFieldValue(editText: TextInputEditText) {
        // Runs on every edit and on focus loss. Each assignment below writes into address, which
        // onAttach never leaves null.
        val value = editText.text.toString()
        // Matching by view id lets one method serve every input, and an id not listed here changes
        // nothing.
        when (editText.id) {
            R.id.customer_info_last_name_textfield_input -> address?.lastName = value
            R.id.customer_info_first_name_textfield_input -> address?.firstName = value
            R.id.customer_info_last_name_kana_textfield_input -> address?.lastNameKana = value
            R.id.customer_info_first_name_kana_textfield_input -> address?.firstNameKana = value
            R.id.customer_info_phone_number_textfield_input -> address?.phoneNumber = value
            R.id.customer_info_email_textfield_input -> address?.email = value
            R.id.customer_info_postal_code_textfield_input -> address?.postalCode = value
            R.id.customer_info_state_textfield_input -> address?.state = value
            R.id.customer_info_city_textfield_input -> address?.city = value
            R.id.customer_info_line1_textfield_input -> address?.line1 = value
            R.id.customer_info_line2_textfield_input -> address?.line2 = value
        }
    }

    override fun onPrefectureSelected(choicesDialog: QuestionnaireField.ChoicesDialog, pref: QuestionnaireChoice) {
        stateInput.setText(pref.value)
        // The field shows the choice's value, so a later focus-loss save keeps it. The state is
        // also set here, so the value holds even while no watcher is attached.
        address?.state = pref.value
    }

    /**
     * Nothing is done when the picker's choices finish loading.
     */
    override fun onChoicesLoaded(choicesDialog: QuestionnaireField.ChoicesDialog, choices: ArrayList<QuestionnaireChoice>) {
    }

    /**
     * Re-renders the description once its images are ready, so they show in the message text.
     */
    override fun onImagesLoaded() {
        setHtmlText(messageTextView, getStringByName("customer_info_description"))
    }

    override fun onLinkClicked(widget: TextView, url: Uri) {
        // A link tapped in the description is dispatched to the store as an OpenUrl action with
        // link type SYSTEM, rather than being opened by this fragment.
        store?.dispatch(Action.OpenUrl(UrlLink(url.toString(), UrlLink.LinkType.SYSTEM)))
    }

    companion object
}
