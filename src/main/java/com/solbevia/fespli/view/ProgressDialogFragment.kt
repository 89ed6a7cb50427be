/*
 * Shows a dialog with a title, an HTML-rendered message, an empty progress text and a cancel
 * button. Callers call prepare to put title and message into the arguments bundle and then show
 * it. onAttach reads them back, and onViewCreated binds them to the views found in onCreateView.
 * Cancel clicks go to the parent fragment, and link taps in the message become an OpenUrl action
 * on the store.
 */
package com.solbevia.fespli.view

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction

class ProgressDialogFragment : DialogFragment(), View.OnClickListener, SimpleHtmlable {
    var title: String? = null
    var message: String? = null
    lateinit var progressTextView: TextView
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var cancelButton: MaterialButton
    override var simpleHtml: SimpleHtml? = null

    companion object {
        const val TITLE_KEY = "title"
        const val MESSAGE_KEY = "message"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_SlideUpDialog)
    }

    /**
     * Returns this so it can be chained after construction. The values live in arguments, so they
     * come back when the fragment is recreated.
     */
    fun prepare(title: String, message: String): ProgressDialogFragment {
        val args = Bundle().apply {
            putString(TITLE_KEY, title)
            putString(MESSAGE_KEY, message)
        }
        arguments = args
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = arguments?.getString(TITLE_KEY)
        message = arguments?.getString(MESSAGE_KEY)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the dialog do not dismiss it, but back can still cancel it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lateinit views are assigned here and must exist before onViewCreated reads them.
        val view = inflater.inflate(R.layout.fragment_progress_dialog, null)
        progressTextView = view.findViewById(R.id.progress_dialog_progress_text)
        titleTextView = view.findViewById(R.id.progress_dialog_title)
        messageTextView = view.findViewById(R.id.progress_dialog_message)
        cancelButton = view.findViewById(R.id.progress_dialog_cancel_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here because requireContext needs the attached context, and the message is
        // rendered through it.
        simpleHtml = SimpleHtml(requireContext(), this)
        progressTextView.setTextOrNull(null)
        titleTextView.setTextOrNull(title)
        setSimpleHtmlOrNullWithTextView(messageTextView, message)
        cancelButton.setTextOrNull(getStringByName("cancel_button"))
        cancelButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A parent fragment that does not implement ProgressDialogListener gets no notification,
        // and nothing here dismisses the dialog.
        when (v?.id) {
            R.id.progress_dialog_cancel_button -> {
                (parentFragment as? ProgressDialogListener)?.onDialogCancelButtonClick(this)
            }
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Does nothing if getStore returns null.
        getStore()?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun imageDownloaded() {
        // Applies the message again after an image download, so the text view is refreshed.
        setSimpleHtmlOrNullWithTextView(messageTextView, message)
    }
}
