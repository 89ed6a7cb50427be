/*
 * Collects a phone number, and in the code flow a reference number, then registers a ticket
 * through the store's API and moves on to the next screen. The auth type is fixed in onAttach from
 * the fragment arguments or the tenant setting. It decides which inputs onViewCreated shows, and
 * which store action and next fragment follow a successful response. Views are looked up in
 * onViewCreated after onCreateView inflates the bound layout, and the pending request and the HTML
 * renderer are released in onDestroyView. Help dialogs and navigation are handed to the parent
 * fragment, and only happen when that parent implements TagDialogListener.
 */
package app.drarelio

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
import app.binding3.FormInputBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.api.DrareLioParams
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.reservation.DrareLioAuthType
import com.galritro.app.R
import app.ui3.DialogPresenter
import common.getAppStore
import common.getStore
import common.getStringByName
import common.hideKeyboard
import common.makeGone
import common.observeOnMainThread
import help.HelpDialog
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import io.reactivex.rxjava3.disposables.Disposable
import app.binding.DrareLio
import app.ui2.Labeled
import app.ui2.TagDialogListener
import app.api2.Action
import app.api2.ReservationAction
import viewext.bind

class DrareLioFragment2 : Fragment(), DialogPresenter, View.OnClickListener, View.OnKeyListener, Labeled, HtmlTextHost
{
    // Starts as CODE but is replaced in onAttach, before any view exists, so onViewCreated and the
    // send handler both see the final value.
    private var authType = DrareLioAuthType.CODE

    private lateinit var descriptionTextView: TextView
    private lateinit var referenceNumberTextInput: TextInputLayout
    private lateinit var referenceNumberEditText: TextInputEditText
    private lateinit var referenceNumberLabel: TextView
    private lateinit var phoneNumberEditText: TextInputEditText
    private lateinit var phoneNumberDescriptionTextView: TextView
    private lateinit var phoneNumberHelpButton: MaterialButton
    private lateinit var noTicketHelpButton: MaterialButton

    // Holds the subscription of the most recent send request so onDestroyView can dispose it
    // before the views it touches are gone.
    private var requestObserver: Disposable? = null
    private var dialog: AlertDialog? = null
    // Remembers the last dialog passed to showDialog; the send success handler dismisses whatever
    // is stored here.
    override fun showDialog(alertDialog: AlertDialog?)
    {
        dialog = alertDialog
    }
    override val currentDialog: AlertDialog?
        get() = dialog

    // Created in onViewCreated and cleared in onDestroyView, so htmlRenderer is null while no view
    // exists.
    private var htmlTextRenderer: HtmlTextRenderer? = null
    override val htmlRenderer: HtmlTextRenderer?
        get() = htmlTextRenderer

    override val sortOrder: Int?
        get() = R.id.menu_help

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        // Precedence is the auth_type argument, then the tenant auth type from the app store, then
        // CODE; for example, no argument and no app store gives CODE.
        authType = arguments?.getParcelable<DrareLioAuthType>("auth_type") ?: run {
            context.getAppStore()?.let { it.store.state.tenant.authType } ?: DrareLioAuthType.CODE
        }
    }

    override val title: String
        get() = getStringByName("ticket_registration")

    override fun onClick(v: View?)
    {
        when (v?.id)
        {
            R.id.ticket_registration_phone_number_help_button ->
            {
                // Falls back to a bare Help carrying only the tag when the store has no matching
                // entry, so a dialog can still be shown.
                val help = findHelp("phone_number") ?: Help("phone_number")
                (parentFragment as? TagDialogListener)?.onTagSelected(HelpDialog().apply {
                    this.help = help
                }, "help")
            }
            R.id.ticket_registration_no_ticket_help_button ->
            {
                // Same lookup and hand-off as the phone number help, keyed by no_ticket.
                val help = findHelp("no_ticket") ?: Help("no_ticket")
                (parentFragment as? TagDialogListener)?.onTagSelected(HelpDialog().apply {
                    this.help = help
                }, "help")
            }
            // Sending needs an attached context, an API in the store and a non-blank phone number,
            // and otherwise the click does nothing. The reference number may be empty, as it is
            // when the field is hidden for phone or email auth.
            R.id.ticket_registration_send_button -> context?.let { context ->
                val api = getStore()?.state?.api ?: return@let
                val phoneNumber = phoneNumberEditText.text.toString()
                if (phoneNumber.isBlank()) return@let

                val referenceNumber = referenceNumberEditText.text.toString()

                // Shows a progress dialog with an empty message before the request; the success
                // handler closes it through dialog.
                showMessageDialog(context, context.getString(R.string.progress_title), "")
                // Results are delivered on the main thread so the handlers can touch views and
                // dialogs.
                requestObserver = api.drareLio.register(DrareLioParams(authType, phoneNumber, referenceNumber)).observeOnMainThread().subscribe({

                    dialog?.dismiss()

                    // If the response data does not parse into a registration, nothing is
                    // dispatched and no navigation happens, although the progress dialog has
                    // already been dismissed.
                    DrareLio.fromResourceData(it.data)?.let { registration ->
                        when (authType)
                        {
                            // Phone and email flows store the registration as new and move to the
                            // auth step.
                            DrareLioAuthType.PHONE_NUMBER, DrareLioAuthType.EMAIL ->
                            {
                                getStore()?.dispatch(Action.Reservation2(ReservationAction.NewDrareLioAction(registration)))
                                (parentFragment as? TagDialogListener)?.onTagSelected(DrareLioAuthFragment(), "auth_registration")
                            }
                            // The code flow stores the registration as authenticated and goes
                            // straight to the ticket list.
                            DrareLioAuthType.CODE ->
                            {
                                getStore()?.dispatch(Action.Reservation2(ReservationAction.AuthDrareLioAction(registration)))
                                (parentFragment as? TagDialogListener)?.onTagSelected(DrareLioFragment3(), "ticket_registration_tickets")
                            }
                        }
                    }

                }, {
                    // Failures go to an error dialog with no title.
                    showErrorDialog(context, null, it)
                })
            }
        }
    }

    // Returns null when the store, its help data or its items are missing, or when no item has the
    // tag; if several match, the first one wins.
    private fun findHelp(tag: String): Help? = getStore()?.state?.help?.items?.find{ it.tag == tag }

    // Re-renders the description once images referenced by the HTML finish loading, using the same
    // string as onViewCreated.
    override fun onImagesLoaded()
    {
        setHtmlText(descriptionTextView, getStringByName("ticket_registration_description"))
    }

    override fun onUrlClick(widget: TextView, uri: Uri?)
    {
        FragmentUriOpener.openUri(this, uri)
    }

    // Colors and strings come from store state and are null if no store is reachable.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return DataBindingUtil.inflate<FormInputBinding>(inflater, R.layout.fragment_ticket_registration, container, false).apply {
            setColors(getStore()?.state?.colors)
            setStrings(getStore()?.state?.strings)
        }.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

        // Disposing stops a late response from touching views or the parent fragment after the
        // view is destroyed.
        requestObserver?.dispose()
        requestObserver = null

        htmlTextRenderer?.cancelDownloads()
        htmlTextRenderer = null
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean
    {
        // Both key down and key up events match here, since the event action is not checked.
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            when (v?.id)
            {
                R.id.ticket_registration_reference_number_edit_text -> {
                    // 何もしない
                }
                // Enter in the phone field hides the keyboard and consumes the event; every other
                // case returns false, so default handling runs.
                R.id.ticket_registration_phone_number_edit_text -> {
                    hideKeyboard(phoneNumberEditText)

                    return true
                }
            }
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        descriptionTextView = view.findViewById(R.id.ticket_registration_description)
        referenceNumberTextInput = view.findViewById(R.id.ticket_registration_reference_number_text_input)
        // Both inputs route their keys to onKey and take their placeholder text from named
        // strings.
        referenceNumberEditText = view.findViewById<TextInputEditText>(R.id.ticket_registration_reference_number_edit_text)
            .apply {
                setOnKeyListener(this@DrareLioFragment2)
                hint = getStringByName("ticket_registration_reference_number_place_holder")
            }
        referenceNumberLabel = view.findViewById(R.id.ticket_registration_reference_number_label)

        phoneNumberEditText = view.findViewById<TextInputEditText>(R.id.ticket_registration_phone_number_edit_text)
            .apply {
                setOnKeyListener(this@DrareLioFragment2)
                hint = getStringByName("ticket_registration_phone_number_place_holder")
            }
        phoneNumberDescriptionTextView = view.findViewById<TextView>(R.id.ticket_registration_phone_number_description)

        phoneNumberHelpButton = view.findViewById<MaterialButton>(R.id.ticket_registration_phone_number_help_button).apply {
            setOnClickListener(this@DrareLioFragment2)
        }
        noTicketHelpButton = view.findViewById<MaterialButton>(R.id.ticket_registration_no_ticket_help_button).apply {
            setOnClickListener(this@DrareLioFragment2)
        }

        // The send button is not kept in a field because it only needs the click listener.
        view.findViewById<MaterialButton>(R.id.ticket_registration_send_button).apply {
            setOnClickListener(this@DrareLioFragment2)
        }

        // Without a context, the listeners are wired but the renderer, the description and the
        // auth-specific layout are skipped.
        val context = context ?: return

        htmlTextRenderer = HtmlTextRenderer(context, this)
        setHtmlText(descriptionTextView, getStringByName("ticket_registration_description"))

        when (authType)
        {
            // Phone and email flows drop the reference number input and show the phone help
            // button.
            DrareLioAuthType.PHONE_NUMBER, DrareLioAuthType.EMAIL ->
            {
                referenceNumberLabel.makeGone()
                referenceNumberTextInput.makeGone()

                phoneNumberHelpButton.bind(getStringByName("ticket_registration_phone_number_help"))
            }
            // The code flow keeps the reference number input but hides the phone help button and
            // its description.
            DrareLioAuthType.CODE ->
            {
                phoneNumberHelpButton.makeGone()
                phoneNumberDescriptionTextView.makeGone()
            }
        }
        // The no-ticket help is shown for every auth type.
        noTicketHelpButton.bind(getStringByName("ticket_registration_no_ticket_help"))
    }

    companion object
    {

    }
}
