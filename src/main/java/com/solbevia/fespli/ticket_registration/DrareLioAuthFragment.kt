/*
 * Screen where the user enters a four-field auth code for the DrareLio already held in the store's
 * reservation state. The fields are collected in `onViewCreated`, and typing in them moves focus
 * forward. The send button joins their text, shows progress and calls `authDrareLio`. On success
 * the parsed DrareLio is dispatched to the store, and `DrareLioTicketsFragment` is pushed onto the
 * parent `NavigationableFragment`. The help button pushes a `HelpFragment` for "auth_code" the
 * same way.
 */
package com.solbevia.fespli.ticket_registration

import android.content.Context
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

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.DrareLioAttributes
import com.solbevia.fespli.api.DrareLioAuthParams
import com.solbevia.fespli.databinding.FragmentDrareLioAuthBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hideKeyboard
import com.solbevia.fespli.help.HelpFragment
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.DrareLio
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.ReservationAction

class DrareLioAuthFragment : Fragment(), AlertDialogFragment, View.OnClickListener,
    View.OnKeyListener, TextWatcher, HasActionBar {

    private lateinit var helpButton: MaterialButton

    override var progressDialog: AlertDialog? = null

    companion object {
        const val TAG = "auth_registration"
    }

    private lateinit var sendButton: MaterialButton
    /**
     * Field order 0 to 3 is both the order the code is joined in and the order focus advances in.
     */
    private var editTexts: ArrayList<TextInputEditText> = ArrayList()

    override fun actionBarTitle(): String? = getStringByName("ticket_registration")

    override fun actionBarOptionMenuId(): Int? = R.id.menu_help

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentDrareLioAuthBinding>(
            inflater,
            R.layout.fragment_ticket_registration_auth,
            container,
            false)
        // `store` may be null; then the binding gets null colors and strings.
        val store = this.store
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        return binding.root.also {
            activity
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helpButton = view.findViewById<MaterialButton>(R.id.ticket_registration_auth_help_button).apply {
            setOnClickListener(this@DrareLioAuthFragment)
        }
        sendButton = view.findViewById<MaterialButton>(R.id.ticket_registration_auth_send_button).apply {
            setOnClickListener(this@DrareLioAuthFragment)
        }
        // The list is rebuilt because `onViewCreated` runs again when the view is recreated.
        // Without this, the list would keep stale fields and grow to eight entries.
        editTexts = ArrayList<TextInputEditText>()
        view.findViewById<TextInputEditText>(R.id.ticket_registration_auth_code_edit_text_0).apply {
            editTexts.add(this)
        }
        view.findViewById<TextInputEditText>(R.id.ticket_registration_auth_code_edit_text_1).apply {
            editTexts.add(this)
        }
        view.findViewById<TextInputEditText>(R.id.ticket_registration_auth_code_edit_text_2).apply {
            editTexts.add(this)
        }
        view.findViewById<TextInputEditText>(R.id.ticket_registration_auth_code_edit_text_3).apply {
            editTexts.add(this)
        }
        editTexts.forEach { editText -> editText.addTextChangedListener(this) }
    }

    /**
     * The progress dialog is dismissed first, so it closes even when `fromData` returns null and
     * the method stops without dispatching or navigating.
     */
    private fun authRegistration(response: APIResource<APIResourceData<DrareLioAttributes, Nothing>, Nothing, APIResourceMeta>) {
        progressDialog?.dismiss()
        val drareLio = DrareLio.fromData(response.data) ?: return
        val store = this.store
        store?.dispatch(AppAction.Reservation(ReservationAction.AuthDrareLio(drareLio)))

        // The store dispatch above happens even when there is no navigable parent to push the
        // tickets screen onto.
        val navigationableFragment = parentFragment as? NavigationableFragment ?: return
        navigationableFragment.addChildFragment(
            DrareLioTicketsFragment(),
            "ticket_registration_tickets")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ticket_registration_auth_send_button -> sendAuthCode()
            R.id.ticket_registration_auth_help_button -> {
                // When the store has no "auth_code" entry, a Help holding only the name is built,
                // so the help screen still opens.
                val help = findHelpByName("auth_code") ?: Help(name = "auth_code")
                val navigationableFragment = parentFragment as? NavigationableFragment ?: return
                navigationableFragment.addChildFragment(HelpFragment().prepare(help), "help")
            }
        }
    }

    /**
     * Returns null if the store, its state, help or items are missing. When names repeat, the
     * first match wins.
     */
    fun findHelpByName(name: String): Help? {
        val store = this.store
        val helps = store?.state?.help?.items ?: return null
        return helps.firstOrNull { it.name == name }
    }

    /**
     * Returns quietly, with no progress shown, if context, api or the stored DrareLio id is
     * missing. `mapNotNull` drops only null texts, so empty fields add nothing: "1", "2", "" and
     * "4" join to "124".
     */
    fun sendAuthCode() {
        val context = context ?: return
        val api = this.store?.state?.api ?: return
        val drareLioId = this.store?.state?.reservation?.drareLio?.id ?: return
        val authParams = DrareLioAuthParams(editTexts.mapNotNull { it.text }
            .joinToString(""))
        showProgress(context, context.getString(R.string.ticket_registration_progress), "")
        api.drareLioApi.authDrareLio(drareLioId, authParams)
            .forApi()
            .subscribe({ response ->
                authRegistration(response)
            }, { error ->
                showError(context, null, error)
            })
    }

    /**
     * Enter pressed on a code field hides the keyboard and consumes the event. Any other key
     * returns false so normal handling continues.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when {
            keyCode == KeyEvent.KEYCODE_ENTER && view is TextInputEditText -> {
                view.hideKeyboard()
                return true
            }
            else -> return false
        }
    }

    /**
     * This runs on any edit, including a deletion. For example, a change in field 1 focuses field
     * 2. In field 3, nextIndex 4 equals size, so the keyboard is hidden. If no field is focused,
     * index is -1 and focus moves to field 0.
     */
    override fun afterTextChanged(editable: Editable?) {
        val index = editTexts.indexOfFirst { it.isFocused }
        val nextIndex = index + 1
        if (nextIndex < editTexts.size) {
            editTexts[nextIndex].requestFocus()
        } else {
            editTexts[index].hideKeyboard()
        }
    }

    /**
     * Left empty because only `afterTextChanged` is needed, but `TextWatcher` requires both
     * methods.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
