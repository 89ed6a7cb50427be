/*
 * Shows the options of one Choices item as a grid of buttons and reports clicks to a
 * ParameterListener. Each button's tag holds the option bound to it, so one adapter-wide click
 * handler can tell which option was pressed. The selected look is asked of the listener at bind
 * time, so it only changes when a row is bound again.
 */
package playlistmaker

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import app.binding3.PlaylistMakerParameterChoiceBindingBase
import app.binding.PlaylistChoice
import store.appStore
import app.ui.viewext.ViewExtensions

class ChoiceAdapter(
    private val choice: ParameterItem.Choices,
    private val listener: ParameterListener,
) : RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>(), View.OnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val store = parent.context.appStore()
        // The click listener is attached once per created holder, not on each bind. This works
        // because onClick reads the option from the tag, which onBindViewHolder refreshes. When
        // the context has no app store, colors is set to null.
        return ViewExtensions.inflateBinding<PlaylistMakerParameterChoiceBindingBase>(
            parent,
            R.layout.playlist_maker_parameter_choice,
            false,
        ).apply {
            colors = store?.state?.colors
            e()
        }.root.let(::ChoiceViewHolder)
            .also { it.button.setOnClickListener(this) }
    }

    override fun getItemCount(): Int {
        return choice.choices.size
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val option = choice.choices[position]
        holder.button.run {
            // Recycled holders get their tag reset here, and onClick depends on it matching the
            // shown option.
            tag = option
            text = option.label(holder.itemView.context)
            isSelected = listener.isOptionSelected(choice, option)
        }
    }

    override fun onClick(v: View?) {
        // Clicks on views whose tag is missing or is not a PlaylistChoice are ignored.
        val option = v?.tag as? PlaylistChoice ?: return
        listener.onOptionSelected(choice, option)
    }

    class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val button: AppCompatButton = view.findViewById(R.id.playlist_maker_parameter_choice_button)
    }
}
