/*
 * A tappable vertical menu cell for a spot group. It inflates a data-bound layout and gives the
 * binding the colors, drawables and strings from the app store state. It keeps direct references
 * to the background, icon and text views, so update can restyle them without going through the
 * binding. Callers create it once and call update each time it shows a different group.
 */
package com.solbevia.fespli.view.map

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.MapFeaturedSpotCategoryMenuItemBinding
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.model.SpotGroup

class FeaturedSpotCategoryMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val bgView: ImageView
    private val iconImageView: ImageView
    private val textView: TextView

    init {
        val binding: MapFeaturedSpotCategoryMenuItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.map_featured_spot_category_menu_item,
                this,
                true
            )
        // Each value is reached through safe calls, so when getStore() or its state is null the
        // binding receives null for it.
        binding.colors = context.getStore()?.state?.colors
        binding.drawables = context.getStore()?.state?.drawables
        binding.strings = context.getStore()?.state?.strings

        bgView = findViewById(R.id.featured_spot_category_menu_item_bg)
        iconImageView =
            findViewById(R.id.featured_spot_category_menu_item_icon)
        textView = findViewById(R.id.featured_spot_category_menu_item_text)

        isClickable = true
        isFocusable = true

        // ハイライトを変更
        val outValue = TypedValue()
        // Resolving with resolveRefs set to true gives the theme's resourceId for the
        // touch-feedback background, which setBackgroundResource then applies.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }


    fun update(group: SpotGroup) {
        ColorBindingAdapter.setTint(bgView, group.color(context))
        ImageBindingAdapter.setImage(iconImageView, group.image(context))
        textView.text = group.title(context)
    }

}
