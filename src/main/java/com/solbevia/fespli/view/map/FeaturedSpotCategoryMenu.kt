/*
 * Shows spot groups as a horizontal, non-nested-scrolling row. `update` picks one of two modes
 * from the screen width. If all groups fit, each item gets an equal share of the screen width and
 * no spacing decoration. Otherwise items are a fixed 80dp wide with spacing between them. Each
 * call replaces the decoration, layout manager and adapter. Touch interception takes over any
 * horizontal move, so swipes scroll the row rather than reaching the items.
 */
package com.solbevia.fespli.view.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidthInDP
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration

class FeaturedSpotCategoryMenu @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  /**
   * These spacing values are in dp and are converted to pixels when the decoration and adapter are
   * built.
   */
  private val verticalSpacing = 16f
  private val horizontalSpacing = 8f
  private val itemPadding = 10f

  private var spacingDecoration: HorizontalSpaceItemDecoration? = null

  init {
    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    setHasFixedSize(true)
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    // The background colour is applied only when a store can be reached from the context;
    // otherwise no colour is set here.
    context.store?.let { store -> setBackgroundColor(store.state.colors.getColor(context, "secondaryGroupedBackground")) }
    isNestedScrollingEnabled = false
  }

  fun update(groups: List<SpotGroup>, listener: FeaturedSpotGroupMenuListener) {
    // number of items that fit on screen without scrolling
    val maxVisibleItems = (context.screenWidthInDP() - 32) / 88
    val scrollable = groups.size > maxVisibleItems

    // The old decoration is removed first so repeated updates do not stack spacing.
    spacingDecoration?.let { removeItemDecoration(it) }
    if (scrollable) {
      spacingDecoration = HorizontalSpaceItemDecoration(
        context.dpToPx(horizontalSpacing).toInt(),
        context.dpToPx(verticalSpacing).toInt()
      ).also { addItemDecoration(it) }
    }

    // A fresh layout manager on each update; horizontal scrolling is allowed once the group count
    // reaches maxVisibleItems.
    layoutManager = object: LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
      override fun canScrollHorizontally(): Boolean = groups.size >= maxVisibleItems
    }

    // item width
    val itemWidth = if (scrollable) {
      context.dpToPx(80.0f).toInt()
    } else {
      // The full screen width is split evenly in pixels, e.g. 1080px across 3 groups gives 360px
      // each; max(1, …) keeps an empty list from dividing by zero.
      context.resources.displayMetrics.widthPixels / Math.max(1, groups.size)
    }

    // Item padding of 10dp is converted to pixels and handed to the adapter together with the
    // chosen width.
    adapter = FeaturedSpotGroupAdapter(groups, listener, itemWidth, context.dpToPx(itemPadding).toInt())
  }

  /**
   * X position of the last ACTION_DOWN, compared against on each move.
   */
  var lastTouchX: Float = 0.0f
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // Reads x from a copy of the event and recycles only that copy, leaving the original event
        // untouched.
        lastTouchX = MotionEvent.obtain(event).let { event ->
          val x = event.x
          event.recycle()
          x
        }
      }
      MotionEvent.ACTION_MOVE -> {
        // Any horizontal change at all, even sub-pixel, makes the row take the gesture from its
        // children.
        if (Math.abs(event.x - lastTouchX) > 0) {
          return true
        }
      }
    }
    return super.onInterceptTouchEvent(event)
  }
}
