/*
 * Shows a sign-up form for a pending user verification and sends the entered details to the
 * primary tenant's user verification API. A UserRegistration goes in through prepare and the
 * fragment arguments, and onAttach reads it back. The form is built in onCreateView and wired in
 * onViewCreated, and reloadData then fills its labels, prefilled values and field visibility.
 * While the user edits, focus changes copy each field into the in-memory address. Leaving the
 * postal code runs a Geocoder lookup that fills state, city and line1, and focusing the state
 * field opens a prefecture picker. register gathers the visible fields, posts them, dispatches the
 * resulting user to the store and tells the parent fragment, and onDestroyView disposes both
 * subscriptions.
 */
package com.solbevia.fespli.user_verification

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.api.UserRegistrationParams
import com.solbevia.fespli.cart.CartFragment
import com.solbevia.fespli.databinding.FragmentUserRegistrationBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.userCoordinator
import com.solbevia.fespli.model.AddressProperty
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.Prefecture
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserAccountProperty
import com.solbevia.fespli.model.UserRegistration
import com.solbevia.fespli.model.UserVerificationIdentifierType
import com.solbevia.fespli.photo.VelsaRixFragment
import com.solbevia.fespli.questionnaire.QuestionnaireChoiceDialogFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.registration.RegistrationDialogFragment
import com.solbevia.fespli.signin.SignInDialogFragment
import com.solbevia.fespli.user_account.UserAccountDialogFragment
import com.solbevia.fespli.user_account.UserAccountFragment
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.Locale
import timber.log.Timber

/**
 * The fragment is its own click, touch and focus listener, so one handler serves every input and
 * tells them apart by view id.
 */
class UserRegistrationFragment : Fragment(), AlertDialogFragment, View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {
    /**
     * Required by AlertDialogFragment; register dismisses it on both success and error, and
     * onDestroyView dismisses it so the progress dialog does not outlive the view.
     */
    override var progressDialog: AlertDialog? = null
    /**
     * Stays null until onAttach reads the arguments. While it is null, register returns at once
     * and reloadData leaves email and phone empty and both editable, because a null identifierType
     * never equals either enum value.
     */
    private var userRegistration: UserRegistration? = null

    /**
     * Like the other lateinit views, it is assigned in onCreateView; touching any of them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var scrollView: NestedScrollView

    private lateinit var emailLabel: TextView
    private lateinit var emailInput: TextInputEditText
    private lateinit var phoneNumberLabel: TextView
    private lateinit var phoneNumberInput: TextInputEditText
    private lateinit var lastNameLabel: TextView
    private lateinit var lastNameInput: TextInputEditText
    private lateinit var firstNameLabel: TextView
    private lateinit var firstNameInput: TextInputEditText
    private lateinit var lastNameKanaLabel: TextView
    private lateinit var lastNameKanaInput: TextInputEditText
    private lateinit var firstNameKanaLabel: TextView
    private lateinit var firstNameKanaInput: TextInputEditText
    private lateinit var addressContainer: View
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
    private lateinit var emailSubscriptionStatusContainer: View
    private lateinit var emailSubscriptionStatusLabel: TextView
    private lateinit var emailSubscriptionStatusSwitch: SwitchCompat
    private lateinit var sendButton: MaterialButton
    /**
     * Holds the last text seen in each field as it lost focus, plus geocoder results. register
     * does not read it; it reads the inputs directly, so this object only feeds the picker's
     * preselection and the geocoder write-back.
     */
    private var address = CustomerAddress()
    /**
     * Holds the register call; the postal lookup has its own, so a lookup started by onStop's
     * clearFocus does not hide a running registration from onDestroyView.
     */
    private var disposable: Disposable? = null
    private var addressDisposable: Disposable? = null

    /**
     * Stores the registration in the arguments bundle, which the framework keeps across
     * recreation, and returns this so the call can chain onto construction. It must run before the
     * fragment attaches, since onAttach is where the value is read.
     */
    fun prepare(userRegistration: UserRegistration): UserRegistrationFragment {
        arguments = Bundle().apply {
            putParcelable(USER_REGISTRATION_KEY, userRegistration)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading in onAttach makes the value available before onViewCreated calls reloadData.
        userRegistration = arguments?.getParcelable(USER_REGISTRATION_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentUserRegistrationBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_registration, container, false)
        // Colors and strings come from the store's current state; without a store, both bindings
        // receive null.
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        binding.root.apply {
            scrollView = findViewById(R.id.user_registration_scroll)
            emailLabel = findViewById(R.id.user_registration_email_textfield_label)
            emailInput = findViewById(R.id.user_registration_email_textfield_input)
            phoneNumberLabel = findViewById(R.id.user_registration_phone_number_textfield_label)
            phoneNumberInput = findViewById(R.id.user_registration_phone_number_textfield_input)
            lastNameLabel = findViewById(R.id.user_registration_last_name_textfield_label)
            lastNameInput = findViewById(R.id.user_registration_last_name_textfield_input)
            firstNameLabel = findViewById(R.id.user_registration_first_name_textfield_label)
            firstNameInput = findViewById(R.id.user_registration_first_name_textfield_input)
            lastNameKanaLabel = findViewById(R.id.user_registration_last_name_kana_textfield_label)
            lastNameKanaInput = findViewById(R.id.user_registration_last_name_kana_textfield_input)
            firstNameKanaLabel = findViewById(R.id.user_registration_first_name_kana_textfield_label)
            firstNameKanaInput = findViewById(R.id.user_registration_first_name_kana_textfield_input)
            addressContainer = findViewById(R.id.user_registration_address_container)
            postalCodeContainer = findViewById(R.id.user_registration_postal_code)
            postalCodeLabel = findViewById(R.id.user_registration_postal_code_textfield_label)
            postalCodeInput = findViewById(R.id.user_registration_postal_code_textfield_input)
            stateContainer = findViewById(R.id.user_registration_state)
            stateLabel = findViewById(R.id.user_registration_state_textfield_label)
            stateInput = findViewById(R.id.user_registration_state_textfield_input)
            cityContainer = findViewById(R.id.user_registration_city)
            cityLabel = findViewById(R.id.user_registration_city_textfield_label)
            cityInput = findViewById(R.id.user_registration_city_textfield_input)
            line1Container = findViewById(R.id.user_registration_line1)
            line1Label = findViewById(R.id.user_registration_line1_textfield_label)
            line1Input = findViewById(R.id.user_registration_line1_textfield_input)
            line2Container = findViewById(R.id.user_registration_line2)
            line2Label = findViewById(R.id.user_registration_line2_textfield_label)
            line2Input = findViewById(R.id.user_registration_line2_textfield_input)
            emailSubscriptionStatusContainer = findViewById(R.id.user_registration_email_subscription_status)
            emailSubscriptionStatusLabel = findViewById(R.id.user_registration_email_subscription_status_label)
            emailSubscriptionStatusSwitch = findViewById(R.id.user_registration_email_subscription_status_switch)
            sendButton = findViewById(R.id.user_registration_send_button)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The send button routes through onClick. The inputs share onFocusChange, which saves
        // their text and drives the state picker and the postal lookup. The two kana inputs get no
        // focus listener, so their text reaches the request only through register's direct read.
        this.sendButton.text = this.getStringByName("user_registration_button")
        this.sendButton.setOnClickListener(this)
        this.lastNameInput.onFocusChangeListener = this
        this.firstNameInput.onFocusChangeListener = this
        this.phoneNumberInput.onFocusChangeListener = this
        this.emailInput.onFocusChangeListener = this
        this.postalCodeInput.onFocusChangeListener = this
        this.stateInput.onFocusChangeListener = this
        this.cityInput.onFocusChangeListener = this
        this.line1Input.onFocusChangeListener = this
        this.line2Input.onFocusChangeListener = this

        // Runs after the listeners are set, so setting text here does not go through focus
        // handling, which only fires on focus changes.
        reloadData()
    }

    override fun onStart() {
        super.onStart()
        // The touch listener is attached only between onStart and onStop, so drag-to-hide-keyboard
        // works only while the fragment is visible.
        scrollView.setOnTouchListener(this)
    }

    override fun onStop() {
        super.onStop()
        scrollView.setOnTouchListener(null)
        // Clearing focus here fires the focused input's focus-loss callback, which can store its
        // text and start a postal lookup.
        clearFocus()
    }

    override fun onDestroyView() {
        // Both subscriptions are disposed and dropped, so their callbacks cannot touch views that
        // no longer exist.
        disposable?.dispose()
        disposable = null
        addressDisposable?.dispose()
        addressDisposable = null
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Any view other than the send button that reaches this handler only clears focus.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_registration_send_button -> register()
            else -> clearFocus()
        }
    }

    /**
     * Hides the keyboard and clears focus on all eleven inputs. For whichever input held focus,
     * this triggers onFocusChange with hasFocus false, so its text is saved into address before
     * anything else reads it.
     */
    fun clearFocus() {
        arrayOf(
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
                line2Input).forEach {
            it.hideKeyboard()
            it.clearFocus()
        }
    }

    fun reloadData() {
        this.emailLabel.setTextOrNull(this.getStringByName("customer_info_email"))
        this.emailInput.hint = this.getStringByName("customer_info_email_placeholder")
        this.emailInput.setText(this.userRegistration?.email)
        // Locks whichever field matches the identifier type. For example, EMAIL disables the email
        // input and leaves phone editable, and PHONE_NUMBER does the reverse.
        this.emailInput.isEnabled = this.userRegistration?.identifierType != UserVerificationIdentifierType.EMAIL

        this.phoneNumberLabel.setTextOrNull(this.getStringByName("customer_info_phone_number"))
        this.phoneNumberInput.hint = this.getStringByName("customer_info_phone_number_placeholder")
        this.phoneNumberInput.setText(this.userRegistration?.phoneNumber)
        this.phoneNumberInput.isEnabled = this.userRegistration?.identifierType != UserVerificationIdentifierType.PHONE_NUMBER

        this.lastNameLabel.setTextOrNull(this.getStringByName("customer_info_last_name"))
        this.lastNameInput.hint = this.getStringByName("customer_info_last_name_placeholder")
        this.firstNameLabel.setTextOrNull(this.getStringByName("customer_info_first_name"))
        this.firstNameInput.hint = this.getStringByName("customer_info_first_name_placeholder")
        this.lastNameKanaLabel.setTextOrNull(this.getStringByName("customer_info_last_name_kana"))
        this.lastNameKanaInput.hint = this.getStringByName("customer_info_last_name_kana_placeholder")
        this.firstNameKanaLabel.setTextOrNull(this.getStringByName("customer_info_first_name_kana"))
        this.firstNameKanaInput.hint = this.getStringByName("customer_info_first_name_kana_placeholder")

        this.postalCodeLabel.setTextOrNull(this.getStringByName("customer_info_postal_code"))
        this.postalCodeInput.hint = this.getStringByName("customer_info_postal_code_placeholder")
        this.stateLabel.setTextOrNull(this.getStringByName("customer_info_state"))
        this.stateInput.hint = this.getStringByName("customer_info_state_placeholder")
        this.cityLabel.setTextOrNull(this.getStringByName("customer_info_city"))
        this.cityInput.hint = this.getStringByName("customer_info_city_placeholder")
        this.line1Label.setTextOrNull(this.getStringByName("customer_info_line1"))
        this.line1Input.hint = this.getStringByName("customer_info_line1_placeholder")
        this.line2Label.setTextOrNull(this.getStringByName("customer_info_line2"))
        this.line2Input.hint = this.getStringByName("customer_info_line2_placeholder")

        this.emailSubscriptionStatusLabel.setTextOrNull(this.getStringByName("user_info_email_subscription_status"))
        // The subscription switch is turned on again on every reload, whatever the user chose
        // before.
        this.emailSubscriptionStatusSwitch.isChecked = true

        // Without a userCoordinator, the containers keep the visibility the layout gives them.
        // With one, only the listed optional properties are shown.
        context?.userCoordinator?.also { userCoordinator ->
            userCoordinator.optionalAddressProperties.also {
                // This visibility decides what register sends: a GONE address field is sent as
                // null rather than as its text.
                postalCodeContainer.visibility = if (it.contains(AddressProperty.POSTAL_CODE)) View.VISIBLE else View.GONE
                stateContainer.visibility = if (it.contains(AddressProperty.STATE)) View.VISIBLE else View.GONE
                cityContainer.visibility = if (it.contains(AddressProperty.CITY)) View.VISIBLE else View.GONE
                line1Container.visibility = if (it.contains(AddressProperty.LINE1)) View.VISIBLE else View.GONE
                line2Container.visibility = if (it.contains(AddressProperty.LINE2)) View.VISIBLE else View.GONE
            }
            userCoordinator.accountProperties.also {
                emailSubscriptionStatusContainer.visibility = if (it.contains(UserAccountProperty.EMAIL_SUBSCRIPTION_STATUS)) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Returns quietly, with no dialog, when the context, the registration or the tenant API is
     * missing.
     */
    fun register() {
        val context = context ?: return
        val userRegistration = userRegistration ?: return
        val api = store?.state?.let { it.primaryTenant?.api(context) } ?: return

        val id = userRegistration.id
        val token = userRegistration.token
        val email = emailInput.text.toString()
        val phoneNumber = phoneNumberInput.text.toString()
        val lastName = lastNameInput.text.toString()
        val firstName = firstNameInput.text.toString()
        val lastNameKana = lastNameKanaInput.text.toString()
        val firstNameKana = firstNameKanaInput.text.toString()
        // A visible but empty field sends an empty string, while a hidden one sends null. For
        // example, a hidden postal code gives null, and a shown but blank one gives "".
        val postalCode = if (postalCodeContainer.visibility == View.VISIBLE) postalCodeInput.text.toString() else null
        val state = if (stateContainer.visibility == View.VISIBLE) stateInput.text.toString() else null
        val city = if (cityContainer.visibility == View.VISIBLE) cityInput.text.toString() else null
        val line1 = if (line1Container.visibility == View.VISIBLE) line1Input.text.toString() else null
        val line2 = if (line2Container.visibility == View.VISIBLE) line2Input.text.toString() else null

        // A hidden switch gives PENDING; when it is shown, its checked state picks SUBSCRIBED or
        // UNSUBSCRIBED.
        val emailSubscriptionStatus = if (emailSubscriptionStatusContainer.visibility == View.VISIBLE) {
            if (emailSubscriptionStatusSwitch.isChecked) EmailSubscriptionStatus.SUBSCRIBED else EmailSubscriptionStatus.UNSUBSCRIBED
        } else EmailSubscriptionStatus.PENDING

        // The arguments are positional and must follow UserRegistrationParams's constructor order.
        // The literal false and the three nulls are the same on every call.
        val params = UserRegistrationParams(
                id,
                token,
                false,
                null,
                null,
                null,
                emailSubscriptionStatus,
                firstName,
                lastName,
                firstNameKana,
                lastNameKana,
                postalCode,
                state,
                city,
                line1,
                line2,
                phoneNumber,
                email)

        // The progress dialog appears before the request starts, and both callbacks dismiss it
        // first.
        this.showProgress(context, context.getStringByName("progress_title"), "")
        // Assigning the subscription lets onDestroyView cancel a request still running. On
        // success, the response becomes a User, is dispatched as Registered and is announced in a
        // snackbar.
        disposable = api.userVerificationApi.register(params).forApi().subscribe({ resource ->
            progressDialog?.dismiss()
            val user = User(resource)
            store?.dispatch(AppAction.Registered(user))
            // Falls back to "Complete" when the string lookup returns null.
            val message = requireContext().getStringByName("user_registration_complete") ?: "Complete"
            (activity as? MainActivity?)?.showSnackbar(message)
            // Only these six parent types are notified. Under any other parent, or with none,
            // nothing follows the snackbar and this fragment stays on screen.
            when (val parent = parentFragment) {
                is CartFragment -> parent.onVerificationComplete()
                is VelsaRixFragment -> parent.onVerificationComplete()
                is UserAccountFragment -> parent.onVerificationComplete()
                is UserAccountDialogFragment -> parent.dismissIfCan()
                is SignInDialogFragment -> parent.dismissIfCan()
                is RegistrationDialogFragment -> parent.dismissIfCan()
            }
        }, { error ->
            progressDialog?.dismiss()
            // Uses the context captured when register started, not requireContext, to show the
            // error.
            this.showError(context, null, error)
        })
    }

    /**
     * Hides the keyboard once a drag moves across the scroll view. It returns false so the scroll
     * view still gets the event and scrolls.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v?.windowToken, 0)
        }
        return false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            when (v?.id) {
                // The state field acts as a picker. On focus it opens the prefecture choice
                // dialog, preselecting address.state or an empty string. It does this only when
                // the state container is shown.
                R.id.user_registration_state_textfield_input -> if (stateContainer.visibility == View.VISIBLE) {
                    val context = requireContext()
                    QuestionnaireChoiceDialogFragment()
                            .prepare(
                                    Prefecture.choicesDialog(
                                            context,
                                            address.state ?: ""))
                            .show(childFragmentManager, "PREFECTURES")
                    // Dropping focus right away keeps the keyboard from opening. The nested
                    // focus-loss callback also stores the field's current text into address.state.
                    v?.clearFocus()
                }
            }
        }
        // On focus loss, the text is saved first so the postal lookup sees the saved value in
        // address. Only the postal code input then starts a geocoder lookup.
        if (!hasFocus && v is TextInputEditText) {
            updateAddressByTextInputEditText(v)
            when (v.id) {
                R.id.user_registration_postal_code_textfield_input -> fillAddressByPostalCode(v.text.toString())
            }
        }
    }

    /**
     * Copies the input's text into the matching address property by view id; an id with no case
     * here changes nothing.
     */
    private fun updateAddressByTextInputEditText(v: TextInputEditText) {
        val text = v.text.toString()
        when (v.id) {
            R.id.user_registration_last_name_textfield_input -> address.lastName = text
            R.id.user_registration_first_name_textfield_input -> address.firstName = text
            R.id.user_registration_last_name_kana_textfield_input -> address.lastNameKana = text
            R.id.user_registration_first_name_kana_textfield_input -> address.firstNameKana = text
            R.id.user_registration_phone_number_textfield_input -> address.phoneNumber = text
            R.id.user_registration_email_textfield_input -> address.email = text
            R.id.user_registration_postal_code_textfield_input -> address.postalCode = text
            R.id.user_registration_state_textfield_input -> address.state = text
            R.id.user_registration_city_textfield_input -> address.city = text
            R.id.user_registration_line1_textfield_input -> address.line1 = text
            R.id.user_registration_line2_textfield_input -> address.line2 = text
        }
    }

    /**
     * Only a postal code exactly seven characters long is looked up. For example, "1234567"
     * proceeds and "123-4567", at eight characters, returns at once.
     */
    private fun fillAddressByPostalCode(postalCode: String) {
        if (postalCode.length != 7) {
            return
        }

        // The blocking Geocoder call runs inside a Completable, on whatever scheduler forDb sets.
        // If the call throws, Completable.create passes the exception to the error callback, which
        // only logs it.
        addressDisposable = Completable.create {
            Geocoder(requireContext(), Locale.getDefault()).getFromLocationName(postalCode, 1)?.firstOrNull().also { address ->
                address?.adminArea?.also { this.address.state = it }
                address?.locality?.also { this.address.city = it }
                address?.subLocality?.also { this.address.line1 = it }
            }
            it.onComplete()
        }.forDb()
                .subscribe({
                    // Copies the address values back into the inputs. A field the geocoder left
                    // out shows whatever address held before, typed or from an earlier lookup.
                    stateInput.setText(address.state)
                    cityInput.setText(address.city)
                    line1Input.setText(address.line1)
                }, { Timber.e("Failed to get address $it") })
    }

    companion object {
        /**
         * The tag string for this fragment.
         */
        const val TAG = "user_registration"

        /**
         * One key shared by prepare, which writes the registration, and onAttach, which reads it.
         */
        const val USER_REGISTRATION_KEY = "user_registration"
    }
}
