/*
 * Shows an introduction as a bottom sheet and reports back when its button is tapped. onAttach
 * reads the Introduction from the arguments, onCreateView inflates the layout and adds one row per
 * item, and onViewCreated fills in the title, description and button text, so this call order must
 * hold. The model's text fields are names that getStringByName resolves. A button tap sends an
 * empty result under the key "introduction" to the parent fragment manager. Links in the
 * description go to the host as OpenUrl actions.
 */
package app.introduction

import analytics.Analytics
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import app.api2.Action
import app.binding.UrlLink
import app.dispatch2.TextBinder
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui3.getHostInterface
import app.ui3.getNamedImage
import app.ui3.getStringByName
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.Introduction
import com.galritro.app.R
import com.galritro.app.databinding.FragmentIntroductionBinding
import com.galritro.app.databinding.IntroductionItemBinding

class IntroductionFragment :
    BottomSheetDialogFragment(), View.OnClickListener, HtmlTextHost {

    /**
     * Set in onAttach and stays null if there are no arguments, which leaves the sheet with no
     * rows, no title and the layout's own button text.
     */
    var introduction: Introduction? = null
    var linkHandler: HtmlTextRenderer? = null
    /**
     * These lateinit views are assigned in onCreateView, so onViewCreated and onClick must not run
     * before it.
     */
    lateinit var titleTextView: TextView
    lateinit var descriptionTextView: TextView
    lateinit var nextButton: AppCompatButton
    lateinit var itemsView: LinearLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here, before onCreateView, because the item rows are built from it there.
        introduction = arguments?.getParcelable("introduction")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentIntroductionBinding>(inflater, R.layout.fragment_introduction, container, false)

        binding.colors = getHostInterface()?.state?.colors
        binding.strings = getHostInterface()?.state?.strings
        val view = binding.root

        titleTextView = view.findViewById(R.id.introduction_title)
        descriptionTextView = view.findViewById(R.id.introduction_description)
        nextButton = view.findViewById(R.id.introduction_button)
        nextButton.setOnClickListener(this)

        itemsView = view.findViewById(R.id.introduction_items)
        // A null introduction or a null item list both give zero rows.
        val items = introduction?.items ?: emptyList()
        items.forEach { item ->
            val itemBinding = DataBindingUtil.inflate<IntroductionItemBinding>(inflater, R.layout.introduction_item, null, false)
            itemBinding.colors = getHostInterface()?.state?.colors
            itemBinding.setLocalizedStrings(getHostInterface()?.state?.strings)
            // Title, subtitle and image are names that are looked up; a missing field stays null
            // on the binding.
            itemBinding.title = item.title?.let { getStringByName(it) }
            itemBinding.subtitle = item.subtitle?.let { getStringByName(it) }
            itemBinding.image = item.image?.let { requireContext().getNamedImage(it) }
            val itemView = itemBinding.root
            // Rows fill the list's width and are as tall as their content.
            itemView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemsView.addView(itemView)
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives null when the introduction or its title is missing.
        TextBinder.setTextOrHide(titleTextView, introduction?.title?.let { getStringByName(it) })
        // Created before setHtmlText, so getHtmlRenderer returns this renderer from then on rather
        // than null.
        linkHandler = HtmlTextRenderer(view.context, this)
        setHtmlText(descriptionTextView, introduction?.description?.let { getStringByName(it) })
        val nextText = introduction?.buttonTitle?.let { getStringByName(it) }
        // With no button title, or one that does not resolve, the button keeps the text from its
        // layout.
        if (nextText != null) {
            nextButton.text = nextText
        }

    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.introduction_button) {
            y4()
            val fargmentManager = parentFragmentManager
            val result = Bundle()
            // The bundle carries no data; only the key tells the listener on the parent fragment
            // manager that the user went on.
            fargmentManager.setFragmentResult("introduction", result)
        }
    }

    /**
     * Null until onViewCreated has run.
     */
    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return linkHandler
    }

    override fun onLinksCleared() {
    }

    override fun setHtmlText(textView: TextView, html: String?) {
        super.setHtmlText(textView, html)
    }

    override fun getLineLimit(textView: TextView): Int {
        return super.getLineLimit(textView)
    }

    override fun setLinkText(textView: TextView, html: String?) {
        super.setLinkText(textView, html)
    }

    override fun onUriClick(widget: TextView, uri: Uri) {
        // The URI is passed on as a string with the SYSTEM target; nothing happens when there is
        // no host.
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.Target.SYSTEM)))
    }

    companion object {
    }
}
