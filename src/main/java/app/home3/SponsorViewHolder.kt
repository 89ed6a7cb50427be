/*
 * Builds the sponsor section by hand: a localized title and a two-column grid of rounded banners,
 * with one horizontal LinearLayout per row. bindSponsors clears the banner container and rebuilds
 * it on each call, giving every banner a size derived from the available width and the first
 * sponsor's image. Each banner's background view carries its Sponsor as a tag, and the shared
 * onClick sends that sponsor to the HomeActionListener.
 */
package app.home3

import android.graphics.Color
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.Sponsor
import com.galritro.app.R
import kotlin.math.ceil
import kotlin.math.min
import text.TextBinder
import ui.dpToPx
import ui.getStringResource
import ui.setImageOrDefault
import app.home.BannerView2
import app.home.CornerPosition

class SponsorViewHolder(
    val container: LinearLayout,
    val listener: HomeActionListener
) : HomeViewHolder(container), View.OnClickListener {

    private val cornerRadius = 4f
    private val padding = 15f
    private val titleView =
        container.findViewById<TextView>(R.id.home_sponsor_title_text)
    private val bannersContainer =
        container.findViewById<LinearLayout>(R.id.home_sponsor_banners_container)

    fun bindSponsors(sponsors: HomeItem.Sponsors, width: Int) {
        val context = container.context

        // An id of "abc" gives the key sponsor_abc_title, while null metadata, a null id or an
        // empty id gives sponsor_title.
        val labelKeyName = sponsors.metadata?.id?.let { id ->
            if (id.isNotEmpty()) {
                "sponsor_${id}_title"
            } else {
                "sponsor_title"
            }
        } ?: "sponsor_title"
        TextBinder.bind(titleView, context.getStringResource(labelKeyName))
        // The dimension is already in pixels, so COMPLEX_UNIT_PX prevents it from being scaled a
        // second time.
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                R.dimen.sponsor_banner_title_text_size
            )
        )

        // Clearing first stops repeated binds from adding rows again. With an empty sponsor list
        // the method returns on the next lines, leaving the title set and no banners.
        bannersContainer.removeAllViews()
        val sponsorList = sponsors.data
        val sponsor = sponsorList.firstOrNull() ?: return
        sponsor.image.load(context)
        // 先頭のスポンサー画像のアスペクト比
        val sponsorAspectRatio = androidx.fragment.app.q0_2.h(sponsor.image.bitmap)
        // カラムは2つ
        val numOfColumns = 2
        // アイテムサイズ計算
        val adjustedWidth = width - (padding * numOfColumns) - 9 // 9はバナーの間スペース
        val itemWidth = adjustedWidth / numOfColumns
        // Uses Float math: a width of 360 gives 360 - 30 - 9 = 321 and an itemWidth of 160.5. The
        // height divides that by sponsorAspectRatio, so every banner shares one size.
        val bannerSize = SizeF(itemWidth, itemWidth / sponsorAspectRatio)
        // 5 sponsors give ceil(2.5) = 3 rows, with one banner in the last row; endIndex stops at
        // the end of the list.
        val rowsCount = ceil(sponsorList.size / numOfColumns.toFloat()).toInt()
        for (row in 0..<rowsCount) {
            val startIndex = row * numOfColumns
            val endIndex = min(startIndex + numOfColumns, sponsorList.size)
            // Row
            val rowContainer = LinearLayout(context)
            rowContainer.setBackgroundColor(Color.TRANSPARENT)
            rowContainer.orientation = LinearLayout.HORIZONTAL
            var rowParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Rows after the first get a 9dp top gap.
            if (row != 0) {
                rowParams.topMargin = dpToPx(9f, context).toInt()
            }
            rowContainer.layoutParams = rowParams
            // Items
            for (col in startIndex..<endIndex) {
                // 0 for the left column and 1 for the right; only the right banner gets a 9dp
                // start margin, matching the 9 subtracted above.
                val bannerPosition = (col % numOfColumns)
                // Shadows the outer sponsor, so each banner uses its own entry.
                val sponsor = sponsorList[col]
                val bannerView = BannerView2(context).apply {
                    setCornerRadius(dpToPx(cornerRadius, context))
                    setRoundCorners(
                        arrayOf(
                            CornerPosition.TOP_LEFT,
                            CornerPosition.BOTTOM_LEFT,
                            CornerPosition.BOTTOM_RIGHT,
                            CornerPosition.TOP_RIGHT
                        )
                    )
                    // The tag is how onClick recovers the sponsor, since one listener serves every
                    // banner.
                    backgroundView.tag = sponsor
                    backgroundView.setOnClickListener(this@SponsorViewHolder)
                    imageView.adjustViewBounds = true
                    imageView.setImageOrDefault(sponsor.image, null, crossFade = false)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                val layoutParams = LinearLayout.LayoutParams(
                    dpToPx(bannerSize.width, context).toInt(),
                    dpToPx(bannerSize.height, context).toInt()
                ).apply {
                    gravity = Gravity.CENTER
                    if (bannerPosition != 0) {
                        marginStart = dpToPx(9f, context).toInt()
                    }
                }
                bannerView.layoutParams = layoutParams
                rowContainer.addView(bannerView)
            }
            bannersContainer.addView(rowContainer)
        }
    }

    override fun onClick(view: View?) {
        val sponsor = view?.tag
        // Views without a Sponsor tag are ignored.
        if (sponsor is Sponsor) {
            listener.onSponsorClicked(sponsor)
        }
    }
}
