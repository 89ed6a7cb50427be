/*
 * A form screen takes a phone number and, in one mode, a reference number, sends them to the API
 * and opens a follow-up screen. onAttach picks the auth type first, and onViewCreated uses it to
 * bind the views and hide fields. The send button calls newDrareLio, which shows a progress dialog
 * and subscribes to the API call. The success handler closes the dialog, dispatches a reservation
 * action to the store and adds the next child fragment to the parent. The subscription and the
 * SimpleHtml helper are kept in fields and released in onDestroyView.
 */
package com.solbevia.fespli.ticket_registration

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
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.DrareLioAttributes
import com.solbevia.fespli.api.DrareLioParams
import com.solbevia.fespli.databinding.FragmentDrareLioBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getReservationCoordinator
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.help.HelpFragment
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.DrareLio
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.ReservationAction
import com.solbevia.fespli.reservation.DrareLioAuthType
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick
import io.reactivex.disposables.Disposable

class DrareLioFragment : Fragment(),
    AlertDialogFragment,
    View.OnClickListener,
    View.OnKeyListener,
    HasActionBar,
    SimpleHtmlable {
    companion object {
        const val TAG = "ticket_registration"
        /**
         * Bundle key written by prepare and read back in onAttach.
         */
        const val AUTH_TYPE_KEY = "auth_type"
    }

    override var progressDialog: AlertDialog? = null
    private var disposable: Disposable? = null
    override var simpleHtml: SimpleHtml? = null

    /**
     * CODE is only the starting value, because onAttach replaces it before any view exists, so
     * onViewCreated and the response handler see the chosen type.
     */
    private var authType: DrareLioAuthType = DrareLioAuthType.CODE

    // ui
    private lateinit var descriptionTextView: TextView
    private lateinit var referenceNumberTextInput: TextInputLayout
    private lateinit var referenceNumberEditText: TextInputEditText
    private lateinit var referenceNumberLabel: TextView
    private lateinit var phoneNumberEditText: TextInputEditText
    private lateinit var phoneNumberDescriptionTextView: TextView
    private lateinit var phoneNumberHelpButton: MaterialButton
    private lateinit var noTicketHelpButton: MaterialButton
    private lateinit var sendButton: MaterialButton

    override fun actionBarTitle(): String? = getStringByName("ticket_registration")
    override fun actionBarOptionMenuId(): Int = R.id.menu_help

    /**
     * Must run before the fragment is attached, since onAttach reads arguments; it returns this so
     * it can be chained, as in DrareLioFragment().prepare(type).
     */
    fun prepare(authType: DrareLioAuthType): DrareLioFragment {
        arguments = Bundle().apply { putParcelable(AUTH_TYPE_KEY, authType)}
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sources are tried in order: the explicit argument, then the reservation coordinator's
        // authType, then CODE. With no arguments and no coordinator, the result is CODE.
        authType = arguments?.getParcelable(AUTH_TYPE_KEY)
            ?: context.getReservationCoordinator()?.authType
            ?: DrareLioAuthType.CODE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: FragmentDrareLioBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ticket_registration,
            container,
            false
        )
        // Both bindings get null when the store or its state is absent.
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        activity ?: return binding.root
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        descriptionTextView = view.findViewById(R.id.ticket_registration_description)
        // reference number
        referenceNumberTextInput = view.findViewById(R.id.ticket_registration_reference_number_text_input)
        referenceNumberEditText = view.findViewById(R.id.ticket_registration_reference_number_edit_text)
        // Both edit texts share this fragment as key listener, so Enter in either one goes to
        // onKey.
        referenceNumberEditText.setOnKeyListener(this)
        referenceNumberLabel = view.findViewById(R.id.ticket_registration_reference_number_label)
        // phone number
        phoneNumberEditText = view.findViewById(R.id.ticket_registration_phone_number_edit_text)
        phoneNumberEditText.setOnKeyListener(this)
        phoneNumberDescriptionTextView = view.findViewById(R.id.ticket_registration_phone_number_description)
        phoneNumberHelpButton = view.findViewById(R.id.ticket_registration_phone_number_help_button)
        phoneNumberHelpButton.setOnClickListener(this)
        noTicketHelpButton = view.findViewById(R.id.ticket_registration_no_ticket_help_button)
        noTicketHelpButton.setOnClickListener(this)
        sendButton = view.findViewById(R.id.ticket_registration_send_button)
        sendButton.setOnClickListener(this)

        // A detached fragment stops here with the views bound but without SimpleHtml, the
        // mode-specific layout or the no-ticket help text.
        val context = this.context ?: return

        simpleHtml = SimpleHtml(context, this)
        // The description is shown as simple HTML; imageDownloaded renders the same string again
        // once images arrive.
        setSimpleHtmlOrNullWithTextView(descriptionTextView, this.getStringByName("ticket_registration_description"))


        // CODE hides the reference number label and input and labels the phone help button.
        // REFERENCE_HUMBER hides the phone help button and phone description and keeps the
        // reference number field.
        when (authType) {
            DrareLioAuthType.CODE -> {
                referenceNumberLabel.gone()
                referenceNumberTextInput.gone()
                // help
                phoneNumberHelpButton.setTextOrNull(this.getStringByName("ticket_registration_phone_number_help"))
            }
            DrareLioAuthType.REFERENCE_HUMBER -> {
                phoneNumberHelpButton.gone()
                phoneNumberDescriptionTextView.gone()
            }
        }
        noTicketHelpButton.setTextOrNull(this.getStringByName("ticket_registration_no_ticket_help"))
    }

    /**
     * Disposing the subscription stops the result callbacks from reaching views that are gone;
     * both fields are cleared so a recreated view starts fresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.disposeIfNeeded()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ticket_registration_send_button -> {
                newDrareLio()
            }
            R.id.ticket_registration_phone_number_help_button -> {
                // When the store has no matching entry, a Help built from the name alone is shown.
                var help = findHelpByName("phone_number") ?: Help("phone_number")
                (parentFragment as? NavigationableFragment)?.addChildFragment(HelpFragment().prepare(help), "help")
            }
            R.id.ticket_registration_no_ticket_help_button -> {
                var help = findHelpByName("no_ticket") ?: Help("no_ticket")
                (parentFragment as? NavigationableFragment)?.addChildFragment(HelpFragment().prepare(help), "help")
            }
        }
    }

    fun findHelpByName(name: String): Help? {
        // Returns the first item with that name, or null when the store, state, help or items is
        // null or nothing matches.
        return store?.state?.help?.items?.firstOrNull { it.name == name }
    }

    /**
     * Returns silently, with no progress dialog or error, when there is no context, no api, or the
     * phone number is blank. The reference number is sent as typed, so in CODE mode the hidden
     * field usually gives "".
     */
    fun newDrareLio() {
        val context = this.context ?: return
        val api = store?.state?.api ?: return
        val phoneNumber = phoneNumberEditText.text.toString()
            .takeIf { it.isNotBlank() }
            ?: return
        val referenceNumber = referenceNumberEditText.text.toString()
        this.showProgress(context, context.getString(R.string.ticket_registration_progress), "")
        val params = DrareLioParams(authType, phoneNumber, referenceNumber)
        // A new call overwrites this field. Success goes to the private overload and failure to
        // showError with the same context.
        disposable = api.drareLioApi.newDrareLio(params).forApi()
            .subscribe({
                newDrareLio(it)
            }, {
                showError(context, null, it)
            })
    }

    /**
     * The dialog is dismissed first, so if DrareLio.fromData yields null the dialog still closes
     * but nothing is dispatched or opened.
     */
    private fun newDrareLio(response: APIResource<APIResourceData<DrareLioAttributes, Nothing>, Nothing, APIResourceMeta>) {
        this.progressDialog?.dismiss()
        val registration = DrareLio.fromData(response.data) ?: return
        // CODE stores the result as NewDrareLio and opens the auth screen. REFERENCE_HUMBER stores
        // it as AuthDrareLio and goes straight to the tickets screen.
        when (authType) {
            DrareLioAuthType.CODE -> {
                store?.dispatch(AppAction.Reservation(ReservationAction.NewDrareLio(registration)))
                goDrareLioAuth()
            }
            DrareLioAuthType.REFERENCE_HUMBER -> {
                store?.dispatch(AppAction.Reservation(ReservationAction.AuthDrareLio(registration)))
                goDrareLioTickets()
            }
        }
    }


    /**
     * Navigates only when the parent is a NavigationableFragment; otherwise the call does nothing.
     */
    private fun goDrareLioAuth() {
        (this.parentFragment as? NavigationableFragment)?.addChildFragment(DrareLioAuthFragment(), "auth_registration")
    }

    private fun goDrareLioTickets() {
        (this.parentFragment as? NavigationableFragment)?.addChildFragment(DrareLioTicketsFragment(), "ticket_registration_tickets")
    }

    /**
     * SimpleHtml calls this after an image in the description loads, so the text is rebuilt to
     * show it.
     */
    override fun imageDownloaded() {
        setSimpleHtmlOrNullWithTextView(descriptionTextView, getStringByName("ticket_registration_description"))
    }

    override fun onUrlClick(widget: TextView, uri: Uri) = handleSimpleHtmlUrlClick(uri)

    /**
     * Enter in the phone field hides the keyboard and consumes the event, for key down and key up
     * alike. Every other key and view returns false, so the default handling goes on.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            when (v?.id) {
                R.id.ticket_registration_reference_number_edit_text -> {

                }
                R.id.ticket_registration_phone_number_edit_text -> {
                    phoneNumberEditText.hideKeyboard()
                    return true
                }
            }
        }
        return false
    }
}
