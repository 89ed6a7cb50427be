/*
 * Fills a pass header from a PassBundle's first pass: it sizes the artist image by that pass's
 * header image, shows its title and subtitle, and lists the bundle's reference numbers. The
 * lateinit views must be assigned before bind runs. A timetable whose kept references share one
 * block gets a block label and only the part after each hyphen. Every other case hides the block
 * label and lists the full references.
 */
package app.pass.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.q0_2
import app.dispatch2.setTextOrHide
import app.ui3.bindImageWithDefaults
import app.ui3.makeGone
import app.ui3.makeVisible
import com.solbevia.fespli.model.PassBundle
import com.galritro.app.R

class PassHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PassContentView(context, attrs, defStyleAttr) {

    lateinit var refNumberTextView: TextView
    lateinit var numberTextView: TextView

    lateinit var artistImageLayout: ConstraintLayout
    lateinit var artistImageView: ImageView
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var blockTextView: TextView

    override fun bind(bundle: PassBundle) {
        // An empty bundle returns at once, leaving every view as it was.
        val firstPass = bundle.passes.firstOrNull() ?: return

        // Without a header image the ratio falls back to 4.0 / 3.0, so the constraint becomes
        // "1.3333333333333333:1".
        val aspectRatio: Number = firstPass.headerImage?.let { q0_2.h(it.aspectRatio()) } ?: (4.0 / 3.0)
        ConstraintSet().also { constraintSet ->
            constraintSet.clone(artistImageLayout)
            // The layout's current constraints are cloned, only the image's dimension ratio is
            // changed, and the set is applied back.
            constraintSet.getConstraint(R.id.block_pass_header_artist_image).layout.dimensionRatio = "$aspectRatio:1"
            constraintSet.applyTo(artistImageLayout)
        }

        artistImageView.bindImageWithDefaults(firstPass.headerImage)
        titleTextView.setTextOrHide(firstPass.title)
        subtitleTextView.setTextOrHide(firstPass.subtitle)

        // Keeps only references that split into exactly two parts: "B-12" becomes ("B", "12"),
        // while "B12" and "B-1-2" are dropped.
        val refs = bundle.passes.mapNotNull {
            it.referenceNumber?.split("-")?.takeIf { x -> x.size == 2 }
        }.map {
            it[0] to it[1]
        }
        val blocks = refs.map { it.first }.distinct()

        // Needs at least one well-formed reference, and all of them must share the same first
        // part.
        val numbers = if (firstPass.record?.type == "timetable" && blocks.size == 1) { // Single timetable ref
            blockTextView.makeVisible()
            blockTextView.text = blocks.firstOrNull()?.let {
                String.format(bundle.getString(context, "block_format"), it)
            }

            refNumberTextView.text = bundle.getString(context, "ref_number")
            // joinToString uses its default ", " separator, so B-12 and B-13 display as "12, 13".
            refs.map { it.second }.joinToString { it }

        } else {
            blockTextView.makeGone()
            refNumberTextView.text = bundle.getString(context, "ref_number")
            // Here references of any shape, including ones without a hyphen, appear in full.
            bundle.passes.mapNotNull { it.referenceNumber }.joinToString { it }
        }

        numberTextView.text = numbers
    }

}
