/*
 * Renders a mixed list of headers and selectable choice entries in a RecyclerView, coloring each
 * entry by the selection state its listener reports. getItemViewType tags each position with a
 * ViewType code, onCreateViewHolder turns that code back into the matching layout and holder, and
 * onBindViewHolder fills it with the item's data. Taps on entry buttons come back to this adapter,
 * which reads the entry stored in the button's tag and forwards it to the listener.
 */
package app.questionnaire.choice

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.CardBinding
import app.binding3.TextColorTitleBinding
import app.dispatch2.setTextOrHide
import app.ui.viewext.inflateBinding
import app.ui3.getColorByName
import app.ui3.getStoreInterface
import com.galritro.app.R
import x3.a_2

class ChoiceAdapter(
    private val items: List<ChoiceItem>,
    private val listener: ChoiceListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int = items.size

    /**
     * Each code returned here must map back through ViewType.fromCode in onCreateViewHolder, so a
     * new ChoiceItem subtype needs both a branch here and a new ViewType constant.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ChoiceItem.ItemEntry -> ViewType.ITEM.code
        is ChoiceItem.HeaderItem -> ViewType.HEADER.code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val store = parent.context.getStoreInterface()
        // Colors come from the store's state only when it is an AppState; otherwise null is handed
        // to the binding. executePendingBindings applies them at once, so the view is styled
        // before the holder is returned.
        return when (ViewType.fromCode(viewType)) {
            ViewType.ITEM -> {
                val b = parent.inflateBinding<CardBinding>(R.layout.choice_item)
                b.setColors((store?.state as? AppState)?.colors)
                b.executePendingBindings()
                val holder = ChoiceViewHolder.ItemViewHolder(b.root, listener)
                // A single adapter-wide listener serves every entry button; the tapped entry is
                // read from the tag set at bind time, so a recycled holder always reports the
                // entry it currently shows.
                holder.button.setOnClickListener(this)
                holder
            }
            ViewType.HEADER -> {
                val b = parent.inflateBinding<TextColorTitleBinding>(R.layout.choice_header)
                b.setColors((store?.state as? AppState)?.colors)
                b.executePendingBindings()
                ChoiceViewHolder.HeaderViewHolder(b.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException for any holder not created by this adapter; an item whose type
        // does not match its holder is left unbound by the early returns below.
        holder as ChoiceViewHolder
        val item = items[position]
        when (holder) {
            is ChoiceViewHolder.ItemViewHolder -> {
                val entry = item as? ChoiceItem.ItemEntry ?: return
                with(holder.button) {
                    tag = entry
                    text = entry.title
                }
                // The state is asked for anew on every bind, so a row shows a changed state only
                // after it is rebound. A color name that cannot be resolved falls back to 0 for
                // both the background and the text.
                val state = holder.listener.getSelectionState(entry)
                holder.card.setCardBackgroundColor(
                    holder.view.context.let { context ->
                        when (state) {
                            SelectionState.UNSELECTED ->
                                context.getColorByName("quaternaryFill") ?: 0
                            SelectionState.SELECTED ->
                                a_2.d(context.getColorByName("colorPrimary") ?: 0, 38)
                            SelectionState.POSTED ->
                                context.getColorByName("colorPrimary") ?: 0
                        }
                    }
                )
                holder.button.setTextColor(holder.view.context.let { context ->
                    when (state) {
                        SelectionState.UNSELECTED ->
                            context.getColorByName("textColorSecondary")
                        SelectionState.SELECTED ->
                            context.getColorByName("colorPrimary")
                        SelectionState.POSTED ->
                            context.getColorByName("textColorPrimary")
                    } ?: 0
                })
            }
            is ChoiceViewHolder.HeaderViewHolder -> {
                val header = item as? ChoiceItem.HeaderItem ?: return
                holder.title.setTextOrHide(header.title)
            }
        }
    }

    /**
     * A null view, or one whose tag is not an ItemEntry, is ignored.
     */
    override fun onClick(v: View?) {
        (v?.tag as? ChoiceItem.ItemEntry)?.let { listener.onItemClick(it) }
    }

    abstract class ChoiceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        class ItemViewHolder(view: View, val listener: ChoiceListener) : ChoiceViewHolder(view) {
            val card = view.findViewById<CardView>(R.id.choice_item_container)
            val button = view.findViewById<AppCompatTextView>(R.id.choice_item_button)
        }

        class HeaderViewHolder(view: View) : ChoiceViewHolder(view) {
            val title = view.findViewById<TextView>(R.id.choice_header_title)
        }
    }

    enum class ViewType(val code: Int) {
        ITEM(0), HEADER(1);

        companion object {
            /**
             * Throws NoSuchElementException for a code that no constant carries.
             */
            fun fromCode(code: Int) = values().first { it.code == code }
        }
    }
}
