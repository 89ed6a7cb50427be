/*
 * Shows a bottom-sheet dialog with a title, an HTML message and one button, then reports when it
 * closes. prepare stores the three texts in the arguments Bundle, and onAttach reads them back
 * into fields. onCreateView inflates the bound layout and caches its views, which onViewCreated
 * then fills in and wires up. Link taps in the message dispatch an OpenUrl action to the store.
 * Every dismissal notifies the parent fragment, or failing that MainActivity.
 */
package com.solbevia.fespli.reservation_order

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentOrderCompleteBinding
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml

class OrderCompleteFragment : BottomSheetDialogFragment(), View.OnClickListener, SimpleHtml.ImageGetter.Listener, CustomLinkMovementMethod.UrlClickListener {
    companion object {
        const val TAG = "order_complete"
        const val TITLE_KEY = "title"
        const val MESSAGE_KEY = "message"
        const val BUTTON_TITLE_KEY = "button_title"
    }

    lateinit var closeButton: AppCompatImageButton
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var button: MaterialButton
    /**
     * These are copied from arguments in onAttach, which runs before onViewCreated reads them, and
     * are null when prepare was never called.
     */
    private var title: String? = null
    private var message: String? = null
    private var buttonTitle: String? = null
    private var simpleHtml: SimpleHtml? = null

    /**
     * Putting the texts in arguments rather than fields lets them survive fragment recreation, and
     * returning this allows chaining. Call it before the fragment is attached.
     */
    fun prepare(title: String?, message: String?, buttonTitle: String?): OrderCompleteFragment {
        arguments = Bundle().apply {
            putString(TITLE_KEY, title)
            putString(MESSAGE_KEY, message)
            putString(BUTTON_TITLE_KEY, buttonTitle)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = arguments?.getString(TITLE_KEY)
        message = arguments?.getString(MESSAGE_KEY)
        buttonTitle = arguments?.getString(BUTTON_TITLE_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentOrderCompleteBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_complete, container, false)
        // Colors come from the store's state and stay null if the store or its state is null.
        binding.colors = store?.state?.colors
        return binding.root.apply {
            // These lateinit views must be assigned here before onViewCreated uses them, or access
            // would throw.
            closeButton = findViewById(R.id.order_complete_close_button)
            titleTextView = findViewById(R.id.order_complete_title)
            messageTextView = findViewById(R.id.order_complete_message)
            button = findViewById(R.id.order_complete_button)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)
        closeButton.setOnClickListener(this)
        titleTextView.text = title
        // The message is parsed as HTML, and a null message leaves the text null.
        messageTextView.text = message?.let { simpleHtml?.toText(it) }
        // Taps on links are routed to onUrlClick instead of the default handling.
        messageTextView.movementMethod = CustomLinkMovementMethod(this)
        button.setTextOrNull(buttonTitle)
        button.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    /**
     * The close button and the main button share this listener, so both simply dismiss.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    override fun imageDownloaded() {
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links open with the system opener, and nothing happens if there is no store.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The parent fragment takes precedence over MainActivity, and if neither matches, no one
        // is notified.
        when {
            // 親のFragmentがOrderCompleteListenerを実装している場合はそれを使う
            parentFragment is OrderCompleteListener -> {
                (parentFragment as? OrderCompleteListener)?.orderCompletionConfirmed()
            }
            // ない場合はActivityから該当メソッドを呼ぶ
            activity is MainActivity -> {
                (activity as? MainActivity)?.orderCompletionConfirmed()
            }
        }
    }
}
