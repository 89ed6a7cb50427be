/*
 * Confirms a user verification code typed into four text boxes by sending it to the primary
 * tenant's user service, then tells the host and the parent fragment how it went. onAttach reads
 * the verification and its type from the arguments. onViewCreated then wires the boxes and
 * buttons, and subscribes to the host so that an internal link can also submit a code. The confirm
 * button sends REGISTER codes to confirmVerification and opens a registration screen through the
 * parent; all other types go through submitCode. Before each request a progress dialog is
 * requested, and the presenter's showDialog stores it so the success callbacks can dismiss it.
 */
package app.address

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.api2.AppEvent
import app.binding.Destination
import app.binding.LinkTarget
import app.binding3.LoginFormBinding
import app.signin.SignInFragment
import app.account.UserAccountFragment
import app.account.UserAccountFragment2
import app.address.UserRegistrationFragment
import app.api2.Action
import app.cart.CartFragment
import app.help.HelpFragment
import app.velsarix.VelsaRixFragment
import app.store.Store
import app.ui.MainContainerFragment
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.TagDialogListener
import app.ui3.DialogPresenter
import app.ui3.clearChildFragments
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.hideKeyboard
import app.ui3.observeOnMainThread
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.UserRegistrationAttributes
import com.solbevia.fespli.api.UserVerificationConfirmParams
import com.solbevia.fespli.api.UserVerificationParams
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserRegistration
import com.solbevia.fespli.model.UserVerification
import com.solbevia.fespli.model.UserVerificationType
import com.galritro.app.R

class UserVerificationConfirmFragment : Fragment(), DialogPresenter, View.OnClickListener, Labeled, TextWatcher, View.OnKeyListener {

    companion object {
    }

    /**
     * Kept so it can be cancelled both in onDestroyView and just before resubscribing in
     * onViewCreated, so a recreated view does not leave an older host listener running.
     */
    var subscription: Store.Subscription2? = null
    /**
     * Read from the arguments in onAttach. When it is null, submitCode returns without a request,
     * the confirm button falls through to submitCode, and resend uses SIGNIN instead.
     */
    var verificationType: UserVerificationType? = null
    /**
     * Also from the arguments. Its id is what gets confirmed, and its identifier is reused for a
     * resend. If it is null, confirm and resend do nothing.
     */
    var verification: UserVerification? = null
    lateinit var textView: TextView
    lateinit var resendButton: MaterialButton
    lateinit var helpButton: MaterialButton
    /**
     * Stored by showDialog, returned by getCurrentDialog, and dismissed by every success callback.
     */
    var progressDialog: androidx.appcompat.app.b_2? = null
    /**
     * Rebuilt on each onViewCreated in the order of boxes 0 to 3. That order decides both where
     * focus moves next and how the code string is joined.
     */
    var codeInputs = ArrayList<TextInputEditText>()

    override fun getCurrentDialog(): androidx.appcompat.app.b_2? {
        return progressDialog
    }

    override fun createDialogSession(context: Context, title: String?, message: String?, positiveLabel: String?, negativeLabel: String?, cancelable: Boolean): jl.c_2 {
        return DialogPresenter.DialogFactory.createDoubleButtonDialog(context, title, message, positiveLabel, negativeLabel, cancelable)
    }

    override fun getSortOrder(): Int? {
        return null
    }

    /**
     * All four boxes share this watcher, so the focused box is taken to be the one that changed.
     * Typing in box 1 (index 1) moves focus to box 2 because 2 < 4; typing in box 3 gives 4, which
     * is not < 4, so the keyboard is hidden instead. If no box has focus, indexOf gives -1 and
     * focus goes to box 0.
     */
    override fun afterTextChanged(s: Editable?) {
        val editText = codeInputs.firstOrNull { it.isFocused }
        val index = codeInputs.indexOf(editText)
        if (index + 1 < codeInputs.size) {
            codeInputs[index + 1].requestFocus()
        } else {
            editText?.hideKeyboard()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The title comes from the string resource named user_verification_confirm_title, looked up by
     * name at call time.
     */
    override fun getTitle(): String? {
        return getStringByName("user_verification_confirm_title")
    }

    override fun showDialog(dialog: androidx.appcompat.app.b_2?) {
        this.progressDialog = dialog
    }

    /**
     * The arguments are read here, before any view exists, so onViewCreated already has the
     * verification message when it fills the text view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.verificationType = arguments?.getParcelable("verification_type")
        this.verification = arguments?.getParcelable("verification")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_verification_confirm_help_button -> {
                showHelp()
            }
            R.id.user_verification_confirm_resend_button -> {
                resendVerification()
            }
            R.id.user_verification_confirm_auth_button -> {
                val verification = this.verification ?: return
                // Box texts are joined in box order, and an empty box adds nothing: boxes "1", "",
                // "3", "4" give "134".
                var confirmationCode = codeInputs.mapNotNull { it.text }.joinToString("")

                val verificationType = this.verificationType
                // Registration uses its own endpoint, and its result is a registration rather than
                // a user. The return below keeps submitCode from also running for this type.
                if (verificationType == UserVerificationType.REGISTER) {
                    val context = requireContext()
                    // Without a primary tenant the click does nothing, and no progress dialog is
                    // shown.
                    val tenant = this.getHostInterface()?.state?.primaryTenant ?: return
                    val apiClient = tenant.createManager(context)
                    val params = UserVerificationConfirmParams(confirmationCode)
                    DialogPresenter.DialogFactory.showMessageDialog(this, requireContext(), null, requireContext().getString(R.string.progress_title))
                    apiClient.userService
                            .confirmVerification(verification.id, params)
                            .observeOnMainThread()
                            .b(gl.f_2({ result ->
                                progressDialog?.dismiss()

                                val data = result.data as APIResourceData
                                val attributes = data.attributes as UserRegistrationAttributes
                                // The resource id is parsed to an Int, and the token, email, phone
                                // number and identifier type come from the registration
                                // attributes.
                                val userRegistration = UserRegistration(Integer.parseInt(data.id), attributes.token, attributes.email, attributes.phoneNumber, attributes.identifierType)

                                (parentFragment as? TagDialogListener)?.let { listener ->
                                    val fragment = UserRegistrationFragment()
                                    // The registration goes to the new fragment under the key
                                    // user_registration. If the parent is not a TagDialogListener,
                                    // nothing opens after the dialog is dismissed.
                                    fragment.arguments = Bundle().apply {
                                        putParcelable("user_registration", userRegistration)
                                    }
                                    listener.onTagSelected(fragment, "user_registration")
                                }
                            }, { err ->
                                DialogPresenter.DialogFactory.showErrorDialog(this, context, null, err)
                            }, el.a_2.c))
                    return
                }

                submitCode(verification.id, confirmationCode)
            }
        }
    }

    /**
     * The layout is inflated through LoginFormBinding, and the host state's colors and strings are
     * bound to it. The text view and resend button are cached for onViewCreated to use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_verification_confirm, container, false)
        val b = (binding as LoginFormBinding)
        val store = getHostInterface()
        val state = store?.state
        b.colors = state?.colors
        b.strings = state?.strings
        val view = binding.root

        textView = view.findViewById(R.id.user_verification_confirm_text)
        resendButton = view.findViewById(R.id.user_verification_confirm_resend_button)
        return view
    }

    /**
     * The host subscription is released together with the view, so host events no longer reach
     * this fragment once its views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Enter in a code box hides the keyboard and consumes the event. Enter from any other view,
     * and every other key, is left for the system to handle.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                if (v is TextInputEditText) {
                    v.hideKeyboard()
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        helpButton = view.findViewById(R.id.user_verification_confirm_help_button)
        helpButton.setOnClickListener(this)
        p0.j0_2.d(helpButton, getStringByName("user_verification_confirm_help"))

        view.findViewById<MaterialButton>(R.id.user_verification_confirm_auth_button).setOnClickListener(this)

        codeInputs = ArrayList<TextInputEditText>()
        codeInputs.add(view.findViewById(R.id.user_verification_confirm_code_edit_text_0))
        codeInputs.add(view.findViewById(R.id.user_verification_confirm_code_edit_text_1))
        codeInputs.add(view.findViewById(R.id.user_verification_confirm_code_edit_text_2))
        codeInputs.add(view.findViewById(R.id.user_verification_confirm_code_edit_text_3))
        // This fragment is registered on each box, so afterTextChanged gets events from all four.
        codeInputs.forEach { it.addTextChangedListener(this) }

        // The previous subscription, if any, is cancelled before a new one is made, so there is at
        // most one listener per fragment.
        subscription?.unsubscribe()
        subscription = this.getHostInterface()?.subscribe { event, state ->
            when (event) {
                is AppEvent.OpenUrl -> {
                    val context = requireContext()
                    val target = event.url.resolve(context)
                    when (target) {
                        is LinkTarget.InternalLink -> {
                            val link = target.link
                            // Only UserVerification2 links submit anything, and they use the
                            // link's own id and code instead of the boxes and the stored
                            // verification.
                            if (link is Destination.UserVerification2) {
                                submitCode(link.id, link.code)
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

        resendButton.setOnClickListener(this)
        p0.j0_2.d(textView, verification?.message)
    }

    /**
     * A null code is sent as an empty string. A missing tenant or verification type ends the call
     * before any dialog or request.
     */
    fun submitCode(verificationId: Int, confirmationCode: String?) {
        val context = requireContext()
        val tenant = this.getHostInterface()?.state?.primaryTenant ?: return
        val apiClient = tenant.createManager(context)

        val verificationType = this.verificationType ?: return
        val params = UserVerificationConfirmParams(confirmationCode ?: "")
        DialogPresenter.DialogFactory.showMessageDialog(this, requireContext(), null, requireContext().getString(R.string.progress_title))
        apiClient.userService
                .confirmVerificationCode(verificationType.apiName(), verificationId, params)
                .observeOnMainThread()
                .b(gl.f_2({ result ->
                    progressDialog?.dismiss()

                    val user = User(result)
                    // Matched by declaration order; ordinal 1 dispatches nothing
                    when (verificationType.ordinal) {
                        0 -> this.getHostInterface()?.dispatch(Action.Registered(user))
                        2 -> this.getHostInterface()?.dispatch(Action.SignedIn(user))
                        3 -> this.getHostInterface()?.dispatch(Action.ModifiedIdentifier(user))
                    }

                    // The completion text is looked up by the resource name "<prefix>_complete",
                    // built from the type's resourcePrefix. It falls back to "Complete" when there
                    // is no context or no such string.
                    val completeLabel = this@UserVerificationConfirmFragment.context?.let { getStringResource(it, "${verificationType.resourcePrefix()}_complete") } ?: "Complete"
                    (activity as? MainActivity)?.showSnackbar(completeLabel)

                    // What happens next depends on the parent. Cart, VelsaRix and
                    // UserAccountFragment2 clear their child fragments; UserAccountFragment,
                    // SignInFragment and MainContainerFragment dismiss themselves if they can be
                    // cancelled. Any other parent is left as it is.
                    when (val parentFragment = this@UserVerificationConfirmFragment.parentFragment) {
                        is CartFragment -> {
                            parentFragment.clearChildFragments()
                        }
                        is VelsaRixFragment -> {
                            parentFragment.clearChildFragments()
                        }
                        is UserAccountFragment2 -> {
                            parentFragment.clearChildFragments()
                        }
                        is UserAccountFragment -> {
                            parentFragment.dismissIfCancelable()
                        }
                        is SignInFragment -> {
                            parentFragment.dismissIfCancelable()
                        }
                        is MainContainerFragment -> {
                            parentFragment.dismissIfCancelable()
                        }
                    }
                }, { err ->
                    DialogPresenter.DialogFactory.showErrorDialog(this, context, null, err)
                }, el.a_2.c))
    }

    /**
     * The help entry keyed auth_code is taken from the host state, or a new Help("auth_code") is
     * built when none is found. It is then shown through the parent as a child fragment tagged
     * help.
     */
    private fun showHelp() {
        val store = this.getHostInterface()
        val state = store?.state
        val help = state?.help?.helps?.find { it.key == "auth_code" } ?: Help("auth_code")
        (parentFragment as? TagDialogListener)?.let { listener ->
            val fragment = HelpFragment()
            fragment.setHelp(help)
            listener.onTagSelected(fragment, "help")
        }
    }

    /**
     * Asks for a new code for the stored identifier. Unlike submitCode, a missing type falls back
     * to SIGNIN here instead of stopping.
     */
    private fun resendVerification() {
        val store = this.getHostInterface()
        val state = store?.state
        val tenant = state?.primaryTenant ?: return
        val context = requireContext()
        val apiClient = tenant.createManager(context)

        val verificationType = this.verificationType ?: UserVerificationType.SIGNIN
        val verification = this.verification ?: return
        val identifier = verification.identifier ?: return

        DialogPresenter.DialogFactory.showMessageDialog(this, requireContext(), null, requireContext().getString(R.string.progress_title))
        apiClient.userService
                .requestVerification(verificationType.apiName(), UserVerificationParams(identifier))
                .observeOnMainThread()
                .b(gl.f_2({ result ->
                    val verification = UserVerification(result.data as APIResourceData)
                    // The stored verification is replaced, so the next confirm uses the new id and
                    // message. The new message is then shown to the user in a dialog.
                    this.verification = verification
                    DialogPresenter.DialogFactory.showErrorDialog(this, requireContext(), null, Throwable(verification.message))
                }, { err ->
                    DialogPresenter.DialogFactory.showErrorDialog(this, requireContext(), null, err)
                }, el.a_2.c))
    }
}
