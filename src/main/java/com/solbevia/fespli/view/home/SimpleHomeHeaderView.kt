/*
 * Builds the home screen header: a toolbar with a tinted notification icon and settings item, a
 * background image sized to the screen width, an optional logo, and a menu view placed below the
 * image. Child views are looked up once in init, then bind lays them out from the screen size and
 * the data and refreshes the notification badge through bindCollapsingToolbar. Clicks from the
 * navigation icon, the toolbar menu and the home menu view all go to the listener that bind
 * stores, so nothing is forwarded before bind runs.
 */
package com.solbevia.fespli.view.home

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.badge.BadgeDrawable
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.attachBadge
import com.solbevia.fespli.extension.detachBadge
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.aspectRatio
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.screenHeight
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setFrameLayoutBottomMargin
import com.solbevia.fespli.extension.setFrameLayoutHeight
import com.solbevia.fespli.extension.setFrameLayoutTopMargin
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.setTintColorByName
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.home.HomeRecyclerViewListener
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.HomeMenuItem
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.view.HomeMenuView
import com.solbevia.fespli.view.HomeMenuViewListener

open class SimpleHomeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeHeaderView(context, attrs, defStyleAttr),
    Toolbar.OnMenuItemClickListener, HomeMenuViewListener {

    /**
     * Subclasses can override this to inflate another layout, but it is read inside init during
     * base construction, so an override must not rely on the subclass's own fields.
     */
    open val layoutId: Int
        get() = R.layout.home_simple_header
    lateinit var collapsingToolbar: Toolbar
    lateinit var imageContainer: FrameLayout
    lateinit var bgImageView: ImageView
    var listener: HomeRecyclerViewListener? = null
    var badgeDrawable: BadgeDrawable? = null
    /**
     * The same Drawable instance is set as the navigation icon, tinted, and used to attach and
     * detach the badge.
     */
    val navIcon: Drawable? = context.getDrawableWithCompat(R.drawable.notifications_on_home_header)

    init {
        inflate(context, layoutId, this)
        collapsingToolbar = findViewById(R.id.home_header_toolbar)
        imageContainer = findViewById(R.id.home_header_image_container)
        bgImageView = findViewById(R.id.home_header_bg_image)
        collapsingToolbar.inflateMenu(R.menu.option_home_on_header)
        collapsingToolbar.setNavigationIcon(navIcon)
        navIcon?.setTintColorByName(context, "navigationBarTintOnHome")
    }

    /**
     * Only size.width is read. For example, a 1080px width with a wide aspect ratio of 2.0 gives
     * 540px; at density 3, 355dp is 1065px, so 540 - 1065 is negative and the regular image is
     * returned. A missing ratio counts as 1, so the height equals the width.
     */
    fun bgImage(size: Size): Image {
        val bgImage = context.getImageByName("home_header_bg")
        val bgImageWide = context.getImageByName("home_header_bg_wide")
        // Use the wide image once its scaled height at this width exceeds 355dp
        return if (size.width / (bgImageWide.size?.aspectRatio ?: 1f) - context.dpToPx(355f) > 0) {
            bgImageWide
        } else {
            bgImage
        }
    }

    /**
     * Stores the listener first, so the click handlers set up below and in bindCollapsingToolbar
     * forward to this one.
     */
    override fun bind(menus: HomeItem.Menus, home: Home, unreadNotificationCount: Int, listener: HomeRecyclerViewListener?) {
        val context = context
        this.listener = listener

        bindCollapsingToolbar(unreadNotificationCount)

        // If no store color resolves, the background is left unchanged.
        context.getStore()?.state?.colors?.getColor(context, "windowBackground")?.let {
            setBackground(ColorDrawable(it))
        }
        val bgImage = bgImage(Size(context.screenWidth(), context.screenHeight()))
        // The container height follows the chosen image's ratio. For example, 1080 / 1.5 gives
        // 720px, and CENTER_CROP fills that box.
        val height = (context.screenWidth() / (bgImage.size?.aspectRatio ?: 1f)).toInt()
        imageContainer.setFrameLayoutHeight(height)
        bgImageView.setImage(
            bgImage, placeholder = context.getDrawableWithCompat(R.drawable.home_header_bg), scaleType = ImageView.ScaleType.CENTER_CROP
        )

        val menuContainer = findViewById<HomeMenuView>(R.id.home_header_menu)
        // Starts the menu view just under the image: its top margin is the image height plus
        // menuContainerTopMargin converted from dp.
        menuContainer?.setFrameLayoutTopMargin(height + dpToPx(menuContainerTopMargin).toInt())
        menuContainer?.setFrameLayoutBottomMargin(dpToPx(menuContainerBottomMargin).toInt())
        menuContainer?.bind(menus.data, home)
        menuContainer?.setHomeMenuViewListener(this)
        menuContainer?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

        // The logo is set only when this view exists and is an ImageView.
        findViewById<View>(R.id.home_header_logo)?.run {
            if (this is ImageView) {
                val logo = context.getImageByName("home_header_logo")
                setImage(
                    logo, placeholder = context.getDrawableWithCompat(R.drawable.home_header_logo)
                )
            }
        }

        val menuTabLayoutBottomSeparator = findViewById<View>(R.id.home_header_bottom_separator)

        // With no menu entries, both the menu view and its separator are collapsed.
        if (menus.data.isEmpty()) {
            menuContainer?.gone()
            menuTabLayoutBottomSeparator?.gone()
        } else {
            menuContainer?.show()
            menuTabLayoutBottomSeparator?.show()
        }
    }

    fun bindCollapsingToolbar(unreadNotificationCount: Int) {
        navIcon?.setTintColorByName(context, "navigationBarTintOnHome")
        collapsingToolbar.menu.findItem(R.id.menu_settings).setTintColor(context, "navigationBarTintOnHome")

        // Detaches the previous badge before attaching a new one, so repeated binds don't stack
        // badges on the icon.
        badgeDrawable?.let { collapsingToolbar.detachBadge(it, navIcon) }
        badgeDrawable = collapsingToolbar.attachBadge(0, navIcon)
        // A count of zero or less hides the badge, but the number is still assigned.
        badgeDrawable?.isVisible = unreadNotificationCount > 0
        badgeDrawable?.number = unreadNotificationCount
        collapsingToolbar.setNavigationOnClickListener { listener?.onNotificationMenuClick() }
        collapsingToolbar.setOnMenuItemClickListener(this)
    }

    /**
     * Returns false without a listener, so the toolbar treats the click as unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return listener?.onMenuItemClick(item) ?: false
    }

    override fun onHomeMenuClick(view: View, menu: HomeMenuItem) {
        listener?.onHomeMenuButtonClick(view, menu)
    }
}
