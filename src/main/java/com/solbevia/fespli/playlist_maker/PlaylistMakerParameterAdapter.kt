/*
 * Turns a list of parameter items into rows of three kinds: a description, a choices group per
 * parameter type, and a services row. getItemViewType maps each item's subclass to a ViewType raw
 * value. onCreateViewHolder turns that value back into a layout and holder, and onBindViewHolder
 * fills the holder from the item at the same position. Every holder gets the same listener, which
 * receives clicks and also answers whether a choice is selected. The items list is read by
 * position, so it must stay in step with the changes the adapter is notified of.
 */
package com.solbevia.fespli.playlist_maker

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import app.binding3.PlaylistMakerParameterChoicesBinding
import com.solbevia.fespli.databinding.PlaylistMakerParameterDescriptionBinding
import com.solbevia.fespli.databinding.PlaylistMakerParameterServicesBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml

/**
 * Adapter for the playlist maker parameter list
 */
open class PlaylistMakerParameterAdapter(
    private val items: ArrayList<PlaylistMakerParameterItem>,
    private val simpleHtml: SimpleHtml,
    private val listener: PlaylistMakerParameterRecyclerViewListener,
    private val urlClickListener: CustomLinkMovementMethod.UrlClickListener
) : RecyclerView.Adapter<PlaylistMakerParameterRecyclerViewHolder>() {

    enum class ViewType(val rawValue: Int) {
        DESCRIPTION(0),
        CHOICES(1),
        SERVICES(2),
        NOTHING(3);

        companion object {
            /**
             * Unknown codes fall back to NOTHING instead of throwing; for example, fromInt(7)
             * gives NOTHING, which is drawn as an empty zero-height row.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.rawValue == value } ?: NOTHING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistMakerParameterRecyclerViewHolder {
        // The store may be absent, and then the colors are bound as null.
        val store = parent.context.getStore()
        return when (ViewType.fromInt(viewType)) {
            ViewType.DESCRIPTION -> {
                val binding = parent.bindingInflate<PlaylistMakerParameterDescriptionBinding>(
                    R.layout.playlist_maker_parameter_description,
                )
                binding.colors = store?.state?.colors
                // Applies the colors binding now, before the holder is first bound, instead of
                // waiting for the next frame.
                binding.executePendingBindings()
                DescriptionViewHolder(binding.root, listener)
            }
            ViewType.CHOICES -> {
                val binding = parent.bindingInflate<PlaylistMakerParameterChoicesBinding>(
                    R.layout.playlist_maker_parameter_choices,
                )
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                ChoicesViewHolder(binding.root, listener)
            }
            ViewType.SERVICES -> {
                val binding = parent.bindingInflate<PlaylistMakerParameterServicesBinding>(
                    R.layout.playlist_maker_parameter_services,
                )
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ServicesViewHolder(binding.root, listener)
            }
            ViewType.NOTHING -> EmptyViewHolder(parent.context.createView(0f))
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PlaylistMakerParameterRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is DescriptionViewHolder -> {
                holder.bind(simpleHtml, urlClickListener)
            }
            is ChoicesViewHolder -> {
                // Holder kind and item kind agree because both come from viewType, and the check
                // also smart-casts the item. The track-number-per-artist group passes 3 to bind,
                // and every other choice type passes 2.
                if (item is PlaylistMakerParameterItem.Choices) {
                    when (item.type) {
                        PlaylistMakerParameterItem.Type.TRACK_NUMBER_PER_ARTIST -> {
                            holder.bind(item, 3)
                        }
                        else -> holder.bind(item, 2)
                    }
                }
            }
            is ServicesViewHolder -> {
                if (item is PlaylistMakerParameterItem.Services) {
                    holder.bind()
                }
            }
        }
    }

    /**
     * The when is exhaustive over the sealed class, so a new item subclass won't compile until it
     * is given a view type here.
     */
    private val PlaylistMakerParameterItem.viewType: Int
        get() = when (this) {
            is PlaylistMakerParameterItem.Description -> ViewType.DESCRIPTION.rawValue
            is PlaylistMakerParameterItem.Choices -> ViewType.CHOICES.rawValue
            is PlaylistMakerParameterItem.Services -> ViewType.SERVICES.rawValue
        }

    override fun getItemViewType(position: Int): Int = items[position].viewType
}
