/*
 * Renders a home header: a toolbar with a tinted navigation icon, a count badge and a settings
 * menu item, a full-width background banner, an optional logo and a grid of at most eight menu
 * items. Construction inflates the layout from getLayoutId and then looks up the toolbar and image
 * views, so every layout must carry those ids. bindMenus does all content work and may run
 * repeatedly; each call stores the listener, rebuilds the badge and menu rows, and recomputes
 * sizes. resolveBgType picks normal or wide artwork from the screen size, and that choice drives
 * both the banner and the logo. Clicks from the toolbar and the menu view are forwarded to the
 * stored HomeActionListener.
 */
package app.home2

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.fragment.app.q0_2
import app.badge.BadgeHelper
import app.home.HomeMenuListener
import app.home3.HomeActionListener
import app.menu.tintMenuItem
import app.ui3.dpToPx
import app.ui3.getAppState
import app.ui3.getDrawableById
import app.ui3.getNamedImage
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setImageOrDefault
import app.ui3.updateLayoutParams
import com.google.android.gms.internal.measurement.z9_2
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.HomeMenuItem
import com.solbevia.fespli.view.HomeMenuView
import com.galritro.app.R

open class HomeHeaderView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BannerSizer(context, attrs, defStyleAttr), Toolbar.OnMenuItemClickListener, HomeMenuListener {
    /**
     * Set by bindMenus and null until then; while null, clicks are dropped and onMenuItemClick
     * returns false.
     */
    var listener: HomeActionListener? = null
    /**
     * Loaded once at construction; the same drawable serves as the toolbar navigation icon and is
     * passed to both BadgeHelper calls.
     */
    val navIcon: Drawable? = getDrawableById(context, R.drawable.notifications_on_home_header)
    /**
     * Holds the badge from the previous bindMenus call, which is handed to BadgeHelper.updateBadge
     * before a new one replaces it.
     */
    var badgeDrawable: fb.a_2? = null

    init {
        // Must stay before the findViewById properties below: Kotlin runs initializers in
        // declaration order, and without the inflated layout those lookups would find nothing and
        // fail their non-null types.
        View.inflate(context, getLayoutId(), this)
    }

    var collapsingToolbar: Toolbar = findViewById(R.id.home_header_toolbar)
    var imageContainer: FrameLayout = findViewById(R.id.home_header_image_container)
    var bgImageView: ImageView = findViewById(R.id.home_header_bg_image)

    init {
        // inflateMenu supplies menu_settings, which bindMenus later looks up with !!.
        collapsingToolbar.inflateMenu(R.menu.option_home_on_header)
        collapsingToolbar.navigationIcon = navIcon
        navIcon?.let {
            z9_2.t(it, context, "navigationBarTintOnHome")
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    final override fun bindMenus(menus: HomeItem.Menus, home: Home, badgeCount: Int, listener: HomeActionListener) {
        val context = context
        this@HomeHeaderView.listener = listener

        // Navigation icon
        navIcon?.let {
            z9_2.t(it, context, "navigationBarTintOnHome")
        }

        // Option menu
        val settingMenuItem = collapsingToolbar.menu.findItem(R.id.menu_settings)!!
        // The lookup just above throws if the menu lacks menu_settings, so option_home_on_header
        // must define it.
        settingMenuItem.tintMenuItem(context, "navigationBarTintOnHome")

        // Badge
        BadgeHelper.updateBadge(collapsingToolbar, badgeDrawable, navIcon)
        // Every bind creates a fresh badge and stores it for the next call, so a zero or negative
        // badgeCount leaves the new badge hidden.
        badgeDrawable = BadgeHelper.createBadge(collapsingToolbar, navIcon).also {
            // The badge is shown only when there is a count
            it.y.a.O1 = badgeCount > 0
            it.y.b.O1 = badgeCount > 0
            it.setVisible(badgeCount > 0, false)
            it.i(badgeCount)
        }

        // Listeners for toolbar
        collapsingToolbar.setNavigationOnClickListener(HomeHeaderNavListener(this@HomeHeaderView))
        collapsingToolbar.setOnMenuItemClickListener(this@HomeHeaderView)

        // Background color
        context.getAppState()?.value?.colors?.let {
            // Runs only when the app state, its value and its colors are all present; otherwise
            // the existing background is kept.
            setBackground(ColorDrawable(it.resolveColor(context, "windowBackground")))
        }

        // Screen size in pixels, used both for picking the layout type and for scaling the logo.
        val deviceSize: Size = Size(
            context.resources.displayMetrics.widthPixels,
            context.resources.displayMetrics.heightPixels)

        // Header image layout height
        val normalBgImage = getNamedImage(context, "home_header_bg")
        val wideBgImage = getNamedImage(context, "home_header_bg_wide")
        // A null layout type, meaning q0_2.n accepted neither artwork, falls through to the normal
        // image via the elvis fallback.
        val currentLayout = resolveBgType(deviceSize)
        val bgImage = when (currentLayout) {
            HomeLayoutType.NormalLayout -> normalBgImage
            HomeLayoutType.WideLayout -> wideBgImage
            null -> null
        } ?: getNamedImage(context, "home_header_bg")

        // Derived from the screen width and bgImage.size() through q0_2.h; the same value later
        // sets the menu's top margin.
        val bannerHeight: Int = (context.resources.displayMetrics.widthPixels / q0_2.h(bgImage.size())).toInt()
        imageContainer.updateLayoutParams<FrameLayout.LayoutParams> {
            height = bannerHeight
        }

        // Header image
        bgImageView.setImageDrawable(null)
        bgImageView.setImageOrDefault(
            image = bgImage,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            fade = true,
            onLoaded = null,
        )

        // The logo is optional: a layout without home_header_logo, or with a non-ImageView under
        // that id, skips this whole block.
        val logoView: ImageView? = findViewById<View>(R.id.home_header_logo) as? ImageView

        if (logoView != null) {
            logoView.setImageDrawable(null)
            val logoImage = getNamedImage(context, "home_header_logo")
                .apply { prepare(context) }
            val wideLogoImage = getNamedImage(context, "home_header_logo_wide")
                .apply { prepare(context) }
            // Prefers the logo that matches the layout type and falls back to the other one when
            // q0_2.n rejects its size; a null type yields no logo.
            val image = when (resolveBgType(deviceSize)) {
                HomeLayoutType.NormalLayout -> {
                    if (q0_2.n(logoImage.size())) {
                        logoImage
                    } else {
                        wideLogoImage
                    }
                }
                HomeLayoutType.WideLayout -> {
                    if (q0_2.n(wideLogoImage.size())) {
                        wideLogoImage
                    } else {
                        logoImage
                    }
                }
                null -> null
            }?.apply { prepare(context) }

            // The logo was cleared above, so it stays empty unless the chosen image also passes
            // q0_2.n.
            if (image != null && q0_2.n(image.size())) {
                logoView.setImageOrDefault(
                    image = image,
                    onLoaded = null,
                )
                val size: Size? = resolveBgType(deviceSize)?.let {
                    val current = deviceSize.width.toFloat()
                    val ref = when (it) {
                        // Reference screen widths per layout; the logo scales by the screen width
                        // divided by this width after dpToPx.
                        HomeLayoutType.NormalLayout -> 375f
                        HomeLayoutType.WideLayout -> 1024f
                    }
                    // Example: on a 1080 px wide screen where dpToPx(375f) gives 1125, scale is
                    // 0.96.
                    val scale = current / ref.dpToPx(context)
                    // A dpi value divides the size, so dpi 2 halves the logo; with no dpi the
                    // factor stays 1.
                    val dpiScale = image.dpi?.let {
                        1f / it
                    } ?: 1f
                    // Example continued: a 200x60 image, with dpToPx tripling and no dpi, becomes
                    // 576x172 after toInt truncation.
                    val w = image.size().width.toFloat().dpToPx(context) * (scale * dpiScale)
                    val h = image.size().height.toFloat().dpToPx(context) * (scale * dpiScale)
                    Size(w.toInt(), h.toInt())
                }
                if (size != null) {
                    val (width, height) = size
                    logoView.updateLayoutParams<ViewGroup.LayoutParams> {
                        this.width = width
                        this.height = height
                    }
                }
            }
        }

        // Menu position: the menu overlaps the bottom of the banner
        var bgImageHeight = bannerHeight
        val menuView = findViewById<HomeMenuView>(R.id.home_header_menu)
        menuView?.updateLayoutParams<FrameLayout.LayoutParams> {
            // Example: a bannerHeight of 600 and a dpToPx(-45f) of -135 give a top margin of 465.
            topMargin = bgImageHeight + this@HomeHeaderView.dpToPx(-45f).toInt()
        }
        menuView?.updateLayoutParams<FrameLayout.LayoutParams> {
            bottomMargin = this@HomeHeaderView.dpToPx(0f).toInt()
        }

        val items: List<HomeMenuItem> = menus.data

        // Update menu rows
        menuView?.run {
            // Clearing first keeps repeated bindMenus calls from stacking duplicate rows.
            container.removeAllViews()

            if (items.isNotEmpty()) {
                LinearLayout(this.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }.let { menuRowContainer ->
                    container.addView(menuRowContainer)
                    // The first row holds items 0 to 3 without placeholders, so with three items
                    // each one takes a third of the width.
                    for (index in 0 until 4) {
                        val menuItem = items.getOrNull(index)
                        if (menuItem != null) {
                            val view = createMenuItemView(menuItem, home, itemStyle)
                            val lparam = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1.0f
                            )
                            menuRowContainer.addView(view, lparam)
                        }
                    }
                }
            }
            // A second row appears only when there are more than four items, after a 16 dp spacer;
            // any item past index 7 is never shown.
            if (items.size > 4) {
                val v = View(this.context)
                v.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(16f).toInt()
                )
                container.addView(v)

                LinearLayout(this.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }.let { menuRowContainer ->
                    container.addView(menuRowContainer)
                    for (index in 4 until 8) {
                        val menuItem = items.getOrNull(index)
                        if (menuItem != null) {
                            val view = createMenuItemView(menuItem, home, itemStyle)
                            val lparam = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1.0f
                            )
                            menuRowContainer.addView(view, lparam)
                        } else {
                            // Empty slots get weighted placeholders, so with six items the two
                            // real ones keep a quarter width instead of stretching to half.
                            val placeholder = View(this.context)
                            val lparam = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1.0f
                            )
                            placeholder.layoutParams = lparam
                            menuRowContainer.addView(placeholder)
                        }
                    }
                }
            }
        }
        // Registered again on every bind, so the menu view can call onHomeMenuItemClick below.
        menuView?.setHomeMenuViewListener(this@HomeHeaderView)
        menuView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

        val bottomSeparator = findViewById<View>(R.id.home_header_bottom_separator)
        // Visibility is set both ways on each bind, so a later bind with items shows a menu that
        // an earlier empty bind hid.
        if (items.isEmpty()) {
            menuView?.makeGone()
            bottomSeparator?.makeGone()
        } else {
            menuView?.makeVisible()
            bottomSeparator?.makeVisible()
        }
    }

    /**
     * Returning false when no listener is set tells the Toolbar the click was not handled.
     */
    final override fun onMenuItemClick(item: MenuItem): Boolean = listener?.onMenuItemClick(item) ?: false

    /**
     * Subclasses swap the layout here; any replacement must contain the toolbar, image container
     * and background image ids, or construction fails.
     */
    open fun getLayoutId(): Int = R.layout.home_simple_header

    /**
     * Silently dropped while no listener is bound.
     */
    final override fun onHomeMenuItemClick(view: View, item: HomeMenuItem) {
        listener?.onHomeMenuItemClick(view, item)
    }

    fun resolveBgType(size: Size): HomeLayoutType? {
        val context = context
        val normalBgImage = getNamedImage(context, "home_header_bg")
        val wideBgImage = getNamedImage(context, "home_header_bg_wide")

        // When both artworks are accepted, the choice depends on how tall the normal image would
        // be when scaled to the screen width.
        if (q0_2.n(normalBgImage.size()) && q0_2.n(wideBgImage.size())) {
            val height = normalBgImage.size().height
            // Height of the normal image scaled to the screen width, relative to the screen height
            if ((size.width * height / normalBgImage.size().width).toFloat() / size.height < 0.6) {
                // Integer math: a 1080x2340 screen with 750x400 art gives 1080*400/750 = 576, and
                // 576/2340 ≈ 0.25 < 0.6, so Normal; a 2048x1536 screen gives 1092/1536 ≈ 0.71, so
                // Wide.
                return HomeLayoutType.NormalLayout
            } else {
                return HomeLayoutType.WideLayout
            }
        } else if (q0_2.n(normalBgImage.size())) {
            return HomeLayoutType.NormalLayout
        } else if (q0_2.n(wideBgImage.size())) {
            return HomeLayoutType.WideLayout
        }
        // Null when neither artwork passes; bindMenus then uses the normal image for the banner
        // and shows no logo.
        return null
    }
}
