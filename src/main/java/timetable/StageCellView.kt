/*
 * Renders one timetable item as a rounded title header with an image, with a nested StageCellView
 * for each child item and a badge column for each stage. bind must run first: bindBadges and
 * layoutChildren index childCells and badgeRows in the order of children() and stages(), so they
 * expect an item shaped like the one last bound. layoutChildren then sizes the tree top-down,
 * passing height left below each header to the children.
 */
package timetable

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import app.binding.Badge
import app.binding3.FrameRoundBindingBase
import com.solbevia.fespli.view.BadgeView
import app.home.CornerPosition
import ui.dpToPx
import ui.getAppState
import ui.parseUri
import ui.windowBackgroundColor
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.view.RoundFrameLayout
import com.squareup.picasso.Picasso
import com.galritro.app.R
import unnamed.TimetableItem2

/**
 * グリッド上の1単位（出演枠・イベント）を示す
 */
class StageCellView(context: Context) : FrameLayout(context, null as AttributeSet?, 0) {

  /**
   * One nested cell per child item of the last bind, in child order.
   */
  val childCells: ArrayList<StageCellView> = arrayListOf()
  /**
   * One badge column per stage of the last bound item, held in badgesContainer.
   */
  val badgeRows: ArrayList<LinearLayout> = arrayListOf()
  val titleContainer: RoundFrameLayout
  val titleView: AppCompatTextView
  val imageView: ImageView
  val badgesContainer: FrameLayout

  init {
    DataBindingUtil.inflate<FrameRoundBindingBase>(
      LayoutInflater.from(context),
      R.layout.timetable_stage_cell,
      this,
      true
    ).let {
      it.colors = context.getAppState()?.state?.colors
      it.executePendingBindings()
    }
    titleContainer = findViewById(R.id.timetable_stage_cell_title_container)
    titleView = findViewById(R.id.timetable_stage_cell_title)
    imageView = findViewById(R.id.timetable_stage_cell_image)
    badgesContainer = findViewById(R.id.timetable_stage_cell_badges)
  }

  fun bind(item: TimetableItem2, roundCorners: ArrayList<CornerPosition>) {
    // Removing the previous children first stops a rebound view from piling up nested cells.
    childCells.forEach(this::removeView)
    childCells.clear()

    val context = context
    val colorSpec = item.colorSpec(context)

    // 出演枠の角丸処理
    titleContainer.let {
      it.cornerRadius = dpToPx(6f)
      it.roundCorners = roundCorners.toTypedArray()
    }

    // 画像の読み込み
    item.image()?.url?.parseUri()?.let {
      // Reached only when the url parses as a uri, though Picasso is given the raw url string.
      Picasso.get().load(
        item.image()?.url
      ).into(imageView, CellImageCallback(this))
    }
    // タイトルの設定
    titleView.text = item.title()
    titleView.setTextColor(colorSpec.headerText)
    titleContainer.setBackgroundColor(colorSpec.headerBg)

    item.children().forEach {
      val cell = StageCellView(context)
      // Children get no rounded corners; binding recurses through the whole item tree.
      cell.bind(it, arrayListOf())
      this.addView(cell)
      childCells.add(cell)
    }

    badgeRows.forEach(badgesContainer::removeView)
    badgeRows.clear()

    // Columns are left empty here and filled by index in fillBadgeRow.
    item.stages().forEach {
      val cell = LinearLayout(context)
      cell.orientation = LinearLayout.VERTICAL
      cell.gravity = Gravity.CENTER

      badgesContainer.addView(cell)
      badgeRows.add(cell)
    }
  }

  fun bindBadges(
    item: TimetableItem2,
    badgeMap: HashMap<Int, List<Badge>>
  ) {
    val empty = listOf<Badge>()
    // A leaf fills only column 0; a group fills one column per stage, then pairs childCells[i]
    // with children()[i]. Stages absent from badgeMap get an empty list, which clears their
    // column.
    when (item) {
      is TimetableItem2.LeafItem -> {
        fillBadgeRow(0, badgeMap[item.stage.id] ?: empty)
      }
      is TimetableItem2.GroupItem -> {
        val stages = item.children()
        item.stages().forEachIndexed { index, it ->
          fillBadgeRow(index, badgeMap[it.id] ?: empty)
        }
        for (i in 0 until childCells.size) {
          childCells[i].bindBadges(stages[i], badgeMap)
        }
      }
    }
  }

  /**
   * Index must be below badgeRows.size; the column is emptied, then gets one 16dp-high badge per
   * entry.
   */
  fun fillBadgeRow(index: Int, badges: List<Badge>) {
    badgeRows[index].let { row ->
      row.removeAllViews()
      badges.forEach {
        val spec = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          dpToPx(16f).toInt()
        ).apply {
          marginStart = dpToPx(2f).toInt()
          marginEnd = dpToPx(2f).toInt()
          topMargin = dpToPx(1f).toInt()
          bottomMargin = dpToPx(1f).toInt()
        }

        BadgeView(context).apply {
          this.title = it.title
          this.titleColor = it.titleColor
          this.background = ColorDrawable(Colors.windowBackgroundColor(context))
          this.layoutParams = spec
          this.cardElevation = 8f
        }.let(row::addView)
      }
    }
  }

  fun layoutChildren(
    item: TimetableItem2,
    unitWidth: Float,
    availableHeight: Float,
    unitHeight: Float,
    margin: Float
  ) {
    val children = item.children()

    // 子要素で必要なheightを計算する
    val headerHeight = item.weight() * unitHeight

    // Example: weight 2, unitHeight 40 and availableHeight 300 give a header of 80, leaving 220
    // for every child.
    val childAvailableHeight = availableHeight - headerHeight

    var xPos = 0f
    // A leaf's title fills all available height; a group's title takes only the header and
    // children start below it.
    val yPos = if (childCells.isEmpty()) availableHeight else headerHeight
    for (i in 0 until childCells.size) {
      // xPos grows by the full width while each child is margin narrower, leaving a gap; with
      // unitWidth 100 and widths 1 and 2, children start at 0 and 100.
      val width = children[i].width() * unitWidth
      val height = childAvailableHeight.toInt()
      childCells[i].layoutParams = FrameLayout.LayoutParams(
        (width - margin).toInt(),
        height
      ).apply {
        leftMargin = xPos.toInt()
        topMargin = yPos.toInt()
      }
      childCells[i].layoutChildren(children[i], unitWidth, childAvailableHeight, unitHeight, margin)
      xPos += width
    }

    titleContainer.layoutParams = (titleContainer.layoutParams as FrameLayout.LayoutParams).apply {
      // Shortening by margin leaves a gap under the title.
      height = (yPos - margin).toInt()
    }

    (badgesContainer.layoutParams as FrameLayout.LayoutParams).apply {
      topMargin = yPos.toInt() + dpToPx(4f).toInt()
    }.let(badgesContainer::setLayoutParams)

    // Each column is one unit wide, offset by its stage index: index 2 with unitWidth 100 starts
    // at 200.
    for (i in 0 until item.stages().size) {
      FrameLayout.LayoutParams(
        unitWidth.toInt(),
        FrameLayout.LayoutParams.WRAP_CONTENT
      ).apply {
        this.marginStart = i * unitWidth.toInt()
      }.let(badgeRows[i]::setLayoutParams)
    }
  }
}
