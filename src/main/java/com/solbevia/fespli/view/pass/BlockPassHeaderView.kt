/*
 * Renders the header for a bundle of passes whose reference numbers may carry a block prefix. The
 * init block inflates a data-bound layout, gives it the store's colors and strings, and caches the
 * child views, which bind then fills from the bundle. Each bind also resets the artist image's
 * aspect ratio from the tenant setting. Reference numbers are shown either as a single block plus
 * bare numbers or as the full reference numbers, depending on the first pass's record type and how
 * many blocks appear.
 */
package com.solbevia.fespli.view.pass

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.BlockPassHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImageOrNull
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.PassBundle

class BlockPassHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PassHeaderView(context, attrs, defStyleAttr) {
    var artistImageLayout: ConstraintLayout
    var artistImageView: ImageView
    var titleTextView: TextView
    var subtitleTextView: TextView
    var blockTextView: TextView
    var refNumberTextView: TextView
    var numberTextView: TextView

    init {
        val binding: BlockPassHeaderBinding = bindingInflate(R.layout.block_pass_header, true)
        binding.colors = context.getStore()?.state?.colors
        binding.strings = context.getStore()?.state?.strings
        // Pending bindings are applied at once, so the colors and strings are in place before the
        // view is first drawn.
        binding.executePendingBindings()

        artistImageLayout = findViewById(R.id.block_pass_header_artist_image_layout)
        artistImageView = findViewById(R.id.block_pass_header_artist_image)
        titleTextView = findViewById(R.id.block_pass_header_title)
        subtitleTextView = findViewById(R.id.block_pass_header_subtitle)
        blockTextView = findViewById(R.id.block_pass_block)
        refNumberTextView = findViewById(R.id.block_pass_header_ref_number)
        numberTextView = findViewById(R.id.block_pass_header_number)
    }

    override fun bind(passBundle: PassBundle) {
        // An empty bundle returns early and leaves every view showing whatever it held before.
        val pass = passBundle.passes.firstOrNull() ?: return

        val aspectRatio: Number = context.getStore()?.state?.tenant?.artistImageAspectRatio ?: 1.3333333333333333
        val constraintSet = ConstraintSet()
        constraintSet.clone(artistImageLayout)
        // The ratio is written as "width:height", so the fallback becomes "1.3333333333333333:1".
        // Cloning first keeps the layout's other constraints when the set is applied back.
        constraintSet.setDimensionRatio(R.id.block_pass_header_artist_image, "$aspectRatio:1")
        constraintSet.applyTo(artistImageLayout)

        artistImageView.setImageOrNull(pass.thumbnailImage(context))
        titleTextView.setTextOrNull(pass.title)
        subtitleTextView.setTextOrNull(pass.subtitle)

        // Reference numbers of the form "<block>-<number>" are split into (block, number) pairs
        val uniqueBlocks = passBundle.passes.mapNotNull {
            // Only numbers with exactly one hyphen survive: "A-12" gives ("A", "12"), while
            // "A-1-2" and "A12" are dropped. Duplicate pairs are kept.
            val splitText = it.referenceNumber?.split("-") ?: return@mapNotNull null
            if (splitText.size != 2) return@mapNotNull null
            splitText[0] to splitText[1]
        }
        val blocks = uniqueBlocks.map { it.first }.distinct()
        // Example: "A-12" and "A-13" on a timetable pass give the single block "A", formatted
        // through pass_block_format, and the numbers read "12, 13". Adding "B-3" makes two blocks,
        // so the else branch lists "A-12, A-13, B-3".
        if (pass.record?.type == "timetable" && blocks.size == 1) {
            blockTextView.show()
            blockTextView.text = blocks.firstOrNull()?.let { context.getStringByName("pass_block_format")?.format(it) }
            refNumberTextView.text = pass.labelText("ref_number", context)
            numberTextView.text = uniqueBlocks.mapNotNull { it.second }.joinToString { it }
        } else {
            blockTextView.gone()
            refNumberTextView.text = pass.labelText("ref_number", context)
            numberTextView.text = passBundle.passes.mapNotNull { it.referenceNumber }.joinToString { it }
        }
    }
}
