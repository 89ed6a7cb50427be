/*
 * Screen where the user types an identifier to start a user verification. The verification kind is
 * stored in the "verification_type" argument by setVerificationType and read back in onAttach.
 * Views are bound in onCreateView, and listeners and the HTML renderer are set up in
 * onViewCreated. The renderer is torn down in onDestroyView. A button tap sends the text to the
 * tenant's verifyUser endpoint behind a progress dialog. On success, a confirmation fragment goes
 * to the parent TagDialogListener; on failure, an error dialog is shown.
 */
package app.address

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnKeyListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.api.UserVerificationParams
import com.solbevia.fespli.model.UserVerification
import com.solbevia.fespli.model.UserVerificationType
import com.galritro.app.R
import app.api2.AppState
import app.binding3.PaymentFormBinding
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui2.Labeled
import app.ui2.TagDialogListener
import app.ui3.DialogPresenter
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.hideKeyboard
import app.ui3.observeOnMainThread

class UserVerificationFragment : Fragment(), DialogPresenter, OnClickListener, OnKeyListener,
        Labeled, HtmlTextHost {

    companion object

    /**
     * Exists only between onViewCreated and onDestroyView; getHtmlRenderer returns null outside
     * that window.
     */
    private var presenter: HtmlTextRenderer? = null
    /**
     * Holds whatever showDialog last stored; the success callback dismisses it.
     */
    private var dialog: AlertDialog? = null

    private var  verificationType : UserVerificationType? = null

    private lateinit var descriptionTextView: TextView
    private lateinit var editText: TextInputEditText
    private lateinit var button: MaterialButton
    private lateinit var messageTextView: TextView
    private lateinit var space: View

    override fun getCurrentDialog(): AlertDialog? {
        return dialog
    }

    override fun createDialogSession(activity: Context?, title: String, message: String, positiveLabel: String, negativeLabel: String, mask: Boolean): jl.c_2 {
        return createDoubleButtonDialog(activity, title, message, positiveLabel, negativeLabel, mask)
    }

    override fun getSortOrder(): Int? {
        return null
    }

    override fun setHtmlText(textView: TextView, str: String) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, textView, str)
    }

    override fun getAvailableWidth(textView: TextView): Int {
        return HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(textView)
    }

    override fun onNoop() {}

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return presenter
    }

    override fun getTitle(): String? {
        // The resource name is the type's prefix plus "_title", so a prefix "x" reads "x_title".
        // With no type this returns null and does not fall back to SIGNIN.
        return if (verificationType != null) getStringByName((verificationType!!).prefix() + "_title") else null

    }

    fun setVerificationType(verificationType : UserVerificationType?){
        // Replaces any existing arguments with a fresh bundle, so it must run before onAttach for
        // the type to be picked up.
        val bundle = Bundle()
        bundle.putParcelable("verification_type", verificationType)
        arguments = bundle
    }

    override fun setLinkText(textView: TextView, str: String) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, textView, str)
    }

    override fun showDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stays null when there are no arguments or the key is missing.
        verificationType = arguments?.getParcelable("verification_type")
    }

    override fun onClick(view: View?) {

        when(view?.id){
            R.id.user_verification_button -> {

                hideKeyboard(editText)

                // Each link in this chain is nullable: host interface, AppState, primary tenant,
                // verification type. If any is null, the tap only hides the keyboard.
                getHostInterface()?.run{
                    (state as AppState?)?.run{
                        primaryTenant?.run {
                            val apiClient = this.createManager(requireContext())
                            verificationType?.let{ type ->

                                val params = UserVerificationParams(editText.text.toString())

                                // The progress dialog stays up until the success callback
                                // dismisses the stored dialog.
                                showMessageDialog(requireContext(), null, getString(R.string.progress_title))
                                apiClient.shopApi.verifyUser(type.endpoint(), params)
                                        .observeOnMainThread()
                                        .b(gl.f_2(success@{ apiResponse ->
                                            if (!isAdded) return@success
                                            // The isAdded guard just above drops results that
                                            // arrive after the fragment was removed, because
                                            // requireContext() would then throw.
                                            dialog?.dismiss()
                                            (parentFragment as? TagDialogListener)?.let{

                                                val verificationConfirmationFragment = UserVerificationConfirmFragment()

                                                // Wraps the raw response data so it can travel in
                                                // the bundle.
                                                val userVerification = UserVerification(apiResponse.data)

                                                val bundle = Bundle()
                                                // Uses the same "verification_type" key this
                                                // fragment reads, so the confirmation screen gets
                                                // the type through the same convention.
                                                bundle.putParcelable("verification_type", type)
                                                bundle.putParcelable("verification", userVerification)

                                                verificationConfirmationFragment.arguments = bundle

                                                // If the parent is not a TagDialogListener, the
                                                // progress dialog is dismissed and nothing else
                                                // happens.
                                                it.onTagSelected(verificationConfirmationFragment, "user_verifiation_confirm")
                                             }
                                        }, failure@{ error ->
                                            if (!isAdded) return@failure
                                            // This path does not dismiss the progress dialog
                                            // itself.
                                            showErrorDialog(requireContext(), null, error)
                                        }, el.a_2.c))
                            }
                        }
                    }
                }

            }
            // Tapping the spacer area only closes the keyboard.
            R.id.user_verification_space -> {
                hideKeyboard(editText)
            }


        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The result is cast to PaymentFormBinding, so the layout must produce that binding class
        // or the cast throws.
        val binding = r4.e_2.b(inflater, R.layout.fragment_user_verification, container, false)
                as PaymentFormBinding


        // Both colors and strings become null when there is no host or its state is not set.
        binding.colors = (getHostInterface()?.state as AppState?)?.colors
        binding.strings = (getHostInterface()?.state as AppState?)?.strings

        val view = binding.e

        descriptionTextView = view.findViewById(R.id.user_verification_description)
        val textView = view.findViewById<TextView>(R.id.user_verification_label)
        val textInputLayout = view.findViewById<TextInputLayout>(R.id.user_verification_text_input)
        editText = view.findViewById(R.id.user_verification_edit_text)
        button = view.findViewById(R.id.user_verification_button)
        messageTextView = view.findViewById(R.id.user_verification_message)
        space = view.findViewById(R.id.user_verification_space)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending downloads and drops the renderer so it does not outlive the view.
        if (presenter != null) {
            presenter!!.cancelDownloads()
            presenter = null
        }
    }

    override fun onKey(view: View?, i: Int, keyEvent: KeyEvent?): Boolean {
        // 66 is KeyEvent.KEYCODE_ENTER
        if (i != 66) {
           // Any key other than Enter is left for normal handling.
           return false
        }
        return when (view?.id){
            // Enter is consumed only for the identifier field; on other views it passes through.
            R.id.user_verification_edit_text -> {
                hideKeyboard(editText)
                true
            }
            else -> false
        }
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is closed whenever the screen stops, so it is not left open over the next
        // screen.
        hideKeyboard(editText)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Created here to pair with its teardown in onDestroyView.
        presenter = HtmlTextRenderer(view.context, this)
        button.setOnClickListener(this)

        space.setOnClickListener(this)

        editText.setHint(getStringByName("user_verification_identifier_placeholder"))

        // This local shadows the field and falls back to SIGNIN for display only. The click
        // handler still uses the nullable field, so without a type argument the texts show but the
        // button sends nothing.
        val verificationType = verificationType ?: UserVerificationType.SIGNIN

        // Resource names are built from the prefix, for example "x_description" and "x_message"
        // for a prefix "x".
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, descriptionTextView,
                getStringByName(verificationType.prefix() + "_description"))

        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, messageTextView,
                getStringByName(verificationType.prefix() + "_message"))

    }

    override fun onLinkClick(widget: TextView, uri: Uri?): Unit {
        // Link taps go to FragmentUriOpener, even when the uri is null.
        FragmentUriOpener.openUri(this, uri)
    }
}
