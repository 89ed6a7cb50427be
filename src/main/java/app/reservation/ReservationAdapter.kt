/*
 * Turns a flat list of reservation screen items into RecyclerView rows, with one view type per
 * item subclass. getItemViewType maps each item to a ViewType code, onCreateViewHolder maps that
 * code back and inflates the matching layout and holder, and onBindViewHolder fills that holder
 * from the item at the same position. Clicks are handled by the holder itself, with the bound
 * model stored as a tag on the clicked view. The listener passed in is handed to the clickable
 * holders. Colors come from the host interface's state when a host is found.
 */
package app.reservation

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.home.HtmlTextHost
import app.pass.PassBlockView
import app.ui.viewext.inflate
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setImageOrDefault
import app.util.ImageTintUtils
import com.galritro.app.R

class ReservationAdapter(items: ArrayList<ReservationInfoItems>,
                         val listener: ReservationEventListener,
                         val simpleHtmlable: HtmlTextHost) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val items: List<ReservationInfoItems> = items
  /**
   * Always 0; every PassCarouselViewHolder is created with this value.
   */
  val carouselPosition = 0

  /**
   * The code values are what RecyclerView sees as view types, so getItemViewType and
   * onCreateViewHolder must agree on them and each code has to stay unique.
   */
  enum class ViewType(val code: Int) {
    CATEGORY(0),
    RESERVATION(1),
    PASS(2),
    SPACE_PASS(3),
    TASK(4),
    INFO(5),
    SPACE(6);

    companion object
  }

  override fun getItemCount() = items.size

  /**
   * Being an expression with no else, this when must name every ReservationInfoItems subtype, so
   * adding a subtype means adding a ViewType here and a branch in onCreateViewHolder.
   */
  override fun getItemViewType(position: Int) = when (items[position]) {
    is ReservationInfoItems.CategoryItem -> ViewType.CATEGORY
    is ReservationInfoItems.ReservationRowItem -> ViewType.RESERVATION
    is ReservationInfoItems.PassCarouselItem -> ViewType.PASS
    is ReservationInfoItems.SpacePassItem -> ViewType.SPACE_PASS
    is ReservationInfoItems.TaskItem -> ViewType.TASK
    is ReservationInfoItems.InfoItem -> ViewType.INFO
    is ReservationInfoItems.SpaceItem -> ViewType.SPACE
  }.code

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    // The cast throws if a holder outside ReservationViewHolder2 arrives; onCreateViewHolder only
    // creates its subclasses.
    val holder = viewHolder as ReservationViewHolder2
    when (holder) {
      is ReservationViewHolder2.CategoryViewHolder -> {
        val item = items[position]
        // Each branch re-checks the item's class and returns without binding on a mismatch,
        // leaving the recycled holder with its old content.
        if (item !is ReservationInfoItems.CategoryItem) {
          return
        }
        val category = item.category
        // The first row gets no divider above it and every later category row shows one; both
        // cases are set because holders are reused.
        if (position == 0) {
          holder.dividerView.makeGone()
        } else {
          holder.dividerView.makeVisible()
        }
        holder.titleView.text = category.title
        app.binding.TextBinder.bindText(holder.subtitleView, category.subtitle)
      }
      is ReservationViewHolder2.ReservationCardViewHolder -> {
        val item = items[position]
        if (item !is ReservationInfoItems.ReservationRowItem) {
          return
        }
        val rootView = holder.rootView
        val context = rootView.context
        val reservation = item.reservation
        // The string key is built from the distribution method: if value() returned "x", the key
        // would be reservation_button_x.
        val title = reservation.getLocalizedMessage(context, "reservation_button_${reservation.distributionMethod.value()}")
        val titleView = holder.titleView
        app.binding.TextBinder.bindText(titleView, title)
        // The availability subtitle exists only while the reservation accepts requests; otherwise
        // null is bound and the view is hidden below.
        val subtitle = if (reservation.isAcceptingNow) {
          reservation.getLocalizedMessage(context, "reservation_disclosure_available")
        } else null
        val subtitleView = holder.subtitleView
        app.binding.TextBinder.bindText(subtitleView, subtitle)
        val enabled = reservation.isAcceptingNow
        val backgroundView = holder.backgroundView
        val background = holder.background
        val imageView = holder.imageView
        // Enabled rows use primary colors and accept taps, while disabled rows use muted colors,
        // drop the click listener and hide the subtitle. A missing named color falls back to 0.
        if (enabled) {
          backgroundView.setBackgroundColor(rootView.context.getColorByName("colorPrimary") ?: 0)
          titleView.setTextColor(rootView.context.getColorByName("textColorPrimary") ?: 0)
          subtitleView.setTextColor(rootView.context.getColorByName("textColorPrimary") ?: 0)
          ImageTintUtils.setTint(imageView, rootView.context.getColorByName("textColorPrimary")?.let { ColorStateList.valueOf(it) }
              ?: ColorStateList.valueOf(0))
          imageView.alpha = 1.0f
          background.setOnClickListener(holder)
          subtitleView.makeVisible()
        } else {
          backgroundView.setBackgroundColor(rootView.context.getColorByName("secondaryGroupedBackground") ?: 0)
          titleView.setTextColor(rootView.context.getColorByName("textColorQuarternary") ?: 0)
          subtitleView.setTextColor(rootView.context.getColorByName("textColorQuarternary") ?: 0)
          val color = rootView.context.getColorByName("textColorQuarternary") ?: 0
          ImageTintUtils.setTint(imageView, ColorStateList.valueOf(color))
          // Icon opacity follows the muted color's alpha channel, e.g. an alpha of 153 gives 153 /
          // 255 = 0.6.
          imageView.alpha = Color.alpha(color).toFloat() / 255.0f
          background.setOnClickListener(null)
          subtitleView.makeGone()
        }
        // The tag is set in both states, so a reused view always carries the reservation for its
        // current position.
        background.setTag(reservation)
      }
      is ReservationViewHolder2.PassCarouselViewHolder -> {
        val item = items[position]
        if (item !is ReservationInfoItems.PassCarouselItem) {
          return
        }
        val recyclerView = holder.recyclerView
        recyclerView.setHasFixedSize(false)
        recyclerView.setLayoutManager(holder.layoutManager)
        // Each bind builds a new CarouselAdapter from this item, replacing whatever the recycled
        // carousel showed before.
        recyclerView.setAdapter(CarouselAdapter(item, holder.listener))
      }
      is ReservationViewHolder2.SpacePassViewHolder -> {
        val item = items[position]
        if (item !is ReservationInfoItems.SpacePassItem) {
          return
        }
        val context = holder.rootView.context
        val bundle = item.bundle
        // With no passes there is nothing to show, so the row is left unbound.
        val firstPass = bundle.passes.firstOrNull() ?: return
        val references = bundle.passes.mapNotNull {
          val reference = it.referenceNumber
          if (reference != null) {
            val components = reference.split("#")
            if (components.size == 2) {
              Pair(components[0], components[1])
            } else {
              null
            }
          } else {
            null
          }
        }
        // The whole bundle, not a single pass, is tagged on the clickable background; the title,
        // area and icon below come from the first pass only.
        with(holder.background) {
          setTag(bundle)
          setOnClickListener(holder)
        }

        app.binding.TextBinder.bindText(holder.titleView, context.getStringResource("pass_space_title"))
        app.binding.TextBinder.bindText(holder.subtitleView, context.getStringResource("pass_space_subtitle"))
        app.binding.TextBinder.bindText(holder.areaNameView, firstPass.title)
        app.binding.TextBinder.bindText(holder.areaLabelView, context.getStringResource("pass_space_area"))
        val icon = firstPass.icon
        // The icon name becomes a named image key, e.g. icon x looks up map_icon_x; with no icon,
        // or no image found, the icon view is hidden.
        val image = if (icon != null) {
          context.getNamedImage("map_icon_$icon")
        } else {
          null
        }
        val iconView = holder.iconView
        if (image != null) {
          iconView.makeVisible()
          iconView.setImageOrDefault(image)
        } else {
          iconView.makeGone()
        }
        val blocks = bundle.blocksFor(context)
        val blocksLayout = holder.blocksLayout
        // Recycled holders still contain rows from an earlier bind, so they are cleared before one
        // PassBlockView is added per block title.
        blocksLayout.removeAllViews()
        // Each row shows the formatted title and that title's values joined by commas; rows after
        // the first get a 2dp top margin, so three blocks give two gaps.
        blocks.keys.toList().forEachIndexed { index, title ->
          val row = PassBlockView(context)
          val format = context.getStringResource("pass_block_format") ?: ""
          val message = format.format(title)
          val content = (blocks[title]?.joinToString(",") ?: "")
          row.setContent(message, content)
          val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
          if (index > 0) {
            layoutParams.topMargin = 2f.dpToPx(context).toInt()
          }
          row.layoutParams = layoutParams
          blocksLayout.addView(row)
        }
        val buttonTitle = context.getStringResource("reservation_display_pass")
        app.binding.TextBinder.bindText(holder.buttonTitleView, buttonTitle)
      }
      is ReservationViewHolder2.TaskViewHolder -> {
        val item = items[position]
        if (item !is ReservationInfoItems.TaskItem) {
          return
        }
        val action = item.action
        // Title, subtitle and button label each depend on the action subtype: a MakeReservation
        // draws on its reservation, a plain Action on its own fields.
        val title = when (action) {
          is ReservationAction.MakeReservation ->
            action.reservation.title
          is ReservationAction.Action ->
            action.title
        }
        app.binding.TextBinder.bindText(holder.titleView, title)
        val subtitle = when (action) {
          is ReservationAction.MakeReservation ->
            action.reservation.subtitle
          is ReservationAction.Action ->
            action.message
        }
        // The subtitle is passed to the HTML text host instead of TextBinder.
        simpleHtmlable.setHtmlText(holder.messageView, subtitle)

        val context = holder.rootView.context
        val buttonTitle = when (action) {
          is ReservationAction.MakeReservation ->
            action.reservation.getLocalizedMessage(context, "reservation_button_${action.reservation.distributionMethod.value()}")
          is ReservationAction.Action ->
            action.buttonTitle
        }
        val buttonView = holder.buttonView
        app.binding.TextBinder.bindText(buttonView, buttonTitle)
        // The holder handles the click, and the action is stored as the button's tag.
        buttonView.setOnClickListener(holder)
        with(buttonView) {
          setTag(action)
        }
      }
      is ReservationViewHolder2.InfoViewHolder -> {
        val item = items[position]
        if (item !is ReservationInfoItems.InfoItem) {
          return
        }
        // Divider visibility follows the item's visible flag and is set both ways because holders
        // are reused.
        if (item.visible) {
          holder.dividerView.makeVisible()
        } else {
          holder.dividerView.makeGone()
        }
        holder.titleView.text = item.info.text
        // The whole InfoItem becomes the tag on the clickable background.
        holder.backgroundView.setTag(item)
        holder.backgroundView.setOnClickListener(holder)
      }
      is ReservationViewHolder2.PlaceholderViewHolder -> {
        // do nothing
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Null when no host interface is found; the bindings then get null colors.
    val store = parent.context.getHostInterface()
    // Reverses getItemViewType; first throws NoSuchElementException for a code that no ViewType
    // has.
    val vt = ViewType.values().first { it.code == viewType }
    val holder: app.reservation.ReservationViewHolder2 = when (vt) {
      ViewType.CATEGORY -> {
        val binding = parent.inflate<app.binding3.DividerTextBinding>(R.layout.reservations_category, false)
        binding.colors = store?.state?.colors
        // Pending bindings are flushed at once, so the colors are applied before the holder is
        // returned and bound.
        binding.executePendingBindings()
        val vh = ReservationViewHolder2.CategoryViewHolder(binding.root)
        vh
      }
      ViewType.RESERVATION -> {
        val binding = parent.inflate<app.binding3.ViewTextsBinding>(R.layout.reservations_reservation, false)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        val vh = ReservationViewHolder2.ReservationCardViewHolder(binding.root, listener)
        vh
      }
      ViewType.PASS -> {
        // Pass and space-pass rows inflate plain layouts without a color binding.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reservations_pass_carousel, parent, false)
        val vh = ReservationViewHolder2.PassCarouselViewHolder(view, carouselPosition, listener)
        vh
      }
      ViewType.SPACE_PASS -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reservations_space_pass, parent, false)
        val vh = ReservationViewHolder2.SpacePassViewHolder(view, listener)
        vh
      }
      ViewType.TASK -> {
        val binding = parent.inflate<app.binding3.ButtonLabelsColorsBinding>(R.layout.reservations_task, false)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        val vh = ReservationViewHolder2.TaskViewHolder(binding.root, listener)
        vh
      }
      ViewType.INFO -> {
        val binding = parent.inflate<app.binding3.ImageLabelBinding>(R.layout.reservations_info, false)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        val vh = ReservationViewHolder2.InfoViewHolder(binding.root, listener)
        vh
      }
      ViewType.SPACE -> {
        val binding = parent.inflate<app.binding3.ColorBindingBase>(R.layout.reservations_space, false)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        // Spacer rows use PlaceholderViewHolder, whose bind branch does nothing.
        val vh = ReservationViewHolder2.PlaceholderViewHolder(binding.root)
        vh
      }
    }
    return holder
  }
}
