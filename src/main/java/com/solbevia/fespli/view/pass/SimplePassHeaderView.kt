/*
 * Fills a plain header with the first pass's title and subtitle, its reference-number label, and
 * the reference number of every pass in the bundle. The init block inflates a data-bound layout
 * styled from the store's colors and strings, and caches the four text views that bind later fills
 * in. Unlike the block header, it never splits reference numbers or hides any view.
 */
package com.solbevia.fespli.view.pass

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.SimplePassHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.PassBundle

class SimplePassHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PassHeaderView(context, attrs, defStyleAttr) {
    var titleTextView: TextView
    var subtitleTextView: TextView
    var refNumberTextView: TextView
    var numberTextView: TextView

    init {
        val binding: SimplePassHeaderBinding = bindingInflate(R.layout.simple_pass_header, true)
        binding.colors = context.getStore()?.state?.colors
        binding.strings = context.getStore()?.state?.strings
        binding.executePendingBindings()

        titleTextView = findViewById(R.id.simple_pass_header_title)
        subtitleTextView = findViewById(R.id.simple_pass_header_subtitle)
        refNumberTextView = findViewById(R.id.simple_pass_header_ref_number)
        numberTextView = findViewById(R.id.simple_pass_header_number)
    }

    override fun bind(passBundle: PassBundle) {
        // An empty bundle returns early, so the views keep their previous text.
        val pass = passBundle.passes.firstOrNull() ?: return

        titleTextView.setTextOrNull(pass.title)
        subtitleTextView.setTextOrNull(pass.subtitle)
        refNumberTextView.setTextOrNull(pass.labelText("ref_number", context))
        // Every reference number is listed unchanged in bundle order, so "A-12" and "B-3" read
        // "A-12, B-3".
        numberTextView.setTextOrNull(passBundle.passes.map { it.referenceNumber }.joinToString(", "))
    }
}
