/*
 * A card holding a vertical column of fixed 44dp buttons, built from ButtonGroupItem entries, with
 * 1dp dividers between them and a small dot beside the selected entry. setItems rebuilds the
 * column from scratch each time and tags every button with its list index. onClick reads that tag
 * back and passes the index to the listener. Colors come from a lookup by name, with the app's
 * color resources used when that lookup returns null.
 */
package com.solbevia.fespli.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.mapButtonTintSelected
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store

class ButtonGroup
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs, 0),
  View.OnClickListener {
  var listener: ButtonGroupListener? = null
  var name: String? = null
  val itemWidth = 44f
  val itemHeight = 44f
  val selectedDotDiameter = 4f
  // Created once and reused, so setItems clears them rather than replacing them.
  var container = LinearLayout(context)
  var selectedDot: ImageView = ImageView(context)

  init {
    container.orientation = LinearLayout.VERTICAL
    addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))

    cardElevation = context.dpToPx(8.0f)
    radius = context.dpToPx(8.0f)
    val color = context.getColorByName("mapButtonBackground")
    setCardBackgroundColor(color ?: ContextCompat.getColor(context, R.color.mapButtonBackground))
  }

  // Only views carrying an Int tag are reported, and that tag is the item's position given to
  // setItems.
  override fun onClick(v: View?) {
    val tag = (v?.tag as? Int) ?: return
    listener?.onButtonGroupItemSelect(this, tag)
  }

  @SuppressLint("InflateParams")
  fun setItems(items: List<ButtonGroupItem>) {
    // While context.store is null the call does nothing, and the previous items stay on screen.
    context.store ?: return
    // The dot is a direct child of the card rather than of container, so it has to be removed
    // separately before it may be added again below.
    removeView(selectedDot)
    container.removeAllViews()
    items.forEachIndexed { index, item ->
      val button =
        LayoutInflater.from(context).inflate(R.layout.button_group_item, null)
          .apply {
            tag = index
            setOnClickListener(this@ButtonGroup)
          }
      val textView: TextView = button.findViewById(R.id.button_group_item_text)
      val imageView: ImageView = button.findViewById(R.id.button_group_item_image)
      val titleImage = item.image
      // This color is used only when the item has an image, and text items pick the same two
      // colors below.
      val selectedColor = if (item.selected) {
        Colors.mapButtonTintSelected(context)
      } else {
        context.getColorByName("mapButtonTint") ?: ContextCompat.getColor(context, R.color.mapButtonTint)
      }
      if (titleImage != null) {
        imageView.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
        textView.hide()
        imageView.show()
        imageView.setImage(titleImage)
        imageView.background = null
      } else {
        if (item.selected) {
          textView.setTextColor(Colors.mapButtonTintSelected(context))
        } else {
          textView.setTextColor(
            context.getColorByName("mapButtonTint") ?: ContextCompat.getColor(
              context,
              R.color.mapButtonTint
            )
          )
        }
        textView.show()
        imageView.hide()
        textView.text = item.title
      }
      container.addView(
        button,
        FrameLayout.LayoutParams(context.dpToPx(itemWidth).toInt(), context.dpToPx(itemHeight).toInt())
      )
      // The check compares with equals, so n distinct items get n - 1 dividers, and any item equal
      // to the last one also gets no divider.
      if (items.last() != item) {
        // show divider
        val divider = View(context)
        divider.setBackgroundColor(
          context.getColorByName("mapButtonDivider") ?: ContextCompat.getColor(
            context,
            R.color.mapButtonDivider
          )
        )
        container.addView(
          divider, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            context.dpToPx(1.0f).toInt()
          )
        )
      }
    }
    // draw dot next to the selected item, if any
    items.findIndex { it.selected }?.let {
      selectedDot.setColorFilter(Colors.mapButtonTintSelected(context), PorterDuff.Mode.SRC_IN)
      selectedDot.setImageDrawable(context.getDrawable(R.drawable.page_control_selected))
      val params = FrameLayout.LayoutParams(
        context.dpToPx(selectedDotDiameter).toInt(),
        context.dpToPx(selectedDotDiameter).toInt()
      )
      // The margin centres the dot on the selected row; for index 1 it is (1.5 × 44) - 2 = 64dp
      // from the top.
      params.topMargin =
        context.dpToPx((it + 0.5f) * itemHeight - (selectedDotDiameter / 2)).toInt()
      // A 3dp start margin keeps the dot just inside the card's leading edge.
      params.marginStart = context.dpToPx(3.0f).toInt()
      addView(selectedDot, params)
    }
  }
}
