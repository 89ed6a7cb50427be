/*
 * Lets a user sign in with email and password inside a parent SignInDialogFragment. onCreateView
 * binds the store's colors and strings and caches the views, onViewCreated subscribes render to
 * the store and wires the listeners, and onDestroyView drops that subscription. Typing in either
 * field re-runs updateSubmitButton, which enables the button only when both fields hold text.
 * submit calls the tenant's sign-in API and dispatches a SignedIn or FailedToSignIn action.
 * Through the store subscription, render closes the parent dialog on a SignedIn event or shows an
 * error on a FailedToSignIn event.
 */
package com.solbevia.fespli.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.R
import com.solbevia.fespli.api.SignInParams
import com.solbevia.fespli.databinding.FragmentEmailSigninBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.User
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import io.reactivex.disposables.Disposable

class EmailSignInFragment : Fragment(), View.OnClickListener, AlertDialogFragment,
    TextWatcher {
    private var subscription: Subscription? = null
    private var disposable: Disposable? = null
    override var progressDialog: AlertDialog? = null

    private lateinit var submitButton: MaterialButton
    private lateinit var registrationButton: MaterialButton
    private lateinit var resetPasswordButton: MaterialButton
    private lateinit var emailTextInput: TextInputEditText
    private lateinit var passwordTextInput: TextInputEditText

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentEmailSigninBinding>(
            inflater, R.layout.fragment_email_signin, container, false
        )
        // Both values stay null when no store or state is found, and the layout gets whatever the
        // store holds when the view is inflated.
        binding.colors = getStore()?.state?.colors
        binding.strings = getStore()?.state?.strings
        val view = binding.root
        // These lateinit fields are first read in onViewCreated, so they must be assigned here
        // before it runs.
        submitButton = view.findViewById(R.id.email_signin_submit_button)
        registrationButton = view.findViewById(R.id.email_signin_registration_button)
        resetPasswordButton = view.findViewById(R.id.email_signin_reset_password__button)
        emailTextInput = view.findViewById(R.id.email_signin_email_input)
        passwordTextInput = view.findViewById(R.id.email_signin_password_input)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription first keeps render from being registered twice.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(::render)
        submitButton.setOnClickListener(this)
        registrationButton.setOnClickListener(this)
        resetPasswordButton.setOnClickListener(this)
        emailTextInput.addTextChangedListener(this)
        passwordTextInput.addTextChangedListener(this)
        updateSubmitButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription is cleared along with the view, so render never reaches the views or
        // requireContext after they are gone.
        subscription?.unsubscribe()
        subscription = null
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.SignedIn -> {
                (parentFragment as? SignInDialogFragment)?.onCompleteSignIn()
                (parentFragment as? SignInDialogFragment)?.dismiss()
            }
            is AppEvent.FailedToSignIn -> {
                showError(requireContext(), null, event.error)
            }
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.email_signin_submit_button -> {
                submit()
            }
        }
    }

    fun submit() {
        val context = this.context ?: return
        // Without a store or a primary tenant the method returns before any progress dialog is
        // shown, so a tap has no visible effect.
        val api = getStore()?.state?.primaryTenant?.api(context) ?: return
        showProgress(context, context.getStringByName("progress_title"), "")
        val email = emailTextInput.text?.toString() ?: ""
        val password = passwordTextInput.text?.toString() ?: ""
        val params = SignInParams(email, password)
        disposable = api.tvAsahiAPI.signIn(params)
            .forApi()
            .subscribe({
                // The progress dialog is closed in both the success and failure branches before
                // the action is dispatched.
                progressDialog?.dismiss()
                getStore()?.dispatch(AppAction.SignedIn(User(it)))
            }, {
                progressDialog?.dismiss()
                getStore()?.dispatch(AppAction.FailedToSignIn(it))
            })
    }

    fun updateSubmitButton() {
        val context = this.context ?: return

        if (canSignIn) {
            // Each color is looked up by name first, and the bundled resource is used when that
            // lookup returns null.
            submitButton.setTextColor(
                context.getColorByName("textColorPrimary") ?: context.getColorWithCompat(R.color.textColorPrimary)
            )
            submitButton.setBackgroundColor(
                context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary)
            )
            submitButton.isEnabled = true
        } else {
            submitButton.setTextColor(
                context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary)
            )
            submitButton.setBackgroundColor(
                context.getColorByName("windowBackgroundTint")
                    ?: context.getColorWithCompat(R.color.windowBackgroundTint)
            )
            submitButton.isEnabled = false
        }
    }

    /**
     * Runs after every edit in either field, since both fields share this watcher.
     */
    override fun afterTextChanged(s: Editable?) {
        updateSubmitButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Only emptiness is checked, so a single space in each field is enough to enable sign-in.
     */
    private val canSignIn: Boolean
        get() =
            !emailTextInput.text.isNullOrEmpty() && !passwordTextInput.text.isNullOrEmpty()
}
