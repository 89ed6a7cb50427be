/*
 * Fills the coin-themed home header: a full-width background image, the user's coin balance with
 * its icon, a logo and two menu rows. bind does everything in one pass. It stores the listener,
 * sets up the collapsing toolbar with the unread count, sizes the image, and then places the menu
 * container relative to the image height. The first four menu items go into the coin menu row and
 * the rest go into the regular home header menu. Each row is hidden when it gets no items, and
 * both rows register this view as their menu listener.
 */
package com.solbevia.fespli.view.home

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asCoin
import com.solbevia.fespli.extension.aspectRatio
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.screenHeight
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setFrameLayoutBottomMargin
import com.solbevia.fespli.extension.setFrameLayoutHeight
import com.solbevia.fespli.extension.setFrameLayoutTopMargin
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.extension.setTextColorTertiary
import com.solbevia.fespli.home.HomeRecyclerViewListener
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.HomeMenuView

class CoinHomeHeaderView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0)
    : SimpleHomeHeaderView(context, attrs, defStyleAttr) {

    /**
     * Selects coin_home_header as this header's layout.
     */
    override val layoutId: Int
        get() = R.layout.coin_home_header

    override fun bind(menus: HomeItem.Menus, home: Home, unreadNotificationCount: Int, listener: HomeRecyclerViewListener?) {
        this.context.let { context ->
            this.listener = listener
            bindCollapsingToolbar(unreadNotificationCount)

            // Applies the store's windowBackground colour only when the store, state and colors
            // are all present. Otherwise the background is left as it was.
            context.getStore()?.state?.colors?.let { colors ->
                background = ColorDrawable(colors.getColor(context, "windowBackground"))
            }

            val image = bgImage(Size(context.screenWidth(), context.screenHeight()))

            // Header image spans the screen width, keeping its aspect ratio
            val imageHeight = (context.screenWidth() / (image.size?.aspectRatio ?: 1f)).toInt()
            // A null image size falls back to ratio 1, which makes the image area as tall as the
            // screen is wide. For example, a 1080 px wide screen with a ratio of 1.5 gives 720 px.
            imageContainer.setFrameLayoutHeight(imageHeight)
            bgImageView.setImage(image,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    fit = true,
                    placeholder = context.getDrawableWithCompat(R.drawable.home_header_bg))

            // Every lookup is null-safe, so if the layout lacks one of these ids, that part is
            // skipped.
            findViewById<TextView>(R.id.coin_home_header_my_coins)?.let { it ->
                it.text = context.getStringByName("coin_my_coins")
                it.setTextColorTertiary()
            }

            findViewById<TextView>(R.id.coin_home_header_coin_quantity)?.let { it ->
                it.text = (context.getStore()?.state?.primaryUser?.coinQuantity ?: 0).asCoin(context)
                it.setTextColorSecondary()
            }

            findViewById<ImageView>(R.id.coin_home_header_icon)?.let { it ->
                it.setImage(context.getImageByName("coin_icon"))
            }

            val menuContainer: LinearLayout? = findViewById(R.id.coin_home_header_menu_container)
            // The menu container starts at the image height plus the shared top margin. With the
            // default of -45 dp, this pulls it 45 dp up over the bottom of the image.
            menuContainer?.setFrameLayoutTopMargin(imageHeight + this.dpToPx(HomeHeaderView.menuContainerTopMargin).toInt())
            menuContainer?.setFrameLayoutBottomMargin(this.dpToPx(HomeHeaderView.menuContainerBottomMargin).toInt())
            val coinMenuView: HomeMenuView? = findViewById(R.id.coin_home_header_menu)
            coinMenuView?.let { it ->
                it.setHiddenItemBg(true)
                // With six menu items, items one to four land in this row and items five and six
                // in home_header_menu.
                it.bind(menus.data.take(4), home)
                it.setHomeMenuViewListener(this)
                it.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The row is hidden only when there are no menu items at all.
                it.visibility = if (menus.data.take(4).isEmpty()) View.GONE else View.VISIBLE
            }
            val menu: HomeMenuView? = findViewById(R.id.home_header_menu)
            menu?.let { it ->
                it.bind(menus.data.drop(4), home)
                it.setHomeMenuViewListener(this)
                it.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // With four or fewer menu items, drop leaves nothing, so this second row is GONE.
                it.visibility = if (menus.data.drop(4).isEmpty()) View.GONE else View.VISIBLE
            }

            val logoView = findViewById<View>(R.id.home_header_logo)
            // The logo is set only when the id resolves to an ImageView; an absent view or another
            // view type is skipped.
            if (logoView is ImageView) {
                logoView.setImage(context.getImageByName("home_header_logo"),
                        placeholder = context.getDrawableWithCompat(R.drawable.home_header_logo))
            }
        }
    }
}
