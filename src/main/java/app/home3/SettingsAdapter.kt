/*
 * Renders a settings list whose rows take one of four layouts, chosen from each item's type id.
 * Colors from the app state are applied once, when a row is created. Binding then fills in text,
 * visibility and dividers, and puts the item itself into the tag of the clickable views. onClick
 * and onCheckedChanged later read those tags to call the matching FestivalListener method. The
 * switch's tag is cleared while its checked state is restored, so restoring does not report a
 * change.
 */
package app.home3

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingItem
import app.binding3.ColoredBinding
import app.binding3.SingleLabelBinding2
import app.binding3.ValueLabelBinding
import app.databinding.inflateBinding
import app.ui3.getAppState
import app.ui3.getColorByName
import app.ui3.getVersionLabel
import app.ui3.makeGone
import app.ui3.makeVisible
import com.google.android.material.switchmaterial.SwitchMaterial
import com.galritro.app.R

class SettingsAdapter(
    private val items: List<SettingItem>,
    private val listener: FestivalListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * The sealed base lets onBindViewHolder reach a row's context through getContainer and then
     * branch on the concrete holder type.
     */
    sealed class SettingsViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

        /**
         * Each subclass overrides this with the same view it passes up, so every override returns
         * the row's root.
         */
        open fun getContainer() = root

        class HeaderViewHolder(private val container: View) : SettingsViewHolder(container) {
            override fun getContainer(): View = container

            val title = container.findViewById<TextView>(R.id.settings_header_title)
        }

        /**
         * This holder and ActionItemViewHolder have the same fields over the same layout. Only the
         * class differs, and onBindViewHolder uses that to choose which items each one shows.
         */
        class InfoItemViewHolder(private val container: View) : SettingsViewHolder(container) {
            override fun getContainer() = container

            val background = container.findViewById<View>(R.id.settings_item_background)
            val name = container.findViewById<TextView>(R.id.settings_item_name)
            val info = container.findViewById<TextView>(R.id.settings_item_info)
            val disclosure = container.findViewById<ImageView>(R.id.settings_item_disclosure)
            val divider = container.findViewById<View>(R.id.settings_item_divider)
        }

        class ActionItemViewHolder(private val container: View) : SettingsViewHolder(container) {
            override fun getContainer() = container

            val background = container.findViewById<View>(R.id.settings_item_background)
            val name = container.findViewById<TextView>(R.id.settings_item_name)
            val info = container.findViewById<TextView>(R.id.settings_item_info)
            val disclosure = container.findViewById<ImageView>(R.id.settings_item_disclosure)
            val divider = container.findViewById<View>(R.id.settings_item_divider)
        }

        class SwitchViewHolder(private val container: View) : SettingsViewHolder(container) {
            override fun getContainer(): View = container

            val background = container.findViewById<View>(R.id.settings_switch_item_background)
            val title = container.findViewById<TextView>(R.id.settings_switch_item_title)
            val toggle = container.findViewById<SwitchMaterial>(R.id.settings_switch_item_switch)
            val divider = container.findViewById<View>(R.id.settings_switch_item_divider)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the item's type id, which onCreateViewHolder maps back to an ItemType.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType always comes from getItemViewType, so it is some ItemType's id. If two types
        // shared an id, first would pick the earlier one.
        return when (SettingItem.ItemType.values().first { it.id == viewType }) {
            SettingItem.ItemType.Header -> {
                val binding =
                    parent.inflateBinding(R.layout.settings_header, false) as SingleLabelBinding2
                // The colors are applied here only, not on bind, and a missing app state passes
                // null through. executePendingBindings applies them at once, so the row is colored
                // before its first bind.
                binding.bindColors(parent.context.getAppState()?.state?.colors)
                binding.executePendingBindings()

                SettingsViewHolder.HeaderViewHolder(
                    binding.root
                )
            }
            SettingItem.ItemType.Item -> {
                val binding =
                    parent.inflateBinding(R.layout.settings_item, false) as ColoredBinding
                binding.setColors(parent.context.getAppState()?.state?.colors)
                binding.executePendingBindings()

                SettingsViewHolder.InfoItemViewHolder(
                    binding.root
                ).apply {
                    background.setOnClickListener(this@SettingsAdapter)
                }
            }
            // Uses the same layout as Item; only the holder class tells the two apart on bind.
            SettingItem.ItemType.Action -> {
                val binding =
                    parent.inflateBinding(R.layout.settings_item, false) as ColoredBinding
                binding.setColors(parent.context.getAppState()?.state?.colors)
                binding.executePendingBindings()

                SettingsViewHolder.ActionItemViewHolder(
                    binding.root
                ).apply {
                    background.setOnClickListener(this@SettingsAdapter)
                }
            }
            SettingItem.ItemType.Switch -> {
                val binding =
                    parent.inflateBinding(R.layout.settings_switch_item, false) as ValueLabelBinding
                binding.setColors(parent.context.getAppState()?.state?.colors)
                binding.executePendingBindings()

                SettingsViewHolder.SwitchViewHolder(
                    binding.root
                ).apply {
                    // A tap on the row flips the switch through SwitchToggleClickListener. That
                    // change then reaches onCheckedChanged, so tapping the row and tapping the
                    // switch are reported the same way.
                    val listener = SwitchToggleClickListener(this)
                    background.setOnClickListener(listener)
                    toggle.setOnCheckedChangeListener(this@SettingsAdapter)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = (holder as SettingsViewHolder).getContainer().context
        val item = items[position]
        // Only the next item is needed, to decide whether this row draws a divider.
        val nextItem = items.getOrNull(position + 1)
        val headerItem = item as? SettingItem.HeaderItem
        // A divider shows only under a row that is not a header and is followed by a row that is
        // not a header. In [Header, A, B, Header, C], only A gets one: B is followed by a header
        // and C is last.
        val hasDivide = headerItem == null && nextItem != null && nextItem !is SettingItem.HeaderItem

        when (holder) {
            is SettingsViewHolder.HeaderViewHolder -> {
                // Text is set only when the item really is a HeaderItem.
                headerItem?.let {
                    holder.title.text = it.title
                }
            }
            is SettingsViewHolder.SwitchViewHolder -> {
                (item as? SettingItem.SwitchItem)?.let {
                    holder.apply {
                        background.tag = it
                        title.text = it.name
                        // The tag is nulled before isChecked is set, so the restore makes
                        // onCheckedChanged return early rather than report a change. It is put
                        // back afterwards so that user toggles are reported.
                        toggle.tag = null
                        toggle.isChecked = it.checked
                        toggle.tag = it
                    }
                }
                holder.divider.isVisible = hasDivide
            }
            is SettingsViewHolder.InfoItemViewHolder -> {
                (item as? SettingItem.Item)?.let {
                    holder.apply {
                        background.tag = it
                        // The color is set again on every bind because holders are recycled. If
                        // the color name does not resolve, the previous color stays.
                        val textColor = context.getColorByName("textColorSecondary")
                        textColor?.let { color ->
                            name.setTextColor(color)
                            info.setTextColor(color)
                        }
                        name.text = it.name
                        // The item with id 8 shows the version label and hides the disclosure
                        // arrow; every other Item hides the info text and shows the arrow.
                        val isVersionInfo = it.id == 8
                        if (isVersionInfo) {
                            info.text = info.context.getVersionLabel()
                            disclosure.makeGone()
                        } else {
                            info.makeGone()
                            disclosure.makeVisible()
                        }
                        divider.isVisible = hasDivide
                    }
                }
                (item as? SettingItem.QuestionnaireItem2)?.let {
                    holder.apply {
                        background.tag = it
                        val textColor = context.getColorByName("textColorSecondary")
                        textColor?.let { color ->
                            name.setTextColor(color)
                            info.setTextColor(color)
                        }
                        name.text = it.questionnaire.title
                        info.makeGone()
                        divider.isVisible = hasDivide
                    }
                }
                (item as? SettingItem.CustomItem)?.let {
                    holder.apply {
                        background.tag = it
                        val textColor = context.getColorByName("textColorSecondary")
                        textColor?.let { color ->
                            name.setTextColor(color)
                            info.setTextColor(color)
                        }
                    }
                    // Binding a custom item always fails here
                    throw NullPointerException()
                }
            }
            is SettingsViewHolder.ActionItemViewHolder -> {
                (item as? SettingItem.InfoItem)?.let {
                    holder.apply {
                        background.tag = it
                        // The secondary color is set first, so a recycled row that was disabled
                        // before does not keep the tertiary color when it shows an enabled item.
                        val textColor = context.getColorByName("textColorSecondary")
                        textColor?.let { color ->
                            name.setTextColor(color)
                            info.setTextColor(color)
                        }
                        name.text = it.name
                        info.makeGone()
                        // Disabled only changes the look: the tag is still set, so a tap on a
                        // disabled row still reaches onStageClicked.
                        if (it.enabled) {
                            disclosure.makeVisible()
                        } else {
                            disclosure.makeGone()
                            val disabledTextColor = context.getColorByName("textColorTertiary")
                            disabledTextColor?.let { color ->
                                name.setTextColor(color)
                                info.setTextColor(color)
                            }
                        }
                        divider.isVisible = hasDivide
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only a SwitchItem tag is acted on, so the null tag set during binding makes this return
     * without calling the listener.
     */
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        val item = button?.tag as? SettingItem.SwitchItem ?: return

        listener.onFavoriteChanged(item, checked)
    }

    override fun onClick(view: View?) {
        // The row's kind is taken from the tag's runtime class; a view without a tag ends here,
        // and unknown tag types fall to the empty branch.
        when (val tag = view?.tag ?: return) {
            is SettingItem.Item -> {
                listener.onEventClicked(tag)
            }
            is SettingItem.CustomItem -> {
                listener.onArtistClicked(tag)
            }
            is SettingItem.QuestionnaireItem2 -> {
                listener.onTicketClicked(tag)
            }
            is SettingItem.InfoItem -> {
                listener.onStageClicked(tag)
            }
            else -> {
            }
        }
    }
}
