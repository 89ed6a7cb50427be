/*
 * Shows a user registration form, fills it from a UserRegistration passed in the fragment
 * arguments, and submits it to the tenant's user API. The lifecycle sets things up in order:
 * onAttach reads the arguments, onCreateView inflates the layout and assigns the lateinit views,
 * and onViewCreated sets labels, hints, prefilled values, enabled states and which address rows
 * are visible, based on the app session. While the user edits, onFocusChange copies a blurred
 * input's text into customerAddress. It also turns focus on the state input into a prefecture
 * chooser, and a seven-character postal code starts a geocode task. Tapping send reads the inputs
 * directly, builds UserRegistrationParams, shows a progress dialog and subscribes to the
 * registration call with success and error handlers.
 */
package app.address

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import app.binding3.ProfileFormBinding
import app.cart.AddressBinder
import cart.AddressErrorHandler
import cart.ErrorConsumer
import cart.SuccessConsumer
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.UserRegistrationParams
import com.solbevia.fespli.model.AddressProperty
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.Prefecture
import com.solbevia.fespli.model.QuestionnaireField
import com.solbevia.fespli.model.UserAccountProperty
import com.solbevia.fespli.model.UserRegistration
import com.solbevia.fespli.model.UserVerificationIdentifierType
import com.galritro.app.R
import app.ui3.DialogPresenter
import common.createIoToMainThreadPair
import common.getAppSession
import common.getHostState
import common.getStringByName
import common.getStringResource
import common.hideKeyboard
import common.observeOnMainThread
import ui.QuestionnaireChoiceDialog
import widget.TextBinder

/**
 * Acts as its own DialogPresenter by storing the last dialog handed to showDialog, and as the
 * click, touch and focus listener for its own views, so every event path ends in the methods
 * below.
 */
class UserRegistrationFragment :
    androidx.fragment.app.n_2(),
    DialogPresenter,
    View.OnClickListener,
    View.OnTouchListener,
    View.OnFocusChangeListener {
    companion object {
        /**
         * Bundle key that onAttach reads the parcelable UserRegistration from; whoever creates
         * this fragment must store it under the same key.
         */
        private const val ARGS_USER_REGISTRATION = "user_registration"
    }

    /**
     * Holds the most recent dialog given to showDialog, so getCurrentDialog can return it; null
     * until the first dialog is shown.
     */
    var appBar: androidx.appcompat.app.b_2? = null

    /**
     * Set in onAttach and null when the arguments or the key are missing, in which case the
     * prefilled fields stay empty and the send button does nothing.
     */
    var userRegistration: UserRegistration? = null

    /**
     * Collects the text of each input that loses focus in onFocusChange; its state value seeds the
     * prefecture filter the next time the state input gains focus.
     */
    val customerAddress = CustomerAddress(0)

    /**
     * All views below are assigned only in onCreateView, so reading any of them earlier, or from a
     * callback that fires before the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var lastNameLabel: TextView
    lateinit var lastNameInput: TextInputEditText
    lateinit var firstNameLabel: TextView
    lateinit var firstNameInput: TextInputEditText
    lateinit var lastNameKanaLabel: TextView
    lateinit var lastNameKanaInput: TextInputEditText
    lateinit var firstNameKanaLabel: TextView
    lateinit var firstNameKanaInput: TextInputEditText
    lateinit var postalCodeContainer: View
    lateinit var postalCodeLabel: TextView
    lateinit var postalCodeInput: TextInputEditText
    lateinit var stateContainer: View
    lateinit var stateLabel: TextView
    lateinit var stateInput: TextInputEditText
    lateinit var cityContainer: View
    lateinit var cityLabel: TextView
    lateinit var cityInput: TextInputEditText
    lateinit var line1Container: View
    lateinit var line1Label: TextView
    lateinit var line1Input: TextInputEditText
    lateinit var line2Container: View
    lateinit var line2Label: TextView
    lateinit var line2Input: TextInputEditText
    lateinit var emailLabel: TextView
    lateinit var emailInput: TextInputEditText
    lateinit var phoneNumberLabel: TextView
    lateinit var phoneNumberInput: TextInputEditText
    lateinit var emailSubscriptionStatusContainer: View
    lateinit var emailSubscriptionStatusLabel: TextView
    lateinit var emailSubscriptionStatusSwitch: SwitchCompat
    lateinit var sendButton: MaterialButton

    /**
     * Gets this fragment as its touch listener only between onStart and onStop, so dragging the
     * form hides the keyboard.
     */
    lateinit var scrollView: NestedScrollView

    /**
     * Returns whatever showDialog last stored, or null if no dialog has been shown yet.
     */
    override fun getCurrentDialog(): androidx.appcompat.app.b_2? = appBar

    /**
     * Builds a two-button dialog through DialogPresenter.DialogFactory, passing the texts and the
     * cancelable flag through unchanged.
     */
    override fun createDialogSession(
        context: Context,
        message: String?,
        title: String?,
        primaryActionText: String?,
        otherActionText: String?,
        isCancelable: Boolean
    ): jl.c_2 = DialogPresenter.DialogFactory.createDoubleButtonDialog(
        context,
        message,
        title,
        primaryActionText,
        otherActionText,
        isCancelable
    )

    /**
     * Only records the dialog as current; it is not shown or dismissed here.
     */
    override fun showDialog(dialog: androidx.appcompat.app.b_2) {
        appBar = dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read at attach time so the registration data is ready before onViewCreated uses it for
        // prefill and for locking the verified identifier.
        userRegistration = arguments?.getParcelable(ARGS_USER_REGISTRATION)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<ProfileFormBinding>(
            inflater,
            R.layout.fragment_user_registration,
            container,
            false
        )
        // If the host state is missing, null colors and strings are passed to the binding.
        binding.bindColors(getHostState(this)?.state?.colors)
        binding.bindStrings(getHostState(this)?.state?.strings)
        val root = binding.root
        scrollView = root.findViewById(R.id.user_registration_scroll)
        emailLabel = root.findViewById(R.id.user_registration_email_textfield_label)
        emailInput = root.findViewById(R.id.user_registration_email_textfield_input)
        phoneNumberLabel =
            root.findViewById(R.id.user_registration_phone_number_textfield_label)
        phoneNumberInput =
            root.findViewById(R.id.user_registration_phone_number_textfield_input)
        lastNameLabel = root.findViewById(R.id.user_registration_last_name_textfield_label)
        lastNameInput = root.findViewById(R.id.user_registration_last_name_textfield_input)
        firstNameLabel = root.findViewById(R.id.user_registration_first_name_textfield_label)
        firstNameInput = root.findViewById(R.id.user_registration_first_name_textfield_input)
        lastNameKanaLabel =
            root.findViewById(R.id.user_registration_last_name_kana_textfield_label)
        lastNameKanaInput =
            root.findViewById(R.id.user_registration_last_name_kana_textfield_input)
        firstNameKanaLabel =
            root.findViewById(R.id.user_registration_first_name_kana_textfield_label)
        firstNameKanaInput =
            root.findViewById(R.id.user_registration_first_name_kana_textfield_input)
        root.findViewById<View>(R.id.user_registration_address_container)
        // Each address row has its own container, so hiding the container hides its label and
        // input together; onClick later uses the container's visibility to decide whether that
        // value is sent at all.
        postalCodeContainer = root.findViewById(R.id.user_registration_postal_code)
        postalCodeLabel = root.findViewById(R.id.user_registration_postal_code_textfield_label)
        postalCodeInput = root.findViewById(R.id.user_registration_postal_code_textfield_input)
        stateContainer = root.findViewById(R.id.user_registration_state)
        stateLabel = root.findViewById(R.id.user_registration_state_textfield_label)
        stateInput = root.findViewById(R.id.user_registration_state_textfield_input)
        cityContainer = root.findViewById(R.id.user_registration_city)
        cityLabel = root.findViewById(R.id.user_registration_city_textfield_label)
        cityInput = root.findViewById(R.id.user_registration_city_textfield_input)
        line1Container = root.findViewById(R.id.user_registration_line1)
        line1Label = root.findViewById(R.id.user_registration_line1_textfield_label)
        line1Input = root.findViewById(R.id.user_registration_line1_textfield_input)
        line2Container = root.findViewById(R.id.user_registration_line2)
        line2Label = root.findViewById(R.id.user_registration_line2_textfield_label)
        line2Input = root.findViewById(R.id.user_registration_line2_textfield_input)
        emailSubscriptionStatusContainer =
            root.findViewById(R.id.user_registration_email_subscription_status)
        emailSubscriptionStatusLabel =
            root.findViewById(R.id.user_registration_email_subscription_status_label)
        emailSubscriptionStatusSwitch =
            root.findViewById(R.id.user_registration_email_subscription_status_switch)
        sendButton = root.findViewById(R.id.user_registration_send_button)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels, hints and button text are looked up by string name at runtime rather than set in
        // the layout.
        sendButton.text = getStringByName("user_registration_button")
        sendButton.setOnClickListener(this)
        // Focus changes on these inputs drive onFocusChange, which stores blurred text and opens
        // the prefecture chooser.
        lastNameInput.onFocusChangeListener = this
        firstNameInput.onFocusChangeListener = this
        phoneNumberInput.onFocusChangeListener = this
        emailInput.onFocusChangeListener = this
        postalCodeInput.onFocusChangeListener = this
        stateInput.onFocusChangeListener = this
        cityInput.onFocusChangeListener = this
        line1Input.onFocusChangeListener = this
        line2Input.onFocusChangeListener = this

        TextBinder.setLabelText(emailLabel, getStringByName("customer_info_email"))
        emailInput.hint = getStringByName("customer_info_email_placeholder")
        emailInput.setText(userRegistration?.email)
        // Locks the email input when the registration was verified by email, so the verified value
        // can't be edited; if userRegistration is null, null != EMAIL is true and the input stays
        // enabled.
        emailInput.isEnabled = this.userRegistration?.identifierType !=
                UserVerificationIdentifierType.EMAIL
        TextBinder.setLabelText(phoneNumberLabel, getStringByName("customer_info_phone_number"))
        phoneNumberInput.hint = getStringByName("customer_info_phone_number_placeholder")
        phoneNumberInput.setText(userRegistration?.phoneNumber)
        // Same rule for the phone number: with identifierType PHONE_NUMBER the phone input is
        // disabled and the email input stays editable.
        phoneNumberInput.isEnabled = this.userRegistration?.identifierType !=
                UserVerificationIdentifierType.PHONE_NUMBER
        TextBinder.setLabelText(lastNameLabel, getStringByName("customer_info_last_name"))
        lastNameInput.hint = getStringByName("customer_info_last_name_placeholder")
        TextBinder.setLabelText(firstNameLabel, getStringByName("customer_info_first_name"))
        firstNameInput.hint = getStringByName("customer_info_first_name_placeholder")
        TextBinder.setLabelText(lastNameKanaLabel, getStringByName("customer_info_last_name_kana"))
        lastNameKanaInput.hint = getStringByName("customer_info_last_name_kana_placeholder")
        TextBinder.setLabelText(firstNameKanaLabel, getStringByName("customer_info_first_name_kana"))
        firstNameKanaInput.hint = getStringByName("customer_info_first_name_kana_placeholder")
        TextBinder.setLabelText(postalCodeLabel, getStringByName("customer_info_postal_code"))
        postalCodeInput.hint = getStringByName("customer_info_postal_code_placeholder")
        TextBinder.setLabelText(stateLabel, getStringByName("customer_info_state"))
        stateInput.hint = getStringByName("customer_info_state_placeholder")
        TextBinder.setLabelText(cityLabel, getStringByName("customer_info_city"))
        cityInput.hint = getStringByName("customer_info_city_placeholder")
        TextBinder.setLabelText(line1Label, getStringByName("customer_info_line1"))
        line1Input.hint = getStringByName("customer_info_line1_placeholder")
        TextBinder.setLabelText(line2Label, getStringByName("customer_info_line2"))
        line2Input.hint = getStringByName("customer_info_line2_placeholder")
        TextBinder.setLabelText(emailSubscriptionStatusLabel, getStringByName("user_info_email_subscription_status"))
        // Defaults to checked, so a visible switch the user never touches sends SUBSCRIBED.
        emailSubscriptionStatusSwitch.isChecked = true

        // When there is no context or no app session, the containers keep the visibility set in
        // the layout.
        this.context?.let {
            val identityFlow = it.getAppSession()
            if (identityFlow != null) {
                val addressFields = identityFlow.addressProperties
                // Example: with addressProperties holding only POSTAL_CODE and CITY, the postal
                // code and city rows show and state, line1 and line2 are hidden, so onClick sends
                // null for those three.
                postalCodeContainer.visibility = if (
                    addressFields.contains(AddressProperty.POSTAL_CODE)
                ) View.VISIBLE else View.GONE
                stateContainer.visibility = if (
                    addressFields.contains(AddressProperty.STATE)
                ) View.VISIBLE else View.GONE
                cityContainer.visibility = if (
                    addressFields.contains(AddressProperty.CITY)
                ) View.VISIBLE else View.GONE
                line1Container.visibility = if (
                    addressFields.contains(AddressProperty.LINE1)
                ) View.VISIBLE else View.GONE
                line2Container.visibility = if (
                    addressFields.contains(AddressProperty.LINE2)
                ) View.VISIBLE else View.GONE
                // A hidden subscription row makes onClick send PENDING no matter what the switch
                // shows.
                emailSubscriptionStatusContainer.visibility = if (
                    identityFlow.userAccountProperties.contains(UserAccountProperty.EMAIL_SUBSCRIPTION_STATUS)
                ) View.VISIBLE else View.GONE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // Attached in onStart and removed in onStop, so touches are only handled while the
        // fragment is started.
        scrollView.setOnTouchListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStop() {
        super.onStop()
        scrollView.setOnTouchListener(null)
        // Hides the keyboard and clears focus when the fragment stops; the focus clear also lets
        // onFocusChange save any field still being edited.
        hideKeyboardAndClearFocus()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only drags hide the keyboard, so a plain tap on an input can still bring it up.
        if (event?.action == MotionEvent.ACTION_MOVE) {
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v?.windowToken, 0)
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls.
        return false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Every branch below writes into the same shared customerAddress instance.
        val address = customerAddress

        // The chooser check runs only when a view gains focus; the save step below runs only when
        // it loses focus.
        if (hasFocus && v != null) {
            // The state field opens a prefecture chooser instead of taking typed input
            if (v.id == R.id.user_registration_state_textfield_input &&
                stateContainer.visibility == View.VISIBLE
            ) {
                // Filters prefectures by the last saved state text, passing an empty string when
                // nothing has been saved yet.
                val filter = Prefecture.filterByPartialDisplayName(
                    requireContext(),
                    address.state ?: ""
                )
                QuestionnaireChoiceDialog()
                    .also {
                        // The cast throws ClassCastException if the filter result does not carry a
                        // QuestionnaireField.ChoicesDialog.
                        val property = filter.c as QuestionnaireField.ChoicesDialog
                        it.setChoices(property.item.title, filter.d)
                    }
                    .E4(childFragmentManager, "PREFECTURES")
                // Clearing focus at once means a later tap focuses the input again and reopens the
                // chooser; it also calls this method again with hasFocus false, so the save step
                // below stores the state input's current text.
                v.clearFocus()
            }
        }
        // A blurred input overwrites its matching customerAddress field with its full text,
        // including an empty string; ids not listed here change nothing.
        if (!hasFocus && v is TextInputEditText) {
            val text = v.text.toString()
            val id = v.id
            when {
                id == R.id.user_registration_last_name_textfield_input -> {
                    address.lastName = text
                }
                id == R.id.user_registration_first_name_textfield_input -> {
                    address.firstName = text
                }
                id == R.id.user_registration_last_name_kana_textfield_input -> {
                    address.lastNameKana = text
                }
                id == R.id.user_registration_first_name_kana_textfield_input -> {
                    address.firstNameKana = text
                }
                id == R.id.user_registration_phone_number_textfield_input -> {
                    address.phoneNumber = text
                }
                id == R.id.user_registration_email_textfield_input -> {
                    address.email = text
                }
                id == R.id.user_registration_postal_code_textfield_input -> {
                    address.postalCode = text
                }
                id == R.id.user_registration_state_textfield_input -> {
                    address.state = text
                }
                id == R.id.user_registration_city_textfield_input -> {
                    address.city = text
                }
                id == R.id.user_registration_line1_textfield_input -> {
                    address.line1 = text
                }
                id == R.id.user_registration_line2_textfield_input -> {
                    address.line2 = text
                }
            }
            // Runs after the save step, so customerAddress already holds the postal code when the
            // task starts.
            if (v.id == R.id.user_registration_postal_code_textfield_input) {
                val input = v.text.toString()
                // A complete seven-digit postal code starts the geocode task
                if (input.length == 7) {
                    val task = GeocodeTask(this, input)
                    // The task result goes to AddressBinder, which is given this fragment, and a
                    // failure goes to AddressErrorHandler with LogAddressFailure; a new task
                    // starts on every qualifying blur, including the blurs caused by
                    // hideKeyboardAndClearFocus.
                    createIoToMainThreadPair(hl.a_2(task))
                        .c(
                            gl.d_2(
                                AddressBinder(6, this), AddressErrorHandler(
                                    6,
                                    LogAddressFailure.INSTANCE
                                )
                            )
                        )
                }
            }
        }
    }

    /**
     * Dispatches clicks by view id; in onViewCreated only the send button is given this listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_registration_send_button -> {
                val context = context
                val userRegistration = this.userRegistration
                // Without a context, registration data or tenant, the tap does nothing and shows
                // no message.
                if (context != null && userRegistration != null) {
                    val tenant = getHostState(this)?.state?.tenant
                    if (tenant != null) {
                        val apiClient = tenant.createManager(context)
                        // Get current view data
                        val email = emailInput.text.toString()
                        val phoneNumber = phoneNumberInput.text.toString()
                        val lastName = lastNameInput.text.toString()
                        val firstName = firstNameInput.text.toString()
                        val lastNameKana = lastNameKanaInput.text.toString()
                        val firstNameKana = firstNameKanaInput.text.toString()
                        // Hidden rows are sent as null rather than as empty strings, so the
                        // request only carries the address properties the session asked for.
                        val postalCode =
                            if (postalCodeContainer.visibility == View.VISIBLE)
                                postalCodeInput.text.toString() else null
                        val state =
                            if (stateContainer.visibility == View.VISIBLE)
                                stateInput.text.toString() else null
                        val city =
                            if (cityContainer.visibility == View.VISIBLE)
                                cityInput.text.toString() else null
                        val line1 =
                            if (line1Container.visibility == View.VISIBLE)
                                line1Input.text.toString() else null
                        val line2 =
                            if (line2Container.visibility == View.VISIBLE)
                                line2Input.text.toString() else null
                        // Example: a visible row with the switch on sends SUBSCRIBED, a visible
                        // row with the switch off sends UNSUBSCRIBED, and a hidden row sends
                        // PENDING.
                        val emailSubscriptionStatus =
                            if (emailSubscriptionStatusContainer.visibility == View.VISIBLE)
                                if (emailSubscriptionStatusSwitch.isChecked) {
                                    EmailSubscriptionStatus.SUBSCRIBED
                                } else EmailSubscriptionStatus.UNSUBSCRIBED
                            else EmailSubscriptionStatus.PENDING
                        val userRegistrationToken = userRegistration.token
                        // Registers a full account rather than a guest, with nickname, gender and
                        // birthday set to null because this form has no inputs for them.
                        val params = UserRegistrationParams().apply {
                            this.registrationId = userRegistration.registrationId
                            this.userRegistrationToken = userRegistrationToken
                            this.isGuest = false
                            this.nickname = null
                            this.gender = null
                            this.birthday = null
                            this.emailSubscriptionStatus = emailSubscriptionStatus
                            this.firstName = firstName
                            this.lastName = lastName
                            this.firstNameKana = firstNameKana
                            this.lastNameKana = lastNameKana
                            this.postalCode = postalCode
                            this.state = state
                            this.city = city
                            this.line1 = line1
                            this.line2 = line2
                            this.phoneNumber = phoneNumber
                            this.email = email
                        }
                        // Shows the progress dialog with an empty message before the request
                        // starts; through showDialog it becomes the current dialog.
                        DialogPresenter.DialogFactory.showMessageDialog(
                            this,
                            context,
                            context.getStringResource("progress_title"),
                            ""
                        )
                        // The !! throws NullPointerException if createManager returned null;
                        // otherwise the registration result is observed on the main thread and
                        // passed to RegistrationSuccessHandler with this fragment, or to
                        // RegistrationErrorHandler with this fragment and the context.
                        observeOnMainThread(apiClient!!.userApi.registerUser(params))
                            .b(
                                gl.f_2(
                                    SuccessConsumer(
                                        5,
                                        RegistrationSuccessHandler(this)
                                    ),
                                    ErrorConsumer(
                                        6,
                                        RegistrationErrorHandler(this, context)
                                    ),
                                    el.a_2.c
                                )
                            )
                    }
                }
            }
            else -> {
                // Any other view routed here just dismisses the keyboard and drops focus.
                hideKeyboardAndClearFocus()
            }
        }
    }

    /**
     * For each of the eleven inputs, hides the keyboard and clears focus; clearing a focused input
     * calls onFocusChange with hasFocus false, so its latest text is saved into customerAddress
     * first.
     */
    fun hideKeyboardAndClearFocus() {
        listOf(
            emailInput,
            phoneNumberInput,
            lastNameInput,
            firstNameInput,
            lastNameKanaInput,
            firstNameKanaInput,
            postalCodeInput,
            stateInput,
            cityInput,
            line1Input,
            line2Input
        ).forEach {
            it.hideKeyboard()
            it.clearFocus()
        }
    }
}
