/*
 * Lays out the choices of one Choices item as buttons in a list. Each button stores its choice in
 * its tag. The adapter itself is the click listener for every button, and clicks and selection
 * state both go to the shared listener. The adapter keeps no selection of its own.
 */
package com.solbevia.fespli.playlist_maker

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import app.binding3.PlaylistMakerParameterChoiceBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.PlaylistMakerParameterChoice

open class ChoicesAdapter(
    private val item: PlaylistMakerParameterItem.Choices,
    val listener: PlaylistMakerParameterRecyclerViewListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<ChoicesAdapter.ViewHolder>(),
    View.OnClickListener {

    class ViewHolder(
        itemView: View
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val button: AppCompatButton = itemView.findViewById(R.id.playlist_maker_parameter_choice_button)
    }

    override fun getItemCount(): Int {
        return item.choices.count()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val store = parent.context.store
        val binding = parent.bindingInflate<PlaylistMakerParameterChoiceBinding>(
            R.layout.playlist_maker_parameter_choice
        )
        // The store may be absent, in which case null colors are passed to the binding.
        binding.setColors(store?.state?.colors)
        binding.executePendingBindings()
        return ViewHolder(binding.root).also {
            // The listener is set once per holder; the clicked choice is read from the tag, so
            // recycled holders need no new listener.
            it.button.setOnClickListener(this)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val choice = item.choices[position]
        holder.button.tag = choice
        holder.button.text = choice.title(holder.itemView.context)
        // Selection is asked of the listener on each bind, so a change only shows after the row is
        // bound again.
        holder.button.isSelected = listener.isChoiceSelected(item, choice)
    }

    override fun onClick(v: View?) {
        // Clicks on views without a choice tag are ignored.
        val choice = v?.tag as? PlaylistMakerParameterChoice ?: return
        listener.onChoiceClick(item, choice)
    }
}
