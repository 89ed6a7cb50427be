/*
 * Shows a fixed list of questionnaire image items in a RecyclerView, with one row layout per item
 * kind. getItemViewType maps each item's subtype to a ViewType raw value. onCreateViewHolder turns
 * that value back into a ViewType, inflates the matching data-binding layout, sets the store's
 * colors on it and wraps its root in the matching holder. onBindViewHolder then gives the item at
 * the position to that holder.
 */
package com.solbevia.fespli.questionnaire.image

import android.view.ViewGroup
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.QuestionnaireImageConfirmBinding
import com.solbevia.fespli.databinding.QuestionnaireImageHeaderBinding
import com.solbevia.fespli.databinding.QuestionnaireImageImageBinding
import app.binding3.QuestionnaireImageInfoBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

open class QuestionnaireImageAdapter(
    private val items: List<QuestionnaireImageItem>,
    private val simpleHtmlable: SimpleHtmlable,
    private val listener: QuestionnaireImageRecyclerViewListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<QuestionnaireImageRecyclerViewHolder>() {
    /**
     * The raw values are the Int view types RecyclerView passes between methods, so they must stay
     * distinct for fromInt to find exactly one entry.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        INFO(1),
        IMAGE(2),
        CONFIRM(3);

        companion object {
            /**
             * Linear search over the entries: 2 yields IMAGE, while a value with no entry makes
             * first throw NoSuchElementException.
             */
            fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireImageRecyclerViewHolder {
        // A null store or state leaves colors null on every binding below.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding: QuestionnaireImageHeaderBinding =
                    parent.bindingInflate(R.layout.questionnaire_image_header)
                binding.colors = store?.state?.colors
                // Applies the colors at once, so the row is styled before its holder is returned.
                binding.executePendingBindings()
                QuestionnaireImageRecyclerViewHolder.HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.INFO -> {
                val binding: QuestionnaireImageInfoBinding =
                    parent.bindingInflate(R.layout.questionnaire_image_info)
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                QuestionnaireImageRecyclerViewHolder.InfoViewHolder(binding.root, listener)
            }
            ViewType.IMAGE -> {
                val binding: QuestionnaireImageImageBinding =
                    parent.bindingInflate(R.layout.questionnaire_image_image)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                QuestionnaireImageRecyclerViewHolder.ImageViewHolder(binding.root, simpleHtmlable, listener)
            }
            ViewType.CONFIRM -> {
                val binding: QuestionnaireImageConfirmBinding =
                    parent.bindingInflate(R.layout.questionnaire_image_confirm)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                QuestionnaireImageRecyclerViewHolder.ConfirmViewHolder(binding.root, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: QuestionnaireImageRecyclerViewHolder, position: Int) {
        val item = items[position]
        // A holder whose kind differs from the item is left unbound; getItemViewType and
        // onCreateViewHolder keep the two kinds in step.
        when (holder) {
            is QuestionnaireImageRecyclerViewHolder.HeaderViewHolder -> {
                if (item is QuestionnaireImageItem.Header) holder.bind(item)
            }
            is QuestionnaireImageRecyclerViewHolder.InfoViewHolder -> {
                if (item is QuestionnaireImageItem.Info) holder.bind(item)
            }
            is QuestionnaireImageRecyclerViewHolder.ImageViewHolder -> {
                if (item is QuestionnaireImageItem.Image) holder.bind(item)
            }
            is QuestionnaireImageRecyclerViewHolder.ConfirmViewHolder -> {
                if (item is QuestionnaireImageItem.Confirm) holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // This when is used as an expression and has no else branch, so a new item subtype will
        // not compile until it gets a ViewType here.
        return when (item) {
            is QuestionnaireImageItem.Header -> QuestionnaireImageAdapter.ViewType.HEADER.rawValue
            is QuestionnaireImageItem.Info -> QuestionnaireImageAdapter.ViewType.INFO.rawValue
            is QuestionnaireImageItem.Image -> QuestionnaireImageAdapter.ViewType.IMAGE.rawValue
            is QuestionnaireImageItem.Confirm -> QuestionnaireImageAdapter.ViewType.CONFIRM.rawValue
        }
    }

    override fun getItemCount(): Int = items.size
}
