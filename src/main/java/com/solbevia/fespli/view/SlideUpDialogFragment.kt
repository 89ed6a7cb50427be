/*
 * A dialog fragment that shows a title, an HTML-capable message and two buttons, then reports
 * which button was tapped. prepare() stores the four strings in the arguments bundle, and onAttach
 * copies them into fields. onCreateView inflates and styles the views, and onViewCreated fills
 * them and registers this fragment as the click listener. Clicks go to a parent fragment
 * implementing SlideUpDialogListener, or to a MainActivity host when there is no parent fragment.
 * The fragment never dismisses itself, so the receiver decides what happens next.
 */
package com.solbevia.fespli.view

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.makeSecondary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction

class SlideUpDialogFragment : DialogFragment(), View.OnClickListener,
    SimpleHtmlable {
    /**
     * Bundle keys; prepare() writes and onAttach reads with the same constants, so renaming one
     * side alone would make the fields read back null.
     */
    companion object {
        const val TITLE_KEY = "title"
        const val MESSAGE_KEY = "message"
        const val PRIMARY_BUTTON_TITLE_KEY = "primary_buton_title"
        const val SECONDARY_BUTTON_TITLE_KEY = "secondary_buton_title"
    }

    /**
     * Null until onViewCreated creates it, so nothing that renders HTML may run before the view
     * exists.
     */
    override var simpleHtml: SimpleHtml? = null

    lateinit var bgView: LinearLayout
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var primaryButton: MaterialButton
    lateinit var secondaryButton: MaterialButton

    /**
     * Copied from the arguments in onAttach; each stays null if prepare() was never called or was
     * given null.
     */
    var title: String? = null
    var message: String? = null
    var primaryButtonTitle: String? = null;
    var secondaryButtonTitle: String? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, and onCreate precedes onCreateDialog in the
        // fragment lifecycle.
        setStyle(STYLE_NORMAL, R.style.Theme_SlideUpDialog)
    }

    /**
     * Storing the strings in arguments rather than fields lets the framework restore them when it
     * recreates the fragment. Returning this allows SlideUpDialogFragment().prepare(...) to be
     * chained straight into show().
     */
    fun prepare(title: String?, message: String?,
                primaryButtonTitle: String?, secondaryButonTitle: String?): SlideUpDialogFragment {
        arguments = Bundle().also {
            it.putString(TITLE_KEY, title)
            it.putString(MESSAGE_KEY, message)
            it.putString(PRIMARY_BUTTON_TITLE_KEY, primaryButtonTitle)
            it.putString(SECONDARY_BUTTON_TITLE_KEY, secondaryButonTitle)
        }

        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With null arguments, every field becomes null and the matching views get
        // setTextOrNull(null).
        title = arguments?.getString(TITLE_KEY)
        message = arguments?.getString(MESSAGE_KEY)
        primaryButtonTitle = arguments?.getString(PRIMARY_BUTTON_TITLE_KEY)
        secondaryButtonTitle = arguments?.getString(SECONDARY_BUTTON_TITLE_KEY)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Only taps outside the dialog are blocked from cancelling it; this setting does not
            // cover the back key.
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null root, so the layout is not attached here; the dialog window hosts
        // the returned view.
        return inflater.inflate(R.layout.fragment_slide_up_dialog, null)
            .also {
                bgView = it.findViewById(R.id.slide_up_dialog_bg)
                titleTextView = it.findViewById(R.id.slide_up_dialog_title)
                messageTextView = it.findViewById(R.id.slide_up_dialog_message)

                primaryButton = it.findViewById(R.id.slide_up_dialog_primary_button)
                secondaryButton = it.findViewById(R.id.slide_up_dialog_secondary_button)
                primaryButton.makePrimary()
                secondaryButton.makeSecondary()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the message is rendered below, and this fragment is passed in as its
        // SimpleHtmlable.
        simpleHtml = SimpleHtml(requireContext(), this@SlideUpDialogFragment)
        // If no colour is found under that name, the background keeps whatever the layout defines.
        requireContext().getColorByName("secondaryGroupedBackground")?.let {
            ColorBindingAdapter.setBackgroundRoundRect(bgView, it)
        }
        titleTextView.setTextOrNull(title)
        setSimpleHtmlOrNullWithTextView(messageTextView, message)
        primaryButton.setTextOrNull(primaryButtonTitle)
        secondaryButton.setTextOrNull(secondaryButtonTitle)

        primaryButton.setOnClickListener(this)
        secondaryButton.setOnClickListener(this)
    }

    /**
     * A parent fragment that does not implement SlideUpDialogListener is not a fallback to the
     * activity; the click is dropped. So is a click when the host activity is not a MainActivity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.slide_up_dialog_primary_button -> {
                when {
                    parentFragment == null -> {
                        (activity as? MainActivity)?.onDialogPrimaryButtonClick(this)
                    }
                    else -> {
                        (parentFragment as? SlideUpDialogListener)?.onDialogPrimaryButtonClick(this)
                    }
                }
            }
            R.id.slide_up_dialog_secondary_button -> {
                when {
                    parentFragment == null -> {
                        (activity as? MainActivity)?.onDialogSecondaryButtonClick(this)
                    }
                    else -> {
                        (parentFragment as? SlideUpDialogListener)?.onDialogSecondaryButtonClick(
                            this
                        )
                    }
                }
            }
        }
    }

    override fun imageDownloaded() {
        // Posting to the main looper keeps the view access on the UI thread, whichever thread
        // reports the download. The message is rendered again only if the fragment's view still
        // exists when the post runs.
        Handler(Looper.getMainLooper()).post {
            if (view != null) {
                setSimpleHtmlOrNullWithTextView(messageTextView, message)
            }
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // The link is handed to the store with the SYSTEM opener; if getStore() returns null, the
        // tap does nothing.
        getStore()?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }
}
