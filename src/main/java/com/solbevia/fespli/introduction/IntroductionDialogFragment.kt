/*
 * Shows an introduction as a bottom sheet with a title, an HTML-capable description, a list of
 * items and a button that closes it. The Introduction arrives through prepare and is restored in
 * onAttach. Its fields hold resource names, which are resolved to strings and images through the
 * store and context helpers. onCreateView builds the item rows and onViewCreated fills the header
 * texts. The button click dismisses the sheet and posts an empty fragment result so the parent can
 * react. Links in the description are dispatched to the store as system-opened URLs.
 */
package com.solbevia.fespli.introduction

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentIntroductionBinding
import com.solbevia.fespli.databinding.IntroductionItemBinding
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Introduction
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

class IntroductionDialogFragment :
    BottomSheetDialogFragment(),
    View.OnClickListener,
    SimpleHtmlable {

    lateinit var titleTextView: TextView
    lateinit var descriptionTextView: TextView
    lateinit var nextButton: AppCompatButton
    lateinit var itemsView: LinearLayout

    var introduction: Introduction? = null
    override var simpleHtml: SimpleHtml? = null

    /**
     * Stores the Introduction as a parcelable under INTRODUCTION_KEY. onAttach reads it back, and
     * onAttach runs before any view is built.
     */
    fun prepare(introduction: Introduction): IntroductionDialogFragment {
        this.arguments = bundleOf(INTRODUCTION_KEY to introduction)
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.introduction = arguments?.getParcelable(INTRODUCTION_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentIntroductionBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_introduction,
            container,
            false
        )
        binding.colors = this.getStore()?.state?.colors
        binding.strings = this.getStore()?.state?.strings
        val view = binding.root

        this.titleTextView = view.findViewById(R.id.introduction_title)
        this.descriptionTextView = view.findViewById(R.id.introduction_description)
        this.nextButton = view.findViewById(R.id.introduction_button)
        this.nextButton.setOnClickListener(this)

        this.itemsView = view.findViewById(R.id.introduction_items)
        // A null introduction or a null item list adds no rows.
        this.introduction?.items.orEmpty().forEach {
            // Each row is inflated with a null parent, so the layout params from the item layout's
            // root are not applied. They are set explicitly below to fill the width and wrap the
            // height.
            val itemBinding: IntroductionItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.introduction_item,
                null,
                false
            )
            itemBinding.colors = this.getStore()?.state?.colors
            itemBinding.strings = this.getStore()?.state?.strings
            // title, message and imageName are resource names, and a null name leaves the matching
            // binding value null.
            itemBinding.title = it.title?.let { title -> this.getStringByName(title) }
            itemBinding.description = it.message?.let { message -> this.getStringByName(message) }
            itemBinding.icon = it.imageName?.let { this.requireContext().getImageByName(it) }
            val itemView = itemBinding.root
            itemView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            itemsView.addView(itemView)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.titleTextView.setTextOrNull(this.introduction?.title?.let { this.getStringByName(it) })
        // simpleHtml is assigned before the description is set through the SimpleHtmlable call on
        // the next line.
        simpleHtml = SimpleHtml(view.context, this)
        setSimpleHtmlOrNullWithTextView(this.descriptionTextView, this.introduction?.message?.let { this.getStringByName(it) })
        // The button keeps its layout text unless next is present and resolves to a non-null
        // string.
        this.introduction?.next?.let { this.getStringByName(it) }?.let {
            this.nextButton.text = it
        }
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.introduction_button -> {
                this.dismiss()
                // Posted under INTRODUCTION_KEY, which REQUEST_KEY equals, so listeners registered
                // with REQUEST_KEY receive it. The empty bundle acts as a plain signal.
                parentFragmentManager.setFragmentResult(INTRODUCTION_KEY, bundleOf())
            }
            else -> {}
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Every link in the description goes to the store as an OpenUrl action with the system
        // opener, instead of being opened by this fragment.
        this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun imageDownloaded() {}

    companion object {
        const val INTRODUCTION_KEY = "introduction"
        const val REQUEST_KEY = INTRODUCTION_KEY
        const val TAG = INTRODUCTION_KEY
    }
}
