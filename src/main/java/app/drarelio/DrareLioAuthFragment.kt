/*
 * Collects a four-field ticket registration auth code, sends it to the registration API and, on
 * success, moves on to the ticket screen. The layout is inflated with colors and strings from the
 * current AppState, and the views are wired in onViewCreated. Typing moves focus through the code
 * fields in order. The send click joins the fields into one code and shows a progress dialog while
 * the request runs. A successful response pushes the authenticated registration into the state and
 * then opens DrareLioFragment3 through the parent TagDialogListener.
 */
package app.drarelio

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.api2.Action
import app.api2.AppState
import app.api2.ReservationAction
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.DrareLioAuthParams
import com.solbevia.fespli.model.Help
import com.galritro.app.R
import app.binding3.FormWithButtonsBinding
import help.HelpDetailFragment
import app.binding.DrareLio
import app.ui2.Labeled
import app.ui2.TagDialogListener
import app.ui3.DialogPresenter
import ui.getStringByName
import ui.hideKeyboard
import ui.observeOnMainThread
import ui.state

class DrareLioAuthFragment : Fragment(), DialogPresenter, View.OnClickListener, TextWatcher, View.OnKeyListener, Labeled {
    override val title: String?
        get() = getStringByName("ticket_registration")
    override var dialog: AlertDialog? = null
    /**
     * The menu_help resource id is used as this screen's sort key.
     */
    override val sortOrder get() = R.id.menu_help
    /**
     * Holds the code fields in entry order; that order drives focus advance and the joined code,
     * and the list stays empty until onViewCreated fills it.
     */
    private var codeEditTexts = arrayListOf<TextInputEditText>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FormWithButtonsBinding>(
            inflater,
            R.layout.fragment_ticket_registration_auth,
            container,
            false
        )
        // Colors and strings come from the current AppState and are passed to the binding even
        // when null, for example when no state exists yet.
        val colors = state<AppState>()?.currentState?.colors
        binding.setColors(colors)
        val strings = state<AppState>()?.currentState?.strings
        binding.setStrings(strings)
        val view = binding.root
        activity
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helpButton = view.findViewById<MaterialButton>(R.id.ticket_registration_auth_help_button)
        helpButton.setOnClickListener(this)
        val sendButton = view.findViewById<MaterialButton>(R.id.ticket_registration_auth_send_button)
        sendButton.setOnClickListener(this)

        // setup listening views
        val code0 = view.findViewById<TextInputEditText>(R.id.ticket_registration_auth_code_edit_text_0)
        val code1 = view.findViewById<TextInputEditText>(R.id.ticket_registration_auth_code_edit_text_1)
        val code2 = view.findViewById<TextInputEditText>(R.id.ticket_registration_auth_code_edit_text_2)
        val code3 = view.findViewById<TextInputEditText>(R.id.ticket_registration_auth_code_edit_text_3)

        codeEditTexts = arrayListOf(code0, code1, code2, code3)
        codeEditTexts.forEach { editText ->
            editText.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Any text change, including a deletion, advances focus. If no field is focused, indexOfFirst
     * gives -1, so index is 0 and the first field gets focus. With field 1 focused, index is 2 and
     * field 2 gets focus. With the last field focused, index equals 4, the list size, so the
     * keyboard is hidden instead.
     */
    override fun afterTextChanged(editable: Editable?) {
        // Move focus to the next code field, or hide the keyboard after the last one
        val index = codeEditTexts.indexOfFirst { it.isFocused } + 1
        if (index < codeEditTexts.size) {
            codeEditTexts[index].requestFocus()
        } else {
            codeEditTexts[index - 1].hideKeyboard()
        }
    }

    /**
     * Enter on a TextInputEditText closes the keyboard and consumes the event; other keys return
     * false, so normal handling continues.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val result = when {
            keyCode == KeyEvent.KEYCODE_ENTER && v is TextInputEditText -> {
                v.hideKeyboard()
                true
            }
            else -> {
                false
            }
        }
        return result
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ticket_registration_auth_help_button -> {
                val dispatcher = state<AppState>()
                val appState = dispatcher?.currentState
                val helps = appState?.help?.helps
                // If the state has no help entry keyed "auth_code", a new Help with that key is
                // shown instead.
                val authCodeTI = helps?.firstOrNull { it.key == "auth_code" } ?: Help("auth_code")
                // Without a TagDialogListener parent the click does nothing.
                val tagDialogListener = (this.parentFragment as? TagDialogListener) ?: return
                val dialog = HelpDetailFragment()
                dialog.setHelp(authCodeTI)
                tagDialogListener.onTagSelected(dialog, "help")
            }
            R.id.ticket_registration_auth_send_button -> {
                // Each missing piece (context, state, API client, pending registration) silently
                // aborts the send before any dialog is shown.
                val context = this.context ?: return
                val dispatcher = state<AppState>() ?: return
                val currentState = dispatcher.currentState ?: return
                val client = currentState.api ?: return
                val registration = state<AppState>()?.currentState?.reservation?.drareLio ?: return
                // Field texts are concatenated in list order, so "1","2","3","4" becomes "1234";
                // null texts are dropped by mapNotNull.
                val authCode = codeEditTexts.mapNotNull { it.text }.joinToString("")
                // The progress dialog is stored in dialog and dismissed first on success.
                this.showMessageDialog(context, context.getString(R.string.progress_title), "")
                val params = DrareLioAuthParams(authCode)
                client.ticketRegistrations.auth(registration.registrationId, params)
                    .observeOnMainThread()
                    .subscribe(
                        { response ->
                            this.dialog?.dismiss()
                            val reg = DrareLio.create(response.data)
                            // If the response cannot be turned into a DrareLio, the progress
                            // dialog is closed but the screen stays put.
                            if (reg != null) {
                                // The state is updated before DrareLioFragment3 is
                                // shown, so that screen reads the authenticated registration.
                                state<AppState>()?.push(Action.Reservation(ReservationAction.AuthDrareLio(reg)))
                                val f = this.parentFragment as? TagDialogListener
                                f?.onTagSelected(DrareLioFragment3(), "ticket_registration_tickets")
                            }
                        },
                        { throwable ->
                            this.showErrorDialog(context, null, throwable)
                        }
                    )
            }
        }
    }

    companion object
}
