/*
 * Fills a LinearLayout with one rounded image tile per social media account and routes taps on a
 * tile to HomeActionListener.onSocialMediaAccountSelected. bindAccounts rebuilds the row from
 * scratch on every call. Each tile's background view is tagged with its account so onClick can
 * recover it. The Alignment argument decides whether tiles share the width equally or keep a fixed
 * width, centered with equal gaps.
 */
package app.home3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.SocialMediaAccount
import util.dpToPx
import util.setImageOrDefault
import util.toPx
import app.home.BannerView2
import app.home.CornerPosition

class SocialMediaAccountsViewHolder(
  private val container: LinearLayout,
  private val listener: HomeActionListener
) : PassListener(container), View.OnClickListener {
  /**
   * Corner radius before toPx conversion; all four corners of every tile use it.
   */
  private val cornerRadius = 4f

  /**
   * AlignToTheEdge stretches the tiles with a margin between them. AlignCenter gives each tile a
   * fixed width, 150 unless set, passed through dpToPx.
   */
  sealed class Alignment {
    data class AlignToTheEdge(val margin: Int) : Alignment()
    data class AlignCenter(val width: Int = 150) : Alignment()
  }

  fun bindAccounts(accounts: HomeItem.SocialMediaAccounts, alignment: Alignment) {
    // Clearing the old tiles keeps repeated binds from adding duplicates.
    container.removeAllViews()
    accounts.data.forEach { account ->
      account.image?.preload(container.context)
      val iconBanner =
        BannerView2(container.context).apply {
          this.cornerRadius = this@SocialMediaAccountsViewHolder.cornerRadius.toPx(container.context)
          this.roundCorners = arrayOf(
            CornerPosition.TOP_LEFT,
            CornerPosition.BOTTOM_LEFT,
            CornerPosition.BOTTOM_RIGHT,
            CornerPosition.TOP_RIGHT
          )
          backgroundView.tag = account
          backgroundView.setOnClickListener(this@SocialMediaAccountsViewHolder)
          imageView.adjustViewBounds = true
          // A black bitmap with the image's known width and height is shown first. With
          // adjustViewBounds, the tile then has its final aspect ratio before the real image
          // loads.
          account.image?.size?.let { size ->
            val bmp = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            val paint = Paint()
            paint.color = Color.BLACK
            canvas.drawRect(0f, 0f, size.width.toFloat(), size.height.toFloat(), paint)
            imageView.setImageBitmap(bmp)
          }
          imageView.setImageOrDefault(account.image, null, crossfade = false)
          imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
      when (alignment) {
        is Alignment.AlignToTheEdge -> {
          // Zero width with weight 1 makes the tiles split equally whatever space the margins
          // leave.
          val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
          // Only tiles after the first get a start margin, so margins sit between tiles and not at
          // the outer edge.
          if (accounts.data.indexOf(account) != 0) {
            layoutParams.marginStart = alignment.margin.toFloat().toPx(container.context).toInt()
          }
          layoutParams.weight = 1f
          container.addView(iconBanner, layoutParams)
        }
        is Alignment.AlignCenter -> {
          val width = container.dpToPx(alignment.width).toInt()
          val availableSpace =
            container.context.resources.displayMetrics.widthPixels -
              (width * accounts.data.size)
          // Leftover screen width is split into one gap more than there are tiles. On a 1080 wide
          // screen with 3 tiles 300 wide, 180 is left and each gap is 45, so 45 + 300 + 45 + 300 +
          // 45 + 300 + 45 = 1080.
          val margin = (availableSpace / (accounts.data.size + 1))

          val layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
          // The first tile takes the leading gap as a start margin, and every tile takes the gap
          // after it as an end margin, so each gap is counted once.
          if (accounts.data.indexOf(account) == 0) {
            layoutParams.marginStart = margin
          }
          layoutParams.marginEnd = margin

          container.addView(iconBanner, layoutParams)
        }
      }
    }
  }

  override fun onClick(v: View?) {
    val account = (v?.tag as? SocialMediaAccount) ?: return
    listener.onSocialMediaAccountSelected(account)
  }
}
