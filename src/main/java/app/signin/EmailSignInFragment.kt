/*
 * Signs in with an email and password, enabling the submit button only while both fields are
 * non-empty. On submit it calls the primary tenant's authService.signIn and dispatches
 * Action.SignedIn or Action.FailedToSignIn to the host. A store subscription, alive from
 * onViewCreated to onDestroyView, reacts to AppEvent.Saved by calling onSignInCompleted and y4 on
 * a parent BillingFragment, and to AppEvent.FailedToSignIn by showing an error dialog. Whatever
 * showDialog last received is kept in dialog and dismissed when the request finishes.
 */
package app.signin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding3.FormInputBinding2
import app.ui3.DialogPresenter
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import color.ColorResolver
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.SignInParams
import com.solbevia.fespli.model.User
import app.api2.Action
import app.api2.AppEvent
import com.galritro.app.R
import store.Store

class EmailSignInFragment : Fragment(), View.OnClickListener, DialogPresenter, TextWatcher {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * These views are bound in onCreateView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var submitButton: MaterialButton
    lateinit var registrationButton: MaterialButton
    lateinit var resetPasswordButton: MaterialButton
    lateinit var emailTextInput: TextInputEditText
    lateinit var passwordTextInput: TextInputEditText
    /**
     * Held so it can be released on view teardown; null while no view exists.
     */
    var subscription: Store.Subscription2? = null
    /**
     * Last value given to showDialog; both request callbacks dismiss it, and null leaves nothing
     * to dismiss.
     */
    var dialog: b_2? = null

    override fun getCurrentDialog(): b_2? = dialog

    override fun createDialogSession(context: Context, title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, cancelable: Boolean): dialogs.ModalDialog {
        return DialogPresenter.DialogFactory.createDoubleButtonDialog(context, title, message, positiveButtonLabel, negativeButtonLabel, cancelable)
    }

    override fun showDialog(dialog: b_2?) {
        this.dialog = dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = DataBindingUtil.inflate<FormInputBinding2>(
            inflater,
            R.layout.fragment_email_signin,
            container,
            false
        )
        // With no host, both colors and strings reach the binding as null.
        val colors = getHostInterface(this)?.state?.colors
        view.setColors(colors)
        val strings = getHostInterface(this)?.state?.strings
        view.setStrings(strings)
        submitButton = view.root.findViewById(R.id.email_signin_submit_button)
        registrationButton = view.root.findViewById(R.id.email_signin_registration_button)
        resetPasswordButton = view.root.findViewById(R.id.email_signin_reset_password__button)
        emailTextInput = view.root.findViewById(R.id.email_signin_email_input)
        passwordTextInput = view.root.findViewById(R.id.email_signin_password_input)
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping an earlier subscription first means a repeated onViewCreated never leaves two
        // handlers that would each notify the parent.
        subscription?.unsubscribe()
        // Both parent calls are skipped when the parent is not a BillingFragment.
        subscription = getHostInterface(this)?.subscribe { appEvent, _ ->
            if (appEvent is AppEvent.Saved) {
                (parentFragment as? BillingFragment)?.onSignInCompleted()
                (parentFragment as? BillingFragment)?.y4()
            } else if (appEvent is AppEvent.FailedToSignIn) {
                // requireContext throws if this event arrives while the fragment is detached.
                val context = requireContext()
                DialogPresenter.DialogFactory.showErrorDialog(
                    this,
                    context,
                    null,
                    appEvent.error
                )
            }
        }
        // Listeners are wired after the views exist, and the initial updateSubmitState call makes
        // an empty form start disabled.
        submitButton.setOnClickListener(this)
        registrationButton.setOnClickListener(this)
        resetPasswordButton.setOnClickListener(this)
        // Both fields share this watcher, so editing either re-evaluates the button.
        emailTextInput.addTextChangedListener(this)
        passwordTextInput.addTextChangedListener(this)
        // Set initial submit button state
        updateSubmitState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing here stops events reaching a fragment without views; nulling lets the next
        // onViewCreated start fresh.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        updateSubmitState()
    }

    fun updateSubmitState() {
        // Without a context no colors resolve, so the button keeps its current look and enabled
        // state.
        val context = this.context ?: return
        // Only emptiness is checked: email "a" with an empty password disables the button, while a
        // password of a single space enables it.
        if (emailTextInput.text.isNullOrEmpty() || passwordTextInput.text.isNullOrEmpty()) {
            // Each color is looked up by name first; a null result falls back to the bundled
            // resource of the same name.
            submitButton.setTextColor(
                context.getColorByName("textColorTertiary") ?: ColorResolver.getColor(
                    context,
                    R.color.textColorTertiary
                )
            )
            submitButton.setBackgroundColor(
                context.getColorByName("windowBackgroundTint") ?: ColorResolver.getColor(
                    context,
                    R.color.windowBackgroundTint
                )
            )
            submitButton.isEnabled = false
        } else {
            submitButton.setTextColor(
                context.getColorByName("textColorPrimary") ?: ColorResolver.getColor(
                    context,
                    R.color.textColorPrimary
                )
            )
            submitButton.setBackgroundColor(
                context.getColorByName("colorPrimary") ?: ColorResolver.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            submitButton.isEnabled = true
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.email_signin_submit_button -> {
                // A missing context, host state or primary tenant ends the click silently, before
                // any progress dialog shows.
                val context = context ?: return
                val state = getHostInterface(this)?.state ?: return
                val tenant = state.primaryTenant ?: return
                val api = tenant.createManager(context)
                // Send request
                val dialogTitle = context.getStringResource("progress_title")
                // The progress message has an empty body and stays until a callback dismisses
                // dialog.
                DialogPresenter.DialogFactory.showMessageDialog(this, context, dialogTitle, "")
                // Null text becomes an empty string so SignInParams always gets non-null values.
                val email = emailTextInput.text?.toString() ?: ""
                val password = passwordTextInput.text?.toString() ?: ""
                // Success wraps the response in User for Action.SignedIn; failure passes the error
                // itself to Action.FailedToSignIn.
                api.authService.signIn(SignInParams(email, password)).observeOnMainThread()
                    .subscribe(
                        {
                            dialog?.dismiss()
                            // The host is looked up again here, so if none is found when the
                            // response arrives, nothing is dispatched.
                            getHostInterface(this)?.dispatch(
                                Action.SignedIn(
                                    User(it)
                                )
                            )
                        },
                        {
                            dialog?.dismiss()
                            getHostInterface(this)?.dispatch(
                                Action.FailedToSignIn(
                                    it
                                )
                            )
                        }
                    )
            }
        }
    }

}
