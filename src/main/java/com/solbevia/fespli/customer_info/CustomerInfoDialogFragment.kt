/*
 * Shows a bottom-sheet form for a customer's name, kana, phone, email and postal address, edits a
 * CustomerAddress in place and sends it to the tenant's user address API on save. Arguments stored
 * by prepare are read in onAttach, views are bound in onCreateView and filled by reloadData in
 * onViewCreated, and text watchers added in onStart copy each edit into address through
 * updateAddressByTextInputEditText. Losing focus also writes a field back, and leaving the postal
 * code field starts a geocoder lookup that fills state, city and line1. The state field opens a
 * prefecture choice dialog whose pick returns through onChoiceSelected, and a successful save
 * replaces address with the server's copy and notifies a parent that implements
 * CustomerInfoDialogListener.
 */
package com.solbevia.fespli.customer_info

import android.content.Context
import android.location.Geocoder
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
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.R
import com.solbevia.fespli.api.UserAddressParams
import com.solbevia.fespli.databinding.FragmentCustomerInfoBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getUserCoordinator
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.isValidEmail
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.AddressProperty
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.Prefecture
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.questionnaire.QuestionnaireChoiceDialogFragment
import com.solbevia.fespli.questionnaire.QuestionnaireChoiceDialogListener
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.util.Locale

import timber.log.Timber

/**
 * Acts as its own listener for clicks, scroll touches, field focus, choice dialogs and HTML links,
 * so these callbacks from its views and child dialogs land on this one instance and share the
 * address field.
 */
class CustomerInfoDialogFragment : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, AlertDialogFragment, QuestionnaireChoiceDialogListener, SimpleHtmlable {
    companion object {
        const val TAG = "customer_info"
        /**
         * Bundle keys written by prepare and read back in onAttach; both sides must use the same
         * key for the values to arrive.
         */
        const val ADDRESS_KEY = "address"
        const val NEEDS_ADDRESS_KEY = "needs_address"
    }

    /**
     * These view fields are bound once in onCreateView; reading any of them before that call
     * throws UninitializedPropertyAccessException.
     */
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
    /**
     * Hidden by reloadData when the signed-in user already has an email that passes isValidEmail.
     */
    private lateinit var emailContainer: LinearLayout
    private lateinit var emailLabel: TextView
    private lateinit var emailInput: TextInputEditText
    /**
     * Each address container is shown or hidden by reloadData from needsAddress and the optional
     * address properties; onFocusChange checks stateContainer's visibility before opening the
     * prefecture picker.
     */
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
    /**
     * Shows the description as simple HTML when needsAddress is true and is gone otherwise.
     */
    private lateinit var messageTextView: TextView

    /**
     * Working copy edited in place by the watchers, the focus handler, the geocoder lookup and the
     * choice dialog; onAttach makes it non-null, and save swaps in the server's copy.
     */
    private var address: CustomerAddress? = null
    /**
     * When true, the address block and the five address fields are shown and the update call is
     * told the address is needed; when false, only fields listed in the optional address
     * properties are shown.
     */
    private var needsAddress: Boolean = true
    /**
     * Holds the most recent geocode or save subscription so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Stores the address and flag in the arguments bundle and returns this so the call can be
     * chained on the constructor; unlike plain fields, fragment arguments are kept when the system
     * recreates the fragment.
     */
    @Suppress("UNUSED")
    fun prepare(address: CustomerAddress?, needsAddress: Boolean): CustomerInfoDialogFragment {
        arguments = bundleOf(ADDRESS_KEY to address, NEEDS_ADDRESS_KEY to needsAddress)

        return this
    }

    /**
     * Dismissed after either save outcome and again in onDestroyView.
     */
    override var progressDialog: AlertDialog? = null

    /**
     * Created in onViewCreated with this fragment passed in as the SimpleHtmlable callback target.
     */
    override var simpleHtml: SimpleHtml? = null

    /**
     * Arguments are read on attach so address and needsAddress are set before any view callback
     * uses them; a null address starts as an empty one, so the form's edits are kept and saved;
     * needsAddress defaults to true when there are no arguments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        address = args?.getParcelable(ADDRESS_KEY) ?: CustomerAddress()
        // getBoolean yields false for a missing key in a non-null bundle, so the true default
        // applies only when there is no arguments bundle at all.
        needsAddress = args?.getBoolean(NEEDS_ADDRESS_KEY) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Data binding receives the colors and strings from the store state; both stay null when
        // there is no store.
        val binding = DataBindingUtil.inflate<FragmentCustomerInfoBinding>(inflater, R.layout.fragment_customer_info, container, false)
        val store = store
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings

        // Each view is looked up once here and kept in the lateinit fields, so every id used must
        // exist in the fragment_customer_info layout.
        binding.root.apply {
            toolbar = findViewById(R.id.customer_info_toolbar)
            closeButton = findViewById(R.id.customer_info_close_button)
            saveButton = findViewById(R.id.customer_info_save_button)
            scrollView = findViewById(R.id.customer_info_scroll)
            addressContainer = findViewById(R.id.customer_info_address_container)
            lastNameLabel = findViewById(R.id.customer_info_last_name_textfield_label)
            lastNameInput = findViewById(R.id.customer_info_last_name_textfield_input)
            firstNameLabel = findViewById(R.id.customer_info_first_name_textfield_label)
            firstNameInput = findViewById(R.id.customer_info_first_name_textfield_input)
            lastNameKanaLabel = findViewById(R.id.customer_info_last_name_kana_textfield_label)
            lastNameKanaInput = findViewById(R.id.customer_info_last_name_kana_textfield_input)
            firstNameKanaLabel = findViewById(R.id.customer_info_first_name_kana_textfield_label)
            firstNameKanaInput = findViewById(R.id.customer_info_first_name_kana_textfield_input)
            phoneNumberLabel = findViewById(R.id.customer_info_phone_number_textfield_label)
            phoneNumberInput = findViewById(R.id.customer_info_phone_number_textfield_input)
            emailContainer = findViewById(R.id.customer_info_email)
            emailLabel = findViewById(R.id.customer_info_email_textfield_label)
            emailInput = findViewById(R.id.customer_info_email_textfield_input)
            postalCodeContainer = findViewById(R.id.customer_info_postal_code)
            postalCodeLabel = findViewById(R.id.customer_info_postal_code_textfield_label)
            postalCodeInput = findViewById(R.id.customer_info_postal_code_textfield_input)
            stateContainer = findViewById(R.id.customer_info_state)
            stateLabel = findViewById(R.id.customer_info_state_textfield_label)
            stateInput = findViewById(R.id.customer_info_state_textfield_input)
            cityContainer = findViewById(R.id.customer_info_city)
            cityLabel = findViewById(R.id.customer_info_city_textfield_label)
            cityInput = findViewById(R.id.customer_info_city_textfield_input)
            line1Container = findViewById(R.id.customer_info_line1)
            line1Label = findViewById(R.id.customer_info_line1_textfield_label)
            line1Input = findViewById(R.id.customer_info_line1_textfield_input)
            line2Container = findViewById(R.id.customer_info_line2)
            line2Label = findViewById(R.id.customer_info_line2_textfield_label)
            line2Input = findViewById(R.id.customer_info_line2_textfield_input)
            messageTextView = findViewById(R.id.customer_info_message)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here because it needs the view's context, and before the description below is
        // set.
        simpleHtml = SimpleHtml(view.context, this)

        if (needsAddress) {
            setSimpleHtmlOrNullWithTextView(messageTextView, getStringByName("customer_info_description"))
        } else {
            messageTextView.gone()
        }

        // Nine inputs get the focus listener for write-back on blur; the two kana inputs rely on
        // their text watchers alone.
        closeButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        lastNameInput.onFocusChangeListener = this
        firstNameInput.onFocusChangeListener = this
        phoneNumberInput.onFocusChangeListener = this
        emailInput.onFocusChangeListener = this
        postalCodeInput.onFocusChangeListener = this
        stateInput.onFocusChangeListener = this
        cityInput.onFocusChangeListener = this
        line1Input.onFocusChangeListener = this
        line2Input.onFocusChangeListener = this

        // Runs before onStart attaches the text watchers, so the first round of setText calls in
        // reloadData does not echo back into address.
        reloadData()
    }

    override fun onStart() {
        super.onStart()
        // Lets onTouch hide the keyboard while the form is dragged.
        scrollView.setOnTouchListener(this)
        // Each watcher copies its field into address after each edit; the references are kept in
        // fields so onStop can pass the same objects to removeTextChangedListener.
        lastNameTextWatcher = AddressInputTextWatcher(this, lastNameInput)
        lastNameInput.addTextChangedListener(lastNameTextWatcher)
        firstNameTextWatcher = AddressInputTextWatcher(this, firstNameInput)
        firstNameInput.addTextChangedListener(firstNameTextWatcher)
        lastNameKanaTextWatcher = AddressInputTextWatcher(this, lastNameKanaInput)
        lastNameKanaInput.addTextChangedListener(lastNameKanaTextWatcher)
        firstNameKanaTextWatcher = AddressInputTextWatcher(this, firstNameKanaInput)
        firstNameKanaInput.addTextChangedListener(firstNameKanaTextWatcher)
        phoneNumberTextWatcher = AddressInputTextWatcher(this, phoneNumberInput)
        phoneNumberInput.addTextChangedListener(phoneNumberTextWatcher)
        emailTextWatcher = AddressInputTextWatcher(this, emailInput)
        emailInput.addTextChangedListener(emailTextWatcher)
        postalCodeTextWatcher = AddressInputTextWatcher(this, postalCodeInput)
        postalCodeInput.addTextChangedListener(postalCodeTextWatcher)
        stateTextWatcher = AddressInputTextWatcher(this, stateInput)
        stateInput.addTextChangedListener(stateTextWatcher)
        cityTextWatcher = AddressInputTextWatcher(this, cityInput)
        cityInput.addTextChangedListener(cityTextWatcher)
        line1TextWatcher = AddressInputTextWatcher(this, line1Input)
        line1Input.addTextChangedListener(line1TextWatcher)
        line2TextWatcher = AddressInputTextWatcher(this, line2Input)
        line2Input.addTextChangedListener(line2TextWatcher)

        this.prepareDialog()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the touch listener stops the scroll view from calling onTouch while the
        // fragment is stopped.
        scrollView.setOnTouchListener(null)
        lastNameInput.removeTextChangedListener(lastNameTextWatcher)
        firstNameInput.removeTextChangedListener(firstNameTextWatcher)
        phoneNumberInput.removeTextChangedListener(phoneNumberTextWatcher)
        emailInput.removeTextChangedListener(emailTextWatcher)
        postalCodeInput.removeTextChangedListener(postalCodeTextWatcher)
        stateInput.removeTextChangedListener(stateTextWatcher)
        cityInput.removeTextChangedListener(cityTextWatcher)
        line1Input.removeTextChangedListener(line1TextWatcher)
        line2Input.removeTextChangedListener(line2TextWatcher)
        clearFocus()
    }

    override fun onDestroyView() {
        // Disposing here stops a pending geocode or save result from calling setText, dismiss or
        // showError after the views are gone.
        disposable?.dispose()
        disposable = null
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Routes by view id: close dismisses without saving, save submits the form, and any other id
     * goes to clearFocus.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.customer_info_close_button -> {
                dismiss()
            }
            R.id.customer_info_save_button -> {
                save()
            }
            else -> {
                clearFocus()
            }
        }
    }

    private var lastNameTextWatcher: AddressInputTextWatcher? = null
    private var firstNameTextWatcher: AddressInputTextWatcher? = null
    private var lastNameKanaTextWatcher: AddressInputTextWatcher? = null
    private var firstNameKanaTextWatcher: AddressInputTextWatcher? = null
    private var phoneNumberTextWatcher: AddressInputTextWatcher? = null
    private var emailTextWatcher: AddressInputTextWatcher? = null
    private var postalCodeTextWatcher: AddressInputTextWatcher? = null
    private var stateTextWatcher: AddressInputTextWatcher? = null
    private var cityTextWatcher: AddressInputTextWatcher? = null
    private var line1TextWatcher: AddressInputTextWatcher? = null
    private var line2TextWatcher: AddressInputTextWatcher? = null

    /**
     * Only afterTextChanged acts, so address receives the field's whole text after each edit
     * rather than the changed range; being a nested class, it is handed the fragment explicitly.
     */
    class AddressInputTextWatcher(val fragment: CustomerInfoDialogFragment, val input: TextInputEditText) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            fragment.updateAddressByTextInputEditText(input)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    }

    /**
     * Fills labels, hints and texts from address and the string table, then decides visibility
     * field by field: with needsAddress false, a container shows only when its AddressProperty is
     * in the optional list, so an optional list of just CITY shows the address block with only the
     * city field, and an empty list hides the whole block.
     */
    fun reloadData() {
        toolbar.title = getStringByName("customer_info_title")

        lastNameLabel.setTextOrNull(getStringByName("customer_info_last_name"))
        lastNameInput.hint = getStringByName("customer_info_last_name_placeholder")
        // A null value leaves the field empty, since TextView treats null text as an empty string.
        lastNameInput.setText(address?.lastName)

        firstNameLabel.setTextOrNull(getStringByName("customer_info_first_name"))
        firstNameInput.hint = getStringByName("customer_info_first_name_placeholder")
        firstNameInput.setText(address?.firstName)

        lastNameKanaLabel.setTextOrNull(getStringByName("customer_info_last_name_kana"))
        lastNameKanaInput.hint = getStringByName("customer_info_last_name_kana_placeholder")
        lastNameKanaInput.setText(address?.lastNameKana)

        firstNameKanaLabel.setTextOrNull(getStringByName("customer_info_first_name_kana"))
        firstNameKanaInput.hint = getStringByName("customer_info_first_name_kana_placeholder")
        firstNameKanaInput.setText(address?.firstNameKana)

        phoneNumberLabel.setTextOrNull(getStringByName("customer_info_phone_number"))
        phoneNumberInput.hint = getStringByName("customer_info_phone_number_placeholder")
        phoneNumberInput.setText(address?.phoneNumber)

        emailLabel.setTextOrNull(getStringByName("customer_info_email"))
        // The email text is set at the end, once the fallback below has chosen its value.
        emailInput.hint = getStringByName("customer_info_email_placeholder")

        postalCodeLabel.setTextOrNull(getStringByName("customer_info_postal_code"))
        postalCodeInput.hint = getStringByName("customer_info_postal_code_placeholder")
        postalCodeInput.setText(address?.postalCode)

        stateLabel.setTextOrNull(getStringByName("customer_info_state"))
        stateInput.hint = getStringByName("customer_info_state_placeholder")
        stateInput.setText(address?.state)

        cityLabel.setTextOrNull(getStringByName("customer_info_city"))
        cityInput.hint = getStringByName("customer_info_city_placeholder")
        cityInput.setText(address?.city)

        line1Label.setTextOrNull(getStringByName("customer_info_line1"))
        line1Input.hint = getStringByName("customer_info_line1_placeholder")
        line1Input.setText(address?.line1)

        line2Label.setTextOrNull(getStringByName("customer_info_line2"))
        line2Input.hint = getStringByName("customer_info_line2_placeholder")
        line2Input.setText(address?.line2)

        // Falls back to an empty list when there is no context or no user coordinator, which
        // leaves needsAddress alone to decide visibility.
        val optionalAddressProperties = context?.let { it.getUserCoordinator()?.optionalAddressProperties ?: emptyList() } ?: emptyList()
        if (!needsAddress && optionalAddressProperties.isEmpty()) {
            addressContainer.gone()
        } else {
            addressContainer.show()
        }

        postalCodeContainer.visibility = if (!needsAddress && !optionalAddressProperties.contains(AddressProperty.POSTAL_CODE)) View.GONE else View.VISIBLE
        stateContainer.visibility = if (!needsAddress && !optionalAddressProperties.contains(AddressProperty.STATE)) View.GONE else View.VISIBLE
        cityContainer.visibility = if (!needsAddress && !optionalAddressProperties.contains(AddressProperty.CITY)) View.GONE else View.VISIBLE
        line1Container.visibility = if (!needsAddress && !optionalAddressProperties.contains(AddressProperty.LINE1)) View.GONE else View.VISIBLE
        line2Container.visibility = if (!needsAddress && !optionalAddressProperties.contains(AddressProperty.LINE2)) View.GONE else View.VISIBLE

        val email = if (address?.email.isNullOrEmpty()) {
            val userEmail = store?.state?.user?.email ?: ""
            address?.email = userEmail
            userEmail
        } else {
            address?.email ?: ""
        }

        // The row is hidden based on the user's stored email alone, whatever address holds; save
        // still sends the address email.
        if ((store?.state?.user?.email ?: "").isValidEmail()) {
            emailContainer.gone()
        } else {
            emailContainer.show()
        }

        // Set last so the field shows the value chosen above.
        emailInput.setText(email)
    }

    /**
     * Maps an input back to its CustomerAddress field by view id; ids not listed are ignored.
     */
    private fun updateAddressByTextInputEditText(input: TextInputEditText) {
        // Each call stores the field's whole current text, so a cleared field leaves an empty
        // string in address rather than null.
        val newValue = input.text.toString()
        when (input.id) {
            R.id.customer_info_last_name_textfield_input -> {
                address?.lastName = newValue
            }
            R.id.customer_info_first_name_textfield_input -> {
                address?.firstName = newValue
            }
            R.id.customer_info_last_name_kana_textfield_input -> {
                address?.lastNameKana = newValue
            }
            R.id.customer_info_first_name_kana_textfield_input -> {
                address?.firstNameKana = newValue
            }
            R.id.customer_info_phone_number_textfield_input -> {
                address?.phoneNumber = newValue
            }
            R.id.customer_info_email_textfield_input -> {
                address?.email = newValue
            }
            R.id.customer_info_postal_code_textfield_input -> {
                address?.postalCode = newValue
            }
            R.id.customer_info_state_textfield_input -> {
                address?.state = newValue
            }
            R.id.customer_info_city_textfield_input -> {
                address?.city = newValue
            }
            R.id.customer_info_line1_textfield_input -> {
                address?.line1 = newValue
            }
            R.id.customer_info_line2_textfield_input -> {
                address?.line2 = newValue
            }
        }
    }

    /**
     * Only a seven-character value starts a lookup: 1234567 proceeds, while 123-4567, at eight
     * characters, returns at once with nothing changed.
     */
    private fun fillAddressByPostalCode(newValue: String) {
        if (newValue.length != 7) return

        // Geocode the postal code and fill state, city and line1 from the first match
        @Suppress("DEPRECATION")
        disposable = Completable.create { emitter ->
            val addressTmp = Geocoder(requireContext(), Locale.getDefault()).getFromLocationName(newValue, 1)?.firstOrNull()
            // Each part is copied only when the geocoder returned it, so parts it leaves out keep
            // the values address already had.
            addressTmp?.adminArea?.let { address?.state = it }
            addressTmp?.locality?.let { address?.city = it }
            addressTmp?.subLocality?.let { address?.line1 = it }
            // Completes even when there is no match, so the success branch still rewrites the
            // three fields from address; an exception thrown inside create reaches the error
            // branch and is only logged.
            emitter.onComplete()
        }
            .forDb()
            .subscribe({
                    // Writing the inputs shows the geocoded values; while watchers are attached,
                    // each setText also flows back into address with the same value.
                    stateInput.setText(address?.state)
                    cityInput.setText(address?.city)
                    line1Input.setText(address?.line1)
                }) { t ->
                Timber.e("Failed to get address $t")
            }
    }

    /**
     * Returns silently when the fragment has no context or the store has no primary tenant API, so
     * nothing is sent and no progress dialog appears.
     */
    fun save() {
        val context = context ?: return
        val api = store?.state?.primaryTenant?.api(context) ?: return

        // Country comes from address unchanged, since the form has no country input that could
        // edit it.
        val addressParams = UserAddressParams(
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

        // Progress is shown before subscribing and dismissed in both the success and error
        // branches.
        showProgress(context, context.getStringByName("progress_title"), "")

        // The subscription is kept in disposable, so onDestroyView can cancel a save still in
        // flight.
        disposable = api.userAddressApi.update(addressParams, needsAddress)
            .forApi()
            .subscribe({ response ->
                progressDialog?.dismiss()
                // The address the server returns replaces the local one before the parent is
                // notified.
                val resourceData = response.data
                val returnedAddress = CustomerAddress(resourceData)
                this.address = returnedAddress

                (parentFragment as? CustomerInfoDialogListener)?.onCustomerInfoSave(returnedAddress)

                // dismiss runs after the listener call, so the parent receives the address while
                // this sheet is still attached.
                dismiss()
            }, { t ->
                progressDialog?.dismiss()
                // On failure the sheet stays open and address keeps the user's edits, so save can
                // be pressed again.
                showError(context, null, t)
            })
    }

    /**
     * Returns false so the scroll view still handles the gesture itself; only ACTION_MOVE hides
     * the keyboard, so a plain tap leaves it open.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) {
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE).let {
                val inputMethodManager = it as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(v?.windowToken, 0)
            }
        }
        return false
    }

    /**
     * Gaining focus on the state field opens the prefecture picker; losing focus on any
     * TextInputEditText writes it into address, and the postal code field also starts the geocoder
     * lookup.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            when (v?.id) {
                R.id.customer_info_state_textfield_input -> {
                    // The visibility check keeps a hidden state field from opening the picker if
                    // focus lands on it.
                    if (stateContainer.visibility == View.VISIBLE) {
                        QuestionnaireChoiceDialogFragment()
                            .prepare(Prefecture.choicesDialog(requireContext(), address?.state ?: ""))
                            .show(childFragmentManager, "PREFECTURES")
                        // Clearing focus fires this listener again with hasFocus false, which
                        // writes the state field back into address, and lets a later tap focus the
                        // field and reopen the picker.
                        v?.clearFocus()
                    }
                }
            }
        }
        if (!hasFocus) {
            if (v is TextInputEditText) {
                updateAddressByTextInputEditText(v)
                when (v.id) {
                    R.id.customer_info_postal_code_textfield_input -> {
                        fillAddressByPostalCode(v.text.toString())
                    }
                }
            }
        }
    }

    /**
     * Called from onStop and from onClick for ids other than close and save.
     */
    fun clearFocus() { }

    /**
     * Sets the description again after an image download, using the same string as onViewCreated.
     */
    override fun imageDownloaded() {
        setSimpleHtmlOrNullWithTextView(messageTextView, getStringByName("customer_info_description"))
    }

    /**
     * Links in the description open through an OpenUrl action dispatched to the store, with the
     * system opener.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    /**
     * The choice goes into the field and also straight into address, so it is kept even while no
     * watcher is attached.
     */
    override fun onChoiceSelected(item: QuestionnaireViewItem.ChoicesDialog, choice: QuestionnaireChoice) {
        stateInput.setText(choice.value)
        address?.state = choice.value
    }

    /**
     * A choice counts as selected when address.state equals its raw value or the string named
     * questionnaire_area_ plus that value, so a value v matches a state of v or the text stored
     * under questionnaire_area_v.
     */
    override fun isChoiceSelected(item: QuestionnaireViewItem, choice: QuestionnaireChoice): Boolean {
        return address?.state == requireContext().getStringByName("questionnaire_area_${choice.value}") || address?.state == choice.value
    }

    /**
     * Closing the picker needs no action here, because onChoiceSelected has already written any
     * pick into address.
     */
    override fun onClose() { }
}
