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

import app.binding.Badge
import app.home.CornerPosition
import app.ui3.bindImageWithDefaults
import app.ui3.dp
import app.ui3.dpToPx
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.getTagColors
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.pxToDp
import app.ui3.secondaryBackgroundColor
import app.ui3.spToPx
import app.ui3.tintImage

import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Tag
import com.galritro.app.R

import palette.TagColors

import text.bindText

class TagView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RoundFrameLayout(context, attrs, defStyleAttr) {

    private val content: LinearLayout
    private val icon: ImageView
    private val title: AppCompatTextView
    private val spacer: View

    init {
        LayoutInflater.from(context).inflate(R.layout.tag, this, true)
        content = findViewById(R.id.tag_content)
        icon = findViewById(R.id.tag_icon)
        title = findViewById(R.id.tag_title)
        spacer = findViewById(R.id.tag_spacer)
        // All four corners are rounded, and the 4dp radius set next matches what the medium and
        // large layouts restore.
        setRoundCorners(CornerPosition.TOP_LEFT, CornerPosition.TOP_RIGHT, CornerPosition.BOTTOM_LEFT, CornerPosition.BOTTOM_RIGHT)
        cornerRadius = dpToPx(4f, context)
    }

    companion object {
        // Binds a badge using the medium tag size.
        @JvmStatic
        fun bind(view: TagView, badge: Badge, context: Context) {
            // The size is fixed here, so only the medium branch below ever runs for badges.
            val tagSize = TagSize.MEDIUM
            val backgroundColor = Colors.secondaryBackgroundColor(context)
            val textColor = badge.titleColor
            // Badges take no icon and use the theme's secondary background rather than tag colors.
            view.applyContent(null, badge.title, textColor, backgroundColor)
            when {
                tagSize == TagSize.XS -> view.applyXsLayout()
                tagSize == TagSize.SMALL -> view.applySmallLayout()
                tagSize == TagSize.MEDIUM -> view.applyMediumLayout()
                tagSize == TagSize.LARGE -> view.applyLargeLayout()
            }
        }
    }

    fun bindTag(tag: Tag, context: Context, useShortTitle: Boolean, tagSize: TagSize) {
        // Falls back to the default palette when the tag has no color name or the lookup yields
        // nothing.
        val colors = tag.colorName?.let { context.getTagColors(it) } ?: TagColors.DEFAULT
        // Null when the tag has no icon name; applyContent then skips tinting.
        val icon = tag.iconName?.let { context.getNamedImage("tag_icon_" + it).toImage(context) }
        if (useShortTitle) {
            // The short title resource is looked up by tag key; a missing or blank value falls
            // back to the full display title.
            val shortTitle = context.getStringResource("tag_short_title_" + tag.key)
            val title = if (shortTitle == null || shortTitle.isBlank()) tag.displayTitle(context) else shortTitle
            applyContent(icon, title, colors.textColor, colors.backgroundColor)
        } else {
            applyContent(icon, tag.displayTitle(context), colors.textColor, colors.backgroundColor)
        }
        when {
            tagSize == TagSize.XS -> applyXsLayout()
            tagSize == TagSize.SMALL -> applySmallLayout()
            tagSize == TagSize.MEDIUM -> applyMediumLayout()
            tagSize == TagSize.LARGE -> applyLargeLayout()
        }
    }

    fun applyContent(image: Image?, title: String, titleColor: Int, backgroundColor: Int) {
        // Tinting happens only when there is an image, and it uses the title color so the icon and
        // text match.
        image?.let {
            icon.tintImage(titleColor, it)
        }
        icon.bindImageWithDefaults(image)

        this.title.bindText(title)
        this.title.setTextColor(titleColor)

        this.background = ColorDrawable(backgroundColor)

        // The spacer shows only when both title and icon are visible. This check runs after
        // binding because binding may change their visibility.
        if (this.title.visibility != View.VISIBLE || this.icon.visibility != View.VISIBLE) {
            spacer.makeGone()
        } else {
            spacer.makeVisible()
        }
    }

    fun applyXsLayout() {
        // The text size is in sp, and the icon height below is derived from a slightly larger sp
        // value so the icon lines up with the text.
        title.textSize = 5f

        val params = icon.layoutParams
        params.height = spToPx(6f, context).toInt()
        icon.layoutParams = params

        cornerRadius = dpToPx(2f, context)
        // The cast requires the content view's parent to be a FrameLayout, as set by the inflated
        // tag layout.
        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        contentParams.topMargin = dp(0f).toInt()
        contentParams.bottomMargin = dp(0f).toInt()
        contentParams.marginStart = dp(2f).toInt()
        contentParams.marginEnd = dp(2f).toInt()
        // The content height is derived from the text size value, with 2dp of extra room.
        contentParams.height = pxToDp(5f).toInt() + dp(2f).toInt()
        content.layoutParams = contentParams

        // Redraws so the changed corner radius is applied.
        invalidate()
    }

    fun applySmallLayout() {
        title.textSize = 8f

        val params = icon.layoutParams
        params.height = spToPx(9f, context).toInt()
        icon.layoutParams = params

        cornerRadius = dpToPx(2f, context)
        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        contentParams.topMargin = 0
        contentParams.bottomMargin = 0
        contentParams.marginStart = dp(2f).toInt()
        contentParams.marginEnd = dp(2f).toInt()
        contentParams.height = pxToDp(8f).toInt() + dp(2f).toInt()
        content.layoutParams = contentParams

        invalidate()
    }

    fun applyMediumLayout() {
        title.textSize = 9f

        val params = icon.layoutParams
        params.height = spToPx(11f, context).toInt()
        icon.layoutParams = params

        // Medium and large leave the start and end margins untouched, so margins set by an earlier
        // small or XS call remain.
        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        contentParams.topMargin = 0
        contentParams.bottomMargin = 0
        contentParams.height = pxToDp(10f).toInt() + dp(4f).toInt()
        content.layoutParams = contentParams
        cornerRadius = dpToPx(4f, context)

        invalidate()
    }

    fun applyLargeLayout() {
        title.textSize = 12f

        val params = icon.layoutParams
        params.height = spToPx(13f, context).toInt()
        icon.layoutParams = params

        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        contentParams.topMargin = 0
        contentParams.bottomMargin = 0
        contentParams.height = pxToDp(12f).toInt() + dp(4f).toInt()
        content.layoutParams = contentParams
        cornerRadius = dpToPx(4f, context)

        invalidate()
    }
}
