/*
 * Shows a no-title dialog with a title, an HTML message and two buttons. initArguments packs the
 * four strings into the fragment arguments, and onAttach reads them back. Once the view exists,
 * onViewCreated creates the HtmlTextRenderer and renders the message through HtmlTextViewHelper.
 * It passes this fragment as the HtmlTextHost, so the helper can call back for the renderer, the
 * width and link handling. When images finish loading, the message is rendered again on the main
 * thread. Link taps become an OpenUrl action sent to the host interface. The buttons report onShow
 * or onHide to the parent fragment, or to the activity when there is no parent.
 */
package app.home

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
import app.api2.Action
import app.binding.UrlLink
import app.ui2.MainActivity
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.stylePrimaryTextButton
import app.ui3.styleTextButton
import com.google.android.material.button.MaterialButton
import com.galritro.app.R
import text.bindText

class SlideUpDialogFragment : DialogFragment(), View.OnClickListener, HtmlTextHost {
  /**
   * Stays null until onViewCreated, so getHtmlRenderer returns null to any caller before the view
   * is set up.
   */
  private var presenter: HtmlTextRenderer? = null
  private var title: String? = null
  private var message: String? = null
  private var primaryButtonTitle: String? = null
  private var secondaryButtonTitle: String? = null
  /**
   * These views are assigned in onCreateView, and reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var bgView: LinearLayout
  private lateinit var titleTextView: TextView
  private lateinit var messageTextView: TextView
  private lateinit var primaryButton: MaterialButton
  private lateinit var secondaryButton: MaterialButton

  companion object

  override fun setLinkText(view: TextView, text: String) {
    HtmlTextViewHelper.setHtml(this, view, text)
  }

  override fun getAvailableWidth(view: TextView) = HtmlTextViewHelper.getAvailableWidth(view)

  override fun getHtmlRenderer(): HtmlTextRenderer? {
    return presenter
  }

  override fun setHtmlText(view: TextView, html: String) {
    HtmlTextViewHelper.setupLinks(this, view, html)
  }

  override fun onImagesLoaded() {
    // Re-render the message on the main thread
    Handler(Looper.getMainLooper()).post {
      // The check runs inside the posted block because the view may be destroyed between posting
      // and running, and messageTextView would then belong to a discarded layout.
      if (view != null) {
        HtmlTextViewHelper.setHtml(this, messageTextView, message)
      }
    }
  }

  override fun onUrlClick(view: TextView, url: Uri) {
    // Every tapped link is wrapped as a SYSTEM-type UrlLink, and nothing is dispatched if
    // getHostInterface returns null.
    getHostInterface(this)?.dispatch(Action.OpenUrl(UrlLink(url.toString(), UrlLink.LinkType.SYSTEM)))
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // These keys must match the ones written by initArguments exactly, and a missing key or absent
    // arguments leaves the field null.
    title = arguments?.getString("title")
    message = arguments?.getString("message")
    primaryButtonTitle = arguments?.getString("primary_buton_title")
    secondaryButtonTitle = arguments?.getString("secondary_buton_title")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.Theme_SlideUpDialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Taps outside the dialog do not cancel it, so the buttons are the intended way to respond.
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The layout is inflated without a parent, so the container's layout params are not applied to
    // the root.
    val root = inflater.inflate(R.layout.fragment_slide_up_dialog, null)
    bgView = root.findViewById(R.id.slide_up_dialog_bg)
    titleTextView = root.findViewById(R.id.slide_up_dialog_title)
    messageTextView = root.findViewById(R.id.slide_up_dialog_message)
    primaryButton = root.findViewById(R.id.slide_up_dialog_primary_button)
    secondaryButton = root.findViewById(R.id.slide_up_dialog_secondary_button)
    stylePrimaryTextButton(primaryButton)
    styleTextButton(secondaryButton)
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The renderer is created before the message is first rendered, so getHtmlRenderer is non-null
    // from this point on.
    presenter = HtmlTextRenderer(requireContext(), this)
    // If the named color cannot be resolved, the layout's own background is kept.
    getColorByName(requireContext(), "secondaryGroupedBackground")?.let {
      bgView.setBackgroundColor(it)
    }
    titleTextView.bindText(title)
    HtmlTextViewHelper.setHtml(this, messageTextView, message)
    primaryButton.bindText(primaryButtonTitle)
    secondaryButton.bindText(secondaryButtonTitle)
    primaryButton.setOnClickListener(this)
    secondaryButton.setOnClickListener(this)
  }

  override fun onClick(view: View?) {
    // With no parent fragment the event goes to the activity, but only if it is a MainActivity.
    // Otherwise it goes to the parent, but only if that implements ViewStateListener. A failed
    // cast drops the click without any effect.
    when (view?.id) {
      R.id.slide_up_dialog_primary_button -> if (parentFragment == null) {
        (activity as? MainActivity)?.onShow(this)
      } else {
        (parentFragment as? ViewStateListener)?.onShow(this)
      }
      R.id.slide_up_dialog_secondary_button -> if (parentFragment == null) {
        (activity as? MainActivity)?.onHide(this)
      } else {
        (parentFragment as? ViewStateListener)?.onHide(this)
      }
    }
  }

  /**
   * Call this before the fragment is attached, because onAttach copies these values into fields
   * only at that point.
   */
  fun initArguments(
    title: String,
    message: String,
    primaryButtonTitle: String,
    secondaryButtonTitle: String
  ) {
    arguments = Bundle().apply {
      putString("title", title)
      putString("message", message)
      putString("primary_buton_title", primaryButtonTitle)
      putString("secondary_buton_title", secondaryButtonTitle)
    }
  }
}
