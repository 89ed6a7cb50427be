/*
 * Turns a fixed list of UserIdentifierItem rows into RecyclerView rows. getItemViewType maps each
 * item to a ViewType number, onCreateViewHolder inflates the matching layout with colors and
 * strings from the host's AppState, and onBindViewHolder fills in per-position data. Section rows
 * need no per-position data. Value rows show the identifier text. The edit button row forwards
 * clicks to the UserIdentifierListener given at construction. The item list is never changed here;
 * new contents need a new adapter.
 */
package app.useridentifier

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.ButtonBindingBase
import app.binding3.ColorsStringsHolderBinding
import app.binding3.TextOnlyBinding
import app.dispatch2.TextBinder
import app.ui.viewext.inflateBinding
import app.ui3.getHostInterface
import com.google.android.material.button.MaterialButton
import com.galritro.app.R

class UserIdentifierAdapter(
    private val items: List<UserIdentifierItem>,
    private val listener: UserIdentifierListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These numbers are what getItemViewType returns and what onCreateViewHolder looks up, so each
     * value must stay unique.
     */
    enum class ViewType(val viewType: Int) {
        SECTION(0), VALUE(1), EDIT_BUTTON(2);

        companion object
    }

    sealed class UserIdentifierViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class SectionViewHolder(view: View) : UserIdentifierViewHolder(view)

        class ValueViewHolder(view: View) : UserIdentifierViewHolder(view) {
            val valueView: TextView = view.findViewById(R.id.user_identifier_value)
        }

        class EditButtonViewHolder(
            view: View,
            val listener: UserIdentifierListener
        ) : UserIdentifierViewHolder(view), View.OnClickListener {
            val button: MaterialButton = view.findViewById(R.id.user_identifier_button)

            override fun onClick(v: View?) {
                listener.onEditClicked()
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * The when has no else branch, so every UserIdentifierItem subtype must have a branch here or
     * the code won't compile.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is UserIdentifierItem.SectionItem -> ViewType.SECTION.viewType
        is UserIdentifierItem.Identifier -> ViewType.VALUE.viewType
        is UserIdentifierItem.EditButtonItem -> ViewType.EDIT_BUTTON.viewType
    }

    /**
     * The cast holds because onCreateViewHolder only builds UserIdentifierViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserIdentifierViewHolder
        val item = items[position]

        when (viewHolder) {
            is UserIdentifierViewHolder.SectionViewHolder -> {}

            is UserIdentifierViewHolder.ValueViewHolder -> when (item) {
                is UserIdentifierItem.Identifier ->
                    TextBinder.setTextOrHide(viewHolder.valueView, item.value)
                else -> {}
            }

            is UserIdentifierViewHolder.EditButtonViewHolder -> when (item) {
                is UserIdentifierItem.EditButtonItem ->
                    viewHolder.button.setOnClickListener(viewHolder)
                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If the host gives no AppState, colors and strings are bound as null.
        val state = parent.context.getHostInterface<AppState>()?.state

        // first() throws if viewType matches no ViewType; only numbers from getItemViewType arrive
        // here.
        return ViewType.values().first { it.viewType == viewType }.let {
            when (it) {
                ViewType.SECTION -> UserIdentifierViewHolder.SectionViewHolder(
                    parent.inflateBinding<ColorsStringsHolderBinding>(R.layout.user_identifier_section, false).apply {
                        colors = state?.colors
                        strings = state?.strings
                        // The bound values are applied at once, before the view is handed to the
                        // holder.
                        executePendingBindings()
                    }.root
                )

                ViewType.VALUE -> UserIdentifierViewHolder.ValueViewHolder(
                    parent.inflateBinding<TextOnlyBinding>(R.layout.user_identifier_value, false).apply {
                        colors = state?.colors
                        executePendingBindings()
                    }.root
                )

                ViewType.EDIT_BUTTON -> UserIdentifierViewHolder.EditButtonViewHolder(
                    parent.inflateBinding<ButtonBindingBase>(R.layout.user_identifier_edit_button, false).apply {
                        colors = state?.colors
                        strings = state?.strings
                        executePendingBindings()
                    }.root,
                    listener
                )
            }
        }
    }
}
