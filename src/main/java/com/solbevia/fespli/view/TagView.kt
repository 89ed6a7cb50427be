/*
 * Renders a rounded colored label with an optional icon and a title, filled from a Badge, a Tag or
 * an order status. Every bind path first calls the image-based update, which sets the icon, its
 * tint, the text, the text color and the background, and decides whether the spacer between icon
 * and title shows. It then calls one of four size methods, which rewrite text size, icon height,
 * content height and margins, and corner radius. The size methods write only the properties they
 * name, so values left by an earlier size call, such as the 2dp side margins of the smaller sizes,
 * remain when a later call leaves them alone.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getTagColorsByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.secondaryBackground
import com.solbevia.fespli.extension.setImageOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.spToPx
import com.solbevia.fespli.model.Badge
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.theme.TagColors

class TagView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RoundFrameLayout(context, attrs, defStyleAttr) {

    private val content: LinearLayout
    private val icon: ImageView
    private val title: AppCompatTextView
    private val spacer: View

    init {
        // Inflates with attachToRoot true, so the tag layout becomes this view's child and the
        // findViewById calls below can resolve its views.
        LayoutInflater.from(context).inflate(R.layout.tag, this, true)
        content = findViewById(R.id.tag_content)
        icon = findViewById(R.id.tag_icon)
        title = findViewById(R.id.tag_title)
        spacer = findViewById(R.id.tag_spacer)
        // All four corners start rounded at 4dp, the same radius applyMediumLayout sets.
        roundCorners = arrayOf(RectCorner.TOP_LEFT, RectCorner.TOP_RIGHT, RectCorner.BOTTOM_LEFT, RectCorner.BOTTOM_RIGHT)
        cornerRadius = context.dpToPx(4f)
    }

    // Binds a badge using the medium tag size.
    fun bind(badge: Badge, context: Context) {
        val tagSize = TagSize.MEDIUM
        val backgroundColor = Colors.secondaryBackground(context)
        // A badge has no icon, so update skips tinting, and the badge's own title color is drawn
        // on the themed secondary background.
        val textColor = badge.titleColor
        update(null, badge.title, textColor, backgroundColor)
        // Same size dispatch as bindTag; with tagSize fixed to MEDIUM, only applyMediumLayout runs
        // here.
        when {
            tagSize == TagSize.XS -> applyXsLayout()
            tagSize == TagSize.SMALL -> forTimetable()
            tagSize == TagSize.MEDIUM -> applyMediumLayout()
            tagSize == TagSize.LARGE -> forArtistDetail()
        }
    }

    /**
     * Full-title, medium-size binding; bindAsShort differs only in asking for the short title.
     */
    fun bind(tag: Tag, context: Context) = bindTag(tag, context, false, TagSize.MEDIUM)

    fun bindAsShort(tag: Tag, context: Context) = bindTag(tag, context, true, TagSize.MEDIUM)

    fun bindTag(tag: Tag, context: Context, useShortTitle: Boolean, tagSize: TagSize) {
        // Falls back to TagColors.default when the tag has no color name.
        val colors = tag.colorName?.let { context.getTagColorsByName(it) } ?: TagColors.default
        // Null when the tag has no icon name; update then skips tinting.
        val icon = tag.iconName?.let { context.getImageByName("tag_icon_" + it) }
        if (useShortTitle) {
            // Looks up a string resource whose name is built from the tag key; a missing or blank
            // result falls back to displayTitle.
            val shortTitle = context.getStringByName("tag_short_title_" + tag.key)
            val title = if (shortTitle == null || shortTitle.isBlank()) tag.displayTitle(context) else shortTitle
            update(icon, title, colors.title, colors.background)
        } else {
            update(icon, tag.displayTitle(context), colors.title, colors.background)
        }
        when {
            tagSize == TagSize.XS -> applyXsLayout()
            tagSize == TagSize.SMALL -> forTimetable()
            tagSize == TagSize.MEDIUM -> applyMediumLayout()
            tagSize == TagSize.LARGE -> forArtistDetail()
        }
    }

    fun update(image: Image?, title: String, titleColor: Int, backgroundColor: Int) {
        // The tint uses the title color, so icon and text match.
        image?.let {
            ColorBindingAdapter.setTint(icon, titleColor)
        }
        icon.setImageOrNull(image)

        this.title.text = title
        this.title.setTextColor(titleColor)

        // Each call replaces the background with a new flat ColorDrawable.
        this.background = ColorDrawable(backgroundColor)

        // Runs after setImageOrNull, so it reads the icon's visibility as that call left it; the
        // spacer shows only when both icon and title are visible.
        if (this.title.visibility != View.VISIBLE || this.icon.visibility != View.VISIBLE) {
            spacer.gone()
        } else {
            spacer.show()
        }
    }

    // Shows an order's status, preceded by its duration when one is given.
    // Status first, so a positional update(null, title, ...) still means the image overload.
    fun update(status: String, statusTextColor: Int, statusBackgroundColor: Int, duration: String?) {
        // Nulls are dropped before joining: duration "5 min" and status "Ready" give "5 min
        // Ready", and a null duration gives just "Ready".
        update(null, listOfNotNull(duration, status).joinToString(" "), statusTextColor, statusBackgroundColor)
    }

    // Order status tags take the small size the order lists use.
    fun forOrder() = forTimetable()

    fun applyXsLayout() {
        // textSize is in sp; 5sp text with a 6sp icon is the smallest of the four sizes.
        title.textSize = 5f

        val params = icon.layoutParams
        params.height = context.spToPx(6f).toInt()
        icon.layoutParams = params

        cornerRadius = context.dpToPx(2f)
        // The cast requires content's layout params to be FrameLayout.LayoutParams, otherwise it
        // throws ClassCastException.
        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        contentParams.topMargin = dpToPx(0f).toInt()
        contentParams.bottomMargin = dpToPx(0f).toInt()
        contentParams.marginStart = dpToPx(2f).toInt()
        contentParams.marginEnd = dpToPx(2f).toInt()
        // Height is the text size plus 2dp, each term truncated separately: at density 2 and font
        // scale 1, 10px + 4px gives 14px.
        contentParams.height = context.spToPx(5f).toInt() + dpToPx(2f).toInt()
        // Reassigning the params makes the view request a new layout; changing them in place alone
        // would not.
        content.layoutParams = contentParams

        invalidate()
    }

    fun forTimetable() {
        // Same steps as applyXsLayout with 8sp text, a 9sp icon and an 8sp + 2dp content height.
        title.textSize = 8f

        val params = icon.layoutParams
        params.height = context.spToPx(9f).toInt()
        icon.layoutParams = params

        cornerRadius = context.dpToPx(2f)
        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        contentParams.topMargin = 0
        contentParams.bottomMargin = 0
        contentParams.marginStart = dpToPx(2f).toInt()
        contentParams.marginEnd = dpToPx(2f).toInt()
        contentParams.height = context.spToPx(8f).toInt() + dpToPx(2f).toInt()
        content.layoutParams = contentParams

        invalidate()
    }

    fun applyMediumLayout() {
        title.textSize = 9f

        val params = icon.layoutParams
        params.height = context.spToPx(11f).toInt()
        icon.layoutParams = params

        // Medium leaves marginStart and marginEnd untouched, so side margins set by an earlier XS
        // or SMALL call remain.
        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        contentParams.topMargin = 0
        contentParams.bottomMargin = 0
        // At density 2 and font scale 1 this gives 20px + 8px, a 28px content height.
        contentParams.height = context.spToPx(10f).toInt() + dpToPx(4f).toInt()
        content.layoutParams = contentParams
        cornerRadius = context.dpToPx(4f)

        invalidate()
    }

    /**
     * Largest size: 12sp text, a 13sp icon and a 12sp + 4dp content height, with the same margin
     * and corner handling as applyMediumLayout.
     */
    fun forArtistDetail() {
        title.textSize = 12f

        val params = icon.layoutParams
        params.height = context.spToPx(13f).toInt()
        icon.layoutParams = params

        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        contentParams.topMargin = 0
        contentParams.bottomMargin = 0
        contentParams.height = context.spToPx(12f).toInt() + dpToPx(4f).toInt()
        content.layoutParams = contentParams
        cornerRadius = context.dpToPx(4f)

        invalidate()
    }
}
