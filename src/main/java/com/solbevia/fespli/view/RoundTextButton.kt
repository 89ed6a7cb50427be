package com.solbevia.fespli.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.databinding.RoundTextButtonBinding
import com.solbevia.fespli.extension.setTextOrNull

/**
 * A rounded button showing a title and, below or beside it, an optional detail text.
 */
class RoundTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RoundTextButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null colour leaves that part as the layout draws it; a null detail hides the detail text.
     */
    fun update(title: String?, titleColor: Int?, detail: String?, detailColor: Int?, backgroundColor: Int?) {
        binding.roundTextButtonTitle.text = title
        titleColor?.let { binding.roundTextButtonTitle.setTextColor(it) }
        binding.roundTextButtonDetail.setTextOrNull(detail)
        detailColor?.let { binding.roundTextButtonDetail.setTextColor(it) }
        backgroundColor?.let { ColorBindingAdapter.setBackgroundRoundRect(binding.roundTextButtonBackground, it) }
    }
}
