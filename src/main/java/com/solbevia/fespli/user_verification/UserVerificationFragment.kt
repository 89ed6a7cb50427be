/*
 * Collects an identifier and sends a user-verification create request for the verification type
 * passed in through the fragment arguments. `prepare` stores the type in the argument bundle,
 * `onAttach` reads it back, and the view setup fills the title, description and message from
 * string names built from the type key. A button tap hides the keyboard, cancels any earlier
 * request, shows progress and subscribes to the API call. Success adds a confirm fragment to the
 * parent's navigation, and failure shows an error. The request disposable and the SimpleHtml
 * helper are released in `onDestroyView`.
 */
package com.solbevia.fespli.user_verification

import android.content.Context
import android.net.Uri
import android.os.Bundle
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
import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.UserVerificationParams
import com.solbevia.fespli.databinding.FragmentUserVerificationBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.UserVerification
import com.solbevia.fespli.model.UserVerificationType
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

class UserVerificationFragment: Fragment(), AlertDialogFragment, SimpleHtmlable, View.OnClickListener, View.OnKeyListener, HasActionBar {

    override var progressDialog: AlertDialog? = null
    override var simpleHtml: SimpleHtml? = null
    /**
     * Null until `onAttach` runs, and stays null when the arguments lack `VERIFICATION_TYPE_KEY`.
     */
    private var verificationType: UserVerificationType? = null
    /**
     * Holds the request started by the last button tap; replaced on each tap and released in
     * `onDestroyView`.
     */
    private var disposable: Disposable? = null

    override fun actionBarTitle(): String? {
        // Builds a string name from the type key, so a key "k" looks up "k_title"; yields null
        // while the type is unset.
        return verificationType?.let { type ->
            getStringByName("${type.key}_title")
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    /**
     * Must be called before the fragment is attached, because `onAttach` is where the stored type
     * is read; returns the same instance so it can be chained right after construction.
     */
    fun prepare(verificationType: UserVerificationType): UserVerificationFragment {
        arguments =Bundle().apply {
            putParcelable(UserVerificationFragment.VERIFICATION_TYPE_KEY, verificationType)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        verificationType = arguments?.getParcelable(VERIFICATION_TYPE_KEY)
    }

    /**
     * These are assigned in `onCreateView`; reading any of them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit private var descriptionTextView: TextView
    lateinit private var labelTextView: TextView
    lateinit private var textInput: TextInputLayout
    lateinit private var editText: TextInputEditText
    lateinit private var button: MaterialButton
    lateinit private var messageTextView: TextView
    lateinit private var space: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentUserVerificationBinding>(inflater, R.layout.fragment_user_verification, container, false)
        // With no store or state, the binding receives null colors and strings.
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        return binding.root.apply {
            descriptionTextView = findViewById(R.id.user_verification_description)
            labelTextView = findViewById(R.id.user_verification_label)
            textInput = findViewById(R.id.user_verification_text_input)
            editText = findViewById(R.id.user_verification_edit_text)
            button = findViewById(R.id.user_verification_button)
            messageTextView = findViewById(R.id.user_verification_message)
            space = findViewById(R.id.user_verification_space)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)
        button.setOnClickListener(this)
        space.setOnClickListener(this)
        editText.hint = getStringByName("user_verification_identifier_placeholder")

        // SIGNIN is used only to pick the texts here; `createVerification` sends no request at all
        // when the type is null.
        val type = verificationType ?: UserVerificationType.SIGNIN
        setSimpleHtmlOrNullWithTextView(descriptionTextView, getStringByName("${type.key}_description"))
        setSimpleHtmlOrNullWithTextView(messageTextView, getStringByName("${type.key}_message"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the subscription keeps its callbacks from running against a view and dialog
        // that are gone.
        disposable?.disposeIfNeeded()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onStop() {
        super.onStop()
        editText.hideKeyboard()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.user_verification_button -> {
                editText.hideKeyboard()
                // A second tap disposes the earlier request and closes its progress dialog before
                // starting a new one, so onDestroyView only has the latest one to cancel.
                disposable?.disposeIfNeeded()
                progressDialog?.dismiss()
                disposable = createVerification()
            }
            R.id.user_verification_space -> {
                editText.hideKeyboard()
            }
        }
    }

    fun createVerification(): Disposable {
        // Returns a no-op disposable when there is no store, tenant or api, so `onClick` still has
        // something to keep and later dispose; no progress is shown in that case.
        val api = store?.state?.primaryTenant?.api(requireContext()) ?: return EmptyDisposable.NEVER

        val type = verificationType ?: return EmptyDisposable.NEVER
        // The text is sent as typed, so an empty field still produces a request.
        val params = UserVerificationParams(editText.text.toString())

        showProgress(requireContext(), null, requireContext().getString(R.string.progress_title))
        // `forApi` is applied before subscribing, so both callbacks receive whatever that
        // extension delivers.
        return api.userVerificationApi.create(type.path, params)
                .forApi()
                .subscribe({ resource ->
                    progressDialog?.dismiss()
                    (parentFragment as? NavigationableFragment)?.apply {
                        // Navigation only happens when the parent is a `NavigationableFragment`;
                        // otherwise the progress is dismissed and the screen stays as it is.
                        addChildFragment(
                                UserVerificationConfirmFragment().prepare(type, UserVerification(resource.data)),
                                "user_verifiation_confirm")
                    }
                }, { e ->
                    showError(requireContext(), null, e)
                })
    }

    /**
     * Enter on the edit text only hides the keyboard and consumes the event, without submitting;
     * Enter from any other view and all other keys return false so default handling continues.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when(keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                when(v?.id) {
                    R.id.user_verification_edit_text -> {
                        editText.hideKeyboard()
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Required by the SimpleHtmlable interface; this screen does nothing when an image finishes
     * downloading.
     */
    override fun imageDownloaded() {}

    companion object {
        const val TAG = "user_verifiation"
        const val VERIFICATION_TYPE_KEY = "verification_type"
    }
}
