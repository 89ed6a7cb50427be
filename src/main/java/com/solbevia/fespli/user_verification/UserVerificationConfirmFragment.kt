/*
 * Collects a verification code typed across four text fields and sends it to the server for
 * confirmation, or asks the server for a new code. prepare stores the verification type and
 * verification in the arguments bundle, and onAttach reads them back. onViewCreated wires the
 * fields and buttons and subscribes to the store. An OpenUrl event carrying a user-verification
 * deep link confirms with that link's id and code. On success the fragment dispatches an action
 * chosen by the type, shows a snackbar and notifies its parent; provisional registration instead
 * pushes a registration screen.
 */
package com.solbevia.fespli.user_verification

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.UserVerificationConfirmParams
import com.solbevia.fespli.api.UserVerificationParams
import com.solbevia.fespli.cart.CartFragment
import com.solbevia.fespli.databinding.FragmentUserVerificationConfirmBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.help.HelpFragment
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserRegistration
import com.solbevia.fespli.model.UserVerification
import com.solbevia.fespli.model.UserVerificationType
import com.solbevia.fespli.photo.VelsaRixFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.registration.RegistrationDialogFragment
import com.solbevia.fespli.signin.SignInDialogFragment
import com.solbevia.fespli.user_account.UserAccountDialogFragment
import com.solbevia.fespli.user_account.UserAccountFragment

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

/**
 * The fragment is its own listener for clicks, text changes and keys, so every callback below runs
 * against the same editTexts list and verification state.
 */
class  UserVerificationConfirmFragment: Fragment(), AlertDialogFragment, View.OnClickListener, HasActionBar, TextWatcher, View.OnKeyListener {
    companion object {
        const val TAG = "user_verifiation_confirm"
        const val VERIFICATION_TYPE_KEY = "verification_type"
        const val VERIFICATION_KEY = "verification"
    }

    private var verificationType: UserVerificationType? = null
    private var verification: UserVerification? = null
    private lateinit var textView: TextView
    private lateinit var resendButton: MaterialButton
    private lateinit var authButton: MaterialButton
    private lateinit var helpButton: MaterialButton

    private var editTexts = ArrayList<TextInputEditText>()

    /**
     * Call this before the fragment is attached, because onAttach reads the same two keys back;
     * both values go into the bundle as Parcelables. Returning this allows chaining, as in
     * UserVerificationConfirmFragment().prepare(type, verification).
     */
    fun prepare(verificationType: UserVerificationType, verification: UserVerification): UserVerificationConfirmFragment {
        arguments = Bundle().also {
            it.putParcelable(VERIFICATION_TYPE_KEY, verificationType)
            it.putParcelable(VERIFICATION_KEY, verification)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both fields stay null if prepare was never called. createVerification then falls back to
        // SIGNIN, while confirmVerfication returns without sending anything.
        verificationType = arguments?.getParcelable(VERIFICATION_TYPE_KEY)
        verification = arguments?.getParcelable(VERIFICATION_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentUserVerificationConfirmBinding>(inflater, R.layout.fragment_user_verification_confirm, container, false)
        // Colors and strings are copied from the store's state once, at inflation, and are null
        // when no store is reachable.
        binding.colors = getStore()?.state?.colors
        binding.strings = getStore()?.state?.strings
        val root = binding.root
        this.textView = root.findViewById(R.id.user_verification_confirm_text)
        this.resendButton = root.findViewById(R.id.user_verification_confirm_resend_button)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        helpButton = view.findViewById(R.id.user_verification_confirm_help_button)
        helpButton.setOnClickListener(this)
        helpButton.setTextOrNull(getStringByName("user_verification_confirm_help"))

        authButton = view.findViewById(R.id.user_verification_confirm_auth_button)
        authButton.setOnClickListener(this)

        // The list is rebuilt on every view creation so a recreated view never keeps fields from
        // an earlier layout. The order of the adds below fixes both the order of characters in the
        // code and the order in which focus moves.
        editTexts = ArrayList()

        editTexts.add(view.findViewById(R.id.user_verification_confirm_code_edit_text_0))
        editTexts.add(view.findViewById(R.id.user_verification_confirm_code_edit_text_1))
        editTexts.add(view.findViewById(R.id.user_verification_confirm_code_edit_text_2))
        editTexts.add(view.findViewById(R.id.user_verification_confirm_code_edit_text_3))

        // Each field reports to afterTextChanged, which advances focus as the user types.
        editTexts.forEach{it.addTextChangedListener(this)}

        // Any earlier subscription is dropped first so the fragment holds at most one;
        // onDestroyView releases it again.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(::render)
        resendButton.setOnClickListener(this)

        textView.setTextOrNull(verification?.description)
    }

    /**
     * Releases the store subscription, any pending resend request and the progress dialog
     * together, so callbacks stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
        progressDialog?.dismiss()
    }

    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    /**
     * Only OpenUrl events are handled here; every other event is ignored.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.OpenUrl -> handleOpenUrl(event.url)
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_verification_confirm_help_button -> {
                // When the store has no help item named "auth_code", a Help holding only that name
                // is shown instead. Nothing opens unless the parent is a NavigationableFragment.
                val help = findHelpByName("auth_code") ?: Help("auth_code")
                (parentFragment as? NavigationableFragment)?.addChildFragment(HelpFragment().prepare(help), "help")
            }
            R.id.user_verification_confirm_resend_button -> {
                // A running resend is disposed before a new one starts, so only the latest request
                // is tracked.
                disposable?.disposeIfNeeded()
                disposable = createVerification()
            }
            R.id.user_verification_confirm_auth_button -> {
                sendAuthCode()
            }
        }
    }

    fun findHelpByName(name: String): Help? {
        // Returns the first item whose name matches, or null when the store, its help or its items
        // are missing.
        return getStore()?.state?.help?.items?.firstOrNull { it.name == name }
    }

    override fun actionBarTitle(): String? {
        return getStringByName("user_verification_confirm_title")
    }

    /**
     * Filled by showProgress from AlertDialogFragment and dismissed on success or when the view is
     * destroyed.
     */
    override var progressDialog: AlertDialog? = null

    private fun handleOpenUrl(urlLink: URLLink) {
        // Links that resolve to null are ignored. Only internal links of the UserVerification kind
        // trigger a confirmation, and they use the link's own id and code rather than the typed
        // fields.
        val url = urlLink.value(requireContext()) ?: return
        when(url) {
            is URLLinkValue.InternalApp -> {
                val deepLink = url.link
                if (deepLink is InternalAppLink.UserVerification) {
                    confirmVerfication(deepLink.id, deepLink.code)
                }
            }
            else -> {}
        }
    }

    private fun sendAuthCode() {
        val verificationId = verification?.id ?: return
        // Fields whose text is null are skipped and empty fields add nothing, so "1", "2", "", "4"
        // joins to "124".
        val code = editTexts.mapNotNull { it.text }.joinToString("")

        // Provisional registration goes to its own endpoint, passing the verification id as the
        // userId argument.
        if (verificationType == UserVerificationType.PROVISIONAL_REGISTRATION) {
            handleUserRegistration(verificationId, code)
        } else {
            confirmVerfication(verificationId, code)
        }
    }

    private fun createVerification(): Disposable {
        // This uses the store's api, while confirmation uses the primary tenant's api. If the api
        // or the identifier is missing, no request is made and no progress dialog appears.
        val api = getStore()?.state?.api ?: return EmptyDisposable.NEVER
        val verificationType = verificationType ?: UserVerificationType.SIGNIN
        val identifier = verification?.identifier ?: return EmptyDisposable.NEVER
        val params = UserVerificationParams(identifier)

        val context = requireContext()
        showProgress(context, null, requireContext().getString(R.string.progress_title))
        val disposable = api.userVerificationApi.create(verificationType.path, params)
                .forApi()
                .subscribe(
                        { resource ->
                            verification = UserVerification(resource.data)
                            // The new description is passed to showError wrapped in a Throwable,
                            // which is how it reaches the user.
                            showError(requireContext(), null, Throwable(verification?.description))
                        },
                        { error -> showError(requireContext(), null, error) }
                )
        return disposable
    }

    private fun confirmVerfication(id: Int, authCode: String?): Disposable {
        val context = requireContext()
        // Returns early without showing progress when there is no primary tenant or no
        // verification type.
        val api = getStore()?.state?.primaryTenant?.api(context) ?: return EmptyDisposable.NEVER
        val verificationType = verificationType ?: return EmptyDisposable.NEVER
        // A null code is sent as an empty string.
        val params = UserVerificationConfirmParams(authCode ?: "")

        showProgress(context, null, requireContext().getString(R.string.progress_title))
        val disposable = api.userVerificationApi.confirm(verificationType.path, id, params)
                .forApi()
                .subscribe(
                        { resource ->
                            progressDialog?.dismiss()
                            val user = User(resource)
                            // Only these three types dispatch an action; any other type still
                            // reaches the snackbar and the parent notification below.
                            when(verificationType) {
                                UserVerificationType.REGISTRATION -> getStore()?.dispatch(AppAction.Registered(user))
                                UserVerificationType.SIGNIN -> getStore()?.dispatch(AppAction.SignedIn(user))
                                UserVerificationType.CHANGE -> getStore()?.dispatch(AppAction.ModifiedIdentifier(user))
                                else -> {}
                            }

                            // The string name is built from the type's key; for a key of "signin"
                            // it looks up "signin_complete" and falls back to "Complete" if that
                            // string is missing.
                            val message = context.getStringByName("${verificationType.key}_complete") ?: "Complete"
                            (activity as? MainActivity)?.let {
                                it.showSnackbar(message)
                            }
                            // Parents shown as pages are told the verification is complete, while
                            // parents shown as dialogs are asked to dismiss; any other parent is
                            // left alone.
                            val parent = parentFragment
                            when(parent) {
                                is CartFragment -> parent.onVerificationComplete()
                                is VelsaRixFragment -> parent.onVerificationComplete()
                                is UserAccountFragment -> parent.onVerificationComplete()
                                is UserAccountDialogFragment -> parent.dismissIfCan()
                                is SignInDialogFragment -> parent.dismissIfCan()
                                is RegistrationDialogFragment -> parent.dismissIfCan()
                                else -> {}
                            }
                        }
                        ,
                        { error -> showError(context, null, error) }
                )
        return disposable
    }

    /**
     * The result is a UserRegistration, which opens the next registration step instead of
     * dispatching a sign-in action.
     */
    fun handleUserRegistration(userId: Int, authCode: String?) {
        val context = requireContext()
        val api = getStore()?.state?.primaryTenant?.api(context) ?: return
        val params = UserVerificationConfirmParams(authCode ?: "")
        showProgress(context, null, requireContext().getString(R.string.progress_title))
        api.userVerificationApi.provitionalRegistration(userId, params)
                .forApi()
                .subscribe(
                        { resource ->
                            progressDialog?.dismiss()
                            goUserRegistration(UserRegistration(resource.data))
                        },
                        { error -> showError(context, null, error) }
                )
    }

    /**
     * Nothing happens when the parent is not a NavigationableFragment.
     */
    fun goUserRegistration(userRegistration: UserRegistration) {
        (parentFragment as? NavigationableFragment)?.addChildFragment(UserRegistrationFragment().prepare(userRegistration), "user_registration")
    }


    /**
     * Enter on a TextInputEditText hides the keyboard and consumes the key; other keys and other
     * views are passed on.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            val editText = v as? TextInputEditText ?: return false
            editText.hideKeyboard()
            return true
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Moves focus to the next code field, or hides the keyboard after the last one.
    override fun afterTextChanged(s: Editable?) {
        // With four fields, typing into field 1 focuses field 2, and typing into field 3 gives
        // nextIndex 4, which equals the size, so the keyboard is hidden from field 3. When no
        // field is focused, index is -1 and focus goes to field 0.
        val index = editTexts.indexOfFirst { it.isFocused }
        val nextIndex = index + 1
        if (nextIndex < editTexts.size) {
            editTexts[nextIndex].requestFocus()
        } else {
            editTexts[index].hideKeyboard()
        }
    }
}
