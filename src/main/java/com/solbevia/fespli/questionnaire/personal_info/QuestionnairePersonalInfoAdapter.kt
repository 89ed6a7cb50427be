/*
 * Shows a flat list of personal-info items in a RecyclerView, with one of three row kinds per
 * item. getItemViewType maps each item's sealed subtype to a ViewType raw value.
 * onCreateViewHolder turns that value back into the enum and inflates a data-bound layout coloured
 * from the context's store. onBindViewHolder then checks both the holder type and the item type
 * before filling the row. Section rows and choices-inline rows each hold a nested grid whose
 * layout manager, decoration and adapter are replaced on every bind, because holders are reused
 * across positions.
 */
package com.solbevia.fespli.questionnaire.personal_info

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.QuestionnaireChoicesInlineBinding
import app.binding3.QuestionnairePersonalInfoSectionBinding
import app.binding3.QuestionnairePersonalInfoTitleBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.questionnaire.ChoicesInlineAdapter
import com.solbevia.fespli.questionnaire.QuestionnaireChoiceInlineListener
import com.solbevia.fespli.view.GridSpaceItemDecoration
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

open class QuestionnairePersonalInfoAdapter(private val items: List<QuestionnairePersonalInfoItem>,
                                            private val listener: QuestionnairePersonalInfoRecyclerViewListener,
                                            private val choiceInlineListener: QuestionnaireChoiceInlineListener,
                                            private val simpleHtmlable: SimpleHtmlable) :
    RecyclerView.Adapter<QuestionnairePersonalInfoAdapter.ViewHolder>() {

    enum class ViewType(val rawValue: Int) {
        TITLE(0),
        SECTION(1),
        CHOICES_INLINE(2),
        ;
        companion object {
            /**
             * Throws NoSuchElementException when no entry matches; the only values passed in come
             * from getItemViewType, so every value has an entry.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Carries the NoDivider marker, as the section row does; the choices-inline row does not.
         */
        class TitleViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val textView: TextView = view.findViewById(R.id.questionnaire_personal_info_title_text)
        }

        class SectionViewHolder(override val view: View,
                                var sectionPosition: Int?): ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val recyclerView: RecyclerView = view.findViewById(R.id.questionnaire_personal_info_section_recycler_view)
        }

        class ChoicesInlineViewHolder(view: View,
                                      val choicesInlineListener: QuestionnaireChoiceInlineListener): ViewHolder(view) {
            /**
             * Gap in dp, converted to pixels in bind for GridSpaceItemDecoration.
             */
            private val spaceHeight = 10f
            private var titleTextView: TextView = view.findViewById(R.id.questionnaire_choices_inline_title)
            private var recyclerView: RecyclerView = view.findViewById(R.id.questionnaire_choices_inline_recycler_view)

            fun bind(viewItem: QuestionnaireViewItem.ChoicesInline,
                     numberOfColumn: Int) {
                titleTextView.setTextOrNull(viewItem.item.title(view.context) ?: viewItem.item.name)

                recyclerView.layoutManager = GridLayoutManager(view.context, numberOfColumn)
                // Each bind adds exactly one decoration, so removing index 0 first keeps the count
                // at one instead of stacking gaps on a recycled holder.
                if (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }
                recyclerView.addItemDecoration(GridSpaceItemDecoration(view.context.dpToPx(spaceHeight).toInt(), numberOfColumn))
                // A fresh adapter is built per bind, so nothing from the previous item bound to
                // this holder carries over.
                val adapter = ChoicesInlineAdapter(viewItem, choicesInlineListener)
                recyclerView.adapter = adapter
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // The store may be null; the bindings then receive null colors.
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.TITLE -> {
                val binding: QuestionnairePersonalInfoTitleBinding = parent.bindingInflate(R.layout.questionnaire_personal_info_title)
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                ViewHolder.TitleViewHolder(binding.root)
            }
            ViewType.SECTION -> {
                val binding: QuestionnairePersonalInfoSectionBinding = parent.bindingInflate(R.layout.questionnaire_personal_info_section)
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                ViewHolder.SectionViewHolder(binding.root, 0)
            }
            ViewType.CHOICES_INLINE -> {
                val binding: QuestionnaireChoicesInlineBinding = parent.bindingInflate(R.layout.questionnaire_choices_inline)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.ChoicesInlineViewHolder(binding.root, choiceInlineListener)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.view.context
        val item = items[position]
        // The holder kind and the item kind come from the same position through getItemViewType,
        // so each type check is expected to pass. A mismatch would leave the row unbound without
        // failing.
        when (holder) {
            is ViewHolder.TitleViewHolder -> {
                if (item is QuestionnairePersonalInfoItem.Title) {
                    holder.textView.setTextOrNull(item.title)
                }
            }
            is ViewHolder.SectionViewHolder -> {
                if (item is QuestionnairePersonalInfoItem.Section) {
                    val spaceHeight = 16f
                    // One column per item so the section's items sit side by side
                    val numberOfColumn = item.section.items.count()
                    holder.recyclerView.layoutManager = GridLayoutManager(context, numberOfColumn)
                    // Same reset as in ChoicesInlineViewHolder.bind: drop the decoration added by
                    // an earlier bind before adding the new one.
                    if (holder.recyclerView.itemDecorationCount > 0) {
                        holder.recyclerView.removeItemDecorationAt(0)
                    }
                    holder.recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(context.dpToPx(spaceHeight).toInt(), context.dpToPx(spaceHeight).toInt()))
                    // The outer row position is handed to ItemAdapter together with the shared
                    // listener.
                    holder.recyclerView.adapter = ItemAdapter(item.section.items, position, listener, simpleHtmlable)
                }
            }
            is ViewHolder.ChoicesInlineViewHolder -> {
                if (item is QuestionnairePersonalInfoItem.ChoicesInline) {
                    // Inline choices always use a fixed three-column grid, unlike sections, which
                    // size to their item count.
                    val numberOfColumn = 3
                    holder.bind(item.viewItem, numberOfColumn)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Exhaustive over the sealed class, so a new QuestionnairePersonalInfoItem subtype will
        // not compile until it gets a ViewType here.
        return when (items[position]) {
            is QuestionnairePersonalInfoItem.Title -> {
                ViewType.TITLE.rawValue
            }
            is QuestionnairePersonalInfoItem.Section -> {
                ViewType.SECTION.rawValue
            }
            is QuestionnairePersonalInfoItem.ChoicesInline -> {
                ViewType.CHOICES_INLINE.rawValue
            }
        }
    }

    override fun getItemCount(): Int {
        // Exactly one row per item; section contents are not flattened into this list.
        return items.count()
    }

}
