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
import com.galritro.app.R
import home.ButtonGroupItem
import app.home.ButtonGroupListener
import ui.dpToPixels
import ui.dpToPx
import ui.getAppState
import ui.getColorByName
import ui.makeInvisible
import ui.makeVisible
import ui.mapButtonTintSelectedColor
import ui.setImageOrDefault
import util.indexOfFirstOrNull

/**
 * Vertical card of buttons separated by 1dp dividers, with a small dot beside the selected item.
 */
class ButtonGroup
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs, 0),
  View.OnClickListener {
  var listener: ButtonGroupListener? = null
  var name: String? = null
  val itemWidth = 44f
  val itemHeight = 44f
  val selectedDotDiameter = 4f
  var container = LinearLayout(context)
  var selectedDot: ImageView = ImageView(context)

  init {
    container.orientation = LinearLayout.VERTICAL
    addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))

    cardElevation = dpToPixels(8.0f)
    radius = dpToPixels(8.0f)
    val color = getColorByName(context, "mapButtonBackground")
    setCardBackgroundColor(color ?: ContextCompat.getColor(context, R.color.mapButtonBackground))
  }

  override fun onClick(v: View?) {
    // Each button's tag is its index in the items list; views without an Int tag are ignored.
    val tag = (v?.tag as? Int) ?: return
    listener?.onButtonChecked(this, tag)
  }

  @SuppressLint("InflateParams")
  fun setItems(items: List<ButtonGroupItem>) {
    // Without app state the group is left unchanged.
    getAppState(context) ?: return
    // The dot is added to the card itself, not the container, so it must be removed separately
    // before rebuilding.
    removeView(selectedDot)
    container.removeAllViews()
    items.forEachIndexed { index, item ->
      val button =
        LayoutInflater.from(context).inflate(R.layout.button_group_item, null)
          .apply {
            tag = index
            setOnClickListener(this@ButtonGroup)
          }
      val textView = button.findViewById<TextView>(R.id.button_group_item_text)
      val imageView = button.findViewById<ImageView>(R.id.button_group_item_image)
      val titleImage = item.image
      // Items with an image are tinted with this color; text items set their text color from the
      // same rule below.
      val selectedColor = if (item.selected) {
        Colors.mapButtonTintSelectedColor(context)
      } else {
        getColorByName(context, "mapButtonTint") ?: ContextCompat.getColor(context, R.color.mapButtonTint)
      }
      if (titleImage != null) {
        imageView.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
        textView.makeInvisible()
        imageView.makeVisible()
        imageView.setImageOrDefault(titleImage)
        imageView.background = null
      } else {
        if (item.selected) {
          textView.setTextColor(Colors.mapButtonTintSelectedColor(context))
        } else {
          textView.setTextColor(
            getColorByName(context, "mapButtonTint") ?: ContextCompat.getColor(
              context,
              R.color.mapButtonTint
            )
          )
        }
        textView.makeVisible()
        imageView.makeInvisible()
        textView.text = item.title
      }
      container.addView(
        button,
        FrameLayout.LayoutParams(itemWidth.dpToPx(context).toInt(), itemHeight.dpToPx(context).toInt())
      )
      // Compares by equality, so an item equal to the last one also gets no divider after it.
      if (items.last() != item) {
        // show divider
        val divider = View(context)
        divider.setBackgroundColor(
          getColorByName(context, "mapButtonDivider") ?: ContextCompat.getColor(
            context,
            R.color.mapButtonDivider
          )
        )
        container.addView(
          divider, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            1.0f.dpToPx(context).toInt()
          )
        )
      }
    }
    // draw dot next to the selected item, if any
    items.indexOfFirstOrNull { it.selected }?.let {
      selectedDot.setColorFilter(Colors.mapButtonTintSelectedColor(context), PorterDuff.Mode.SRC_IN)
      selectedDot.setImageDrawable(context.getDrawable(R.drawable.page_control_selected))
      val params = FrameLayout.LayoutParams(
        selectedDotDiameter.dpToPx(context).toInt(),
        selectedDotDiameter.dpToPx(context).toInt()
      )
      // Centers the dot on the item vertically. Example: index 2 gives (2.5 * 44 - 2) = 108dp.
      // Divider heights are not counted, so the dot drifts by 1dp per preceding divider.
      params.topMargin =
        ((it + 0.5f) * itemHeight - (selectedDotDiameter / 2)).dpToPx(context).toInt()
      params.marginStart = 3.0f.dpToPx(context).toInt()
      addView(selectedDot, params)
    }
  }
}
