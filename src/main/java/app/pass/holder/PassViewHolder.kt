/*
 * Defines the RecyclerView view holders for the rows of a pass screen, all under one abstract base
 * so a single adapter can hold every row type. Each holder looks up its child views once when it
 * is built. Clicks and slider releases find their item in a view's tag and pass it to the shared
 * PassListener. So binding code must store the item as the tag and attach the holder as the view's
 * listener first; a tag of another type makes the event do nothing. Every holder except
 * PassTicketViewHolder implements ConditionalDividerDecoration.NoDividerMarker.
 */
package app.pass.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.pass.content.PassContentView
import app.ticket.TicketView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.view.SliderView
import com.galritro.app.R
import ui.ticket.TicketClickListener

abstract class PassViewHolder(view: View) : RecyclerView.ViewHolder(view)

class PassTicketViewHolder(
    val ticketView: TicketView,
    val listener: PassListener
) : PassViewHolder(ticketView), TicketClickListener {

    /**
     * Ignores both arguments and reads the item from ticketView's own tag, passing on the ticket
     * and pass stored there; without a PassTicketItem tag it returns without calling the listener.
     */
    override fun onTicketClick(v: TicketView, ticket: Ticket) {
        val item = ticketView.tag as? PassTicketItem ?: return
        listener.onPassTicketClick(item.ticket, item.pass)
    }
}

class PassSpotViewHolder(
    val rootView: View,
    val listener: PassListener
) : PassViewHolder(rootView), View.OnClickListener, ConditionalDividerDecoration.NoDividerMarker {

    val spotButton: MaterialButton
        = rootView.findViewById(R.id.pass_spot_button)

    /**
     * Uses the tag of whichever view was clicked, not the holder's root, so the PassSpotItem must
     * sit on the view this holder listens to; a null view or another tag does nothing.
     */
    override fun onClick(view: View?) {
        val item = view?.tag as? PassSpotItem ?: return
        listener.onSpotClick(item)
    }
}

class PassImageViewHolder(
    val rootView: View,
    val listener: PassListener
) : PassViewHolder(rootView), View.OnClickListener, ConditionalDividerDecoration.NoDividerMarker {

    init {
        // The container is looked up but not kept.
        val container: FrameLayout
            = rootView.findViewById(R.id.pass_image_container)
    }

    val imageView: ImageView
        = rootView.findViewById(R.id.pass_image_img)
    val zoomButton: MaterialButton
        = rootView.findViewById(R.id.pass_image_zoom_button)

    override fun onClick(view: View?) {
        val item = view?.tag as? PassImageItem ?: return
        listener.onImageClick(item)
    }
}

class PassActionViewHolder(
    val rootView: View,
    val listener: PassListener
) : PassViewHolder(rootView), View.OnClickListener, ConditionalDividerDecoration.NoDividerMarker {

    val actionButton: MaterialButton
            = rootView.findViewById(R.id.pass_action_button)

    /**
     * One holder serves two row kinds: the tag's runtime type picks onActionClick or
     * onMessageClick, and any other tag, including null, is ignored.
     */
    override fun onClick(view: View?) {
        val item = view?.tag
        if (item is PassActionItem) {
            listener.onActionClick(item)
        } else if (item is PassMessageItem) {
            listener.onMessageClick(item)
        }
    }
}

class PassMessageViewHolder(
    val rootView: View,
    listener: PassListener,
    val simpleHtmlable: HtmlTextHost
) : PassViewHolder(rootView), ConditionalDividerDecoration.NoDividerMarker {

    val container: LinearLayout
        = rootView.findViewById(R.id.pass_message_container)
    val messageText: TextView
        = rootView.findViewById(R.id.pass_message_text)
}

class PassSliderViewHolder(
    val rootView: View,
    val listener: PassListener
) : PassViewHolder(rootView), ConditionalDividerDecoration.NoDividerMarker, SeekBar.OnSeekBarChangeListener {

    val sliderView: SliderView
            = rootView.findViewById(R.id.recycler_view_slider)

    /**
     * Positions during a drag are ignored; only the release below is acted on.
     */
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) { }

    override fun onStartTrackingTouch(bar: SeekBar?) { }

    /**
     * The bundle comes from the released SeekBar's tag, but the reset goes through sliderView. For
     * example, releasing at 99 calls resetProgress and never reaches onSliderComplete. Without a
     * PassBundle tag neither happens and the bar stays where it was let go.
     */
    override fun onStopTrackingTouch(bar: SeekBar?) {
        val seekBar = bar ?: return
        val bundle = seekBar.tag as? PassBundle ?: return
        // Only a slide to the very end counts; anything less snaps back.
        if (seekBar.progress == 100) {
            listener.onSliderComplete(bundle)
        } else {
            sliderView.resetProgress()
        }
    }
}

/**
 * Has no child views of its own; it only gives a row that draws no divider.
 */
class PassEmptyViewHolder(
    view: View
) : PassViewHolder(view), ConditionalDividerDecoration.NoDividerMarker
class PassFrameViewHolder(
    val frameContainer: FrameLayout
) : PassViewHolder(frameContainer), ConditionalDividerDecoration.NoDividerMarker
class PassContentViewHolder(
    val content: PassContentView
) : PassViewHolder(content), ConditionalDividerDecoration.NoDividerMarker
class PassHeaderViewHolder(
    val rootView: View
) : PassViewHolder(rootView), ConditionalDividerDecoration.NoDividerMarker {
    /**
     * All five header views are found once here, so binding can fill them without further lookups.
     */
    val spaceTitle: TextView = rootView.findViewById(R.id.pass_header_for_space_title)
    val spaceIcon: ImageView = rootView.findViewById(R.id.pass_header_for_space_icon)
    val areaName: TextView = rootView.findViewById(R.id.pass_header_for_space_area_name)
    val areaLabel: TextView = rootView.findViewById(R.id.pass_header_for_space_area_label)
    val blocksContainer: LinearLayout = rootView.findViewById(R.id.pass_header_for_space_blocks)
}
