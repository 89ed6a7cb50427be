package com.solbevia.fespli.view.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.home.EdgeSpacingItemDecoration
import app.ui3.dpToPx
import app.ui3.getAppState
import app.ui3.getScreenWidthDp
import com.solbevia.fespli.model.SpotGroup
import spotcategory.BannerSizer
import spotcategory.ChoicesDialogViewHolder

class FeaturedSpotCategoryMenu @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  private val verticalSpacing = 16f
  private val horizontalSpacing = 8f
  private val itemPadding = 10f

  private var spacingDecoration: EdgeSpacingItemDecoration? = null

  init {
    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    setHasFixedSize(true)
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    context.getAppState()?.let { store -> setBackgroundColor((store.state as AppState).colors.colorFor(context, "secondaryGroupedBackground")) }
    isNestedScrollingEnabled = false
  }

  fun update(groups: List<SpotGroup>, listener: BannerSizer) {
    // number of items that fit on screen without scrolling
    val maxVisibleItems = (context.getScreenWidthDp() - 32) / 88
    val scrollable = groups.size > maxVisibleItems

    // Removed before adding so repeated updates never stack edge spacing.
    spacingDecoration?.let { removeItemDecoration(it) }
    if (scrollable) {
      spacingDecoration = EdgeSpacingItemDecoration(
        horizontalSpacing.dpToPx(context).toInt(),
        verticalSpacing.dpToPx(context).toInt(),
        0
      ).also { addItemDecoration(it) }
    }

    // Replaced on each update so the scroll check captures the current groups. At exactly
    // maxVisibleItems it still scrolls, though no spacing is added.
    layoutManager = object: LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
      override fun canScrollHorizontally(): Boolean = groups.size >= maxVisibleItems
    }

    // item width
    val itemWidth = if (scrollable) {
      80.0f.dpToPx(context).toInt()
    } else {
      // Non-scrolling items share the full screen width in pixels; max(1, …) avoids dividing by
      // zero for an empty list.
      context.resources.displayMetrics.widthPixels / Math.max(1, groups.size)
    }

    adapter = ChoicesDialogViewHolder(groups, listener, itemWidth, itemPadding.dpToPx(context).toInt())
  }

  var lastTouchX: Float = 0.0f
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // Read from a copy that is recycled at once; only the x value is kept.
        lastTouchX = MotionEvent.obtain(event).let { event ->
          val x = event.x
          event.recycle()
          x
        }
      }
      MotionEvent.ACTION_MOVE -> {
        // Any horizontal movement takes the gesture from the children, so the row scrolls rather
        // than an item handling it.
        if (Math.abs(event.x - lastTouchX) > 0) {
          return true
        }
      }
    }
    return super.onInterceptTouchEvent(event)
  }
}
