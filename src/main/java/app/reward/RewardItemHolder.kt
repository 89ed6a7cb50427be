/*
 * Defines the two holder kinds a reward RecyclerView binds: a row holding the views for one reward
 * and a click callback, and a section header with a title and subtitle. Both look up their child
 * views once, at construction, so binding code reuses them instead of searching the view tree each
 * time.
 */
package app.reward

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.home.ConditionalDividerDecoration

import com.galritro.app.R

abstract class RewardItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class RewardItemViewHolder(val view: View, val listener: RewardActionListener) : RewardItemHolder(view), View.OnClickListener {

        val iconBackground = view.findViewById<View>(R.id.reward_list_item_background)
        val icon = view.findViewById<ImageView>(R.id.reward_list_item_icon)
        val title = view.findViewById<TextView>(R.id.reward_list_item_title)
        val subtitle = view.findViewById<TextView>(R.id.reward_list_item_subtitle)
        val refNumber = view.findViewById<TextView>(R.id.reward_list_item_ref_number)
        val expireAt = view.findViewById<TextView>(R.id.reward_list_item_expire_at)
        val display = view.findViewById<TextView>(R.id.reward_list_item_display)
        val displayImage = view.findViewById<ImageView>(R.id.reward_list_item_display_image)
        val badges = view.findViewById<LinearLayout>(R.id.reward_list_item_badges)

        override fun onClick(clickedView: View?) {
            // The reward comes from the clicked view's tag, so binding code must store the Reward
            // there; a null view or a tag of another type ends the click without calling the
            // listener.
            val item = clickedView?.tag as? Reward ?: return
            listener.onRewardSelected(item)
        }
    }

    /**
     * Carries the ConditionalDividerDecoration.NoDividerMarker type, which that decoration can
     * check for on header rows.
     */
    class RewardHeaderViewHolder(itemView: View) : RewardItemHolder(itemView), ConditionalDividerDecoration.NoDividerMarker {

        val headerTitle = itemView.findViewById<TextView>(R.id.reward_list_section_header_title)
        val headerSubtitle = itemView.findViewById<TextView>(R.id.reward_list_section_header_subtitle)
    }
}
