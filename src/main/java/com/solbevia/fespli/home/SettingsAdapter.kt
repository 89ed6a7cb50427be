/*
 * Renders a flat list of SettingItem entries as headers, tappable rows, info rows and switch rows,
 * and forwards taps and switch changes to a SettingsItemClickListener. getItemViewType turns each
 * item's view type into an int, onCreateViewHolder turns it back into one of the ViewHolder
 * subclasses and attaches listeners once, and onBindViewHolder fills the row and stores the item
 * in view tags. The adapter itself serves as both the click listener and the checked-change
 * listener, so onClick and onCheckedChanged find the item only through those tags. Row colours
 * come from the store state's colors, which are passed into each data binding when the holder is
 * created.
 */
package com.solbevia.fespli.home

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.SettingsHeaderBinding
import com.solbevia.fespli.databinding.SettingsItemBinding
import app.binding3.SettingsSwitchItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.versionText
import com.solbevia.fespli.model.SettingItem
import com.solbevia.fespli.view.HidableDividerItemDecoration

class SettingsAdapter(
    private val items: List<SettingItem>,
    private val listener: SettingsItemClickListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<SettingsAdapter.ViewHolder>(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Each subclass matches one SettingItem.ViewType and caches the views that onBindViewHolder
     * fills.
     */
    sealed class ViewHolder(
            open val view: View
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        class HeaderViewHolder(
                override val view: View)
            : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val textView: TextView = view.findViewById(R.id.settings_header_title)
        }

        class ItemViewHolder(override val view: View) : ViewHolder(view) {
            /**
             * The background view is the tap target and carries the bound item in its tag; the !!
             * throws at creation if the layout has no such view.
             */
            val background = view.findViewById<View>(R.id.settings_item_background)!!
            val nameTextView: TextView = view.findViewById(R.id.settings_item_name)
            val infoTextView: TextView = view.findViewById(R.id.settings_item_info)
            val disclosureView: ImageView = view.findViewById(R.id.settings_item_disclosure)
        }

        /**
         * Uses the same settings_item layout and ids as ItemViewHolder, but is bound only to
         * InfoItem entries, whose arrow and text colour depend on isEnabled.
         */
        class InfoItemViewHolder(override val view: View) : ViewHolder(view) {
            val background = view.findViewById<View>(R.id.settings_item_background)!!
            val nameTextView: TextView = view.findViewById(R.id.settings_item_name)
            val infoTextView: TextView = view.findViewById(R.id.settings_item_info)
            val disclosureView: ImageView = view.findViewById(R.id.settings_item_disclosure)
        }

        class SwitchItemViewHolder(override val view: View) : ViewHolder(view) {
            val background = view.findViewById<View>(R.id.settings_switch_item_background)!!
            val textView: TextView = view.findViewById(R.id.settings_switch_item_title)
            val switch: SwitchMaterial = view.findViewById(R.id.settings_switch_item_switch)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the rawValue returned by getItemViewType, so fromInt maps it back to the
        // same ViewType.
        return when (SettingItem.ViewType.fromInt(viewType)) {
            SettingItem.ViewType.HEADER -> {
                val binding: SettingsHeaderBinding = parent.bindingInflate(R.layout.settings_header)
                // Colors are read once, when the holder is created, and the binding is flushed at
                // once so the views are styled before the first bind; a null store or state leaves
                // colors null.
                binding.colors = parent.context.store?.state?.colors
                binding.executePendingBindings()
                return ViewHolder.HeaderViewHolder(binding.root)
            }
            SettingItem.ViewType.ITEM ->  {
                val binding: SettingsItemBinding = parent.bindingInflate(R.layout.settings_item)
                binding.colors = parent.context.store?.state?.colors
                binding.executePendingBindings()
                return ViewHolder.ItemViewHolder(binding.root).apply {
                    // The listener is attached once per holder; onClick tells rows apart by the
                    // tag set in onBindViewHolder.
                    background.setOnClickListener(this@SettingsAdapter)
                }
            }
            SettingItem.ViewType.INFO_ITEM -> {
                val binding: SettingsItemBinding = parent.bindingInflate(R.layout.settings_item)
                binding.colors = parent.context.store?.state?.colors
                binding.executePendingBindings()
                return ViewHolder.InfoItemViewHolder(binding.root).apply {
                    background.setOnClickListener(this@SettingsAdapter)
                }
            }

            SettingItem.ViewType.SWITCH_ITEM -> {
                val binding: SettingsSwitchItemBinding = parent.bindingInflate(R.layout.settings_switch_item)
                binding.setColors(parent.context.store?.state?.colors)
                binding.executePendingBindings()
                return ViewHolder.SwitchItemViewHolder(binding.root).apply {
                    // A tap anywhere on the switch row toggles the switch, which then fires
                    // onCheckedChanged just as a direct tap on the switch would.
                    background.setOnClickListener {
                        switch.toggle()
                    }
                    switch.setOnCheckedChangeListener(this@SettingsAdapter)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.view.context
        // The holder type and the item type come from the same viewType, and each branch below
        // checks the item type, so a row whose types disagree is left unbound.
        val item = items[position]

        when (holder) {
            is ViewHolder.HeaderViewHolder -> {
                if (item is SettingItem.Header) {
                    holder.textView.text = item.name
                }
            }

            is ViewHolder.ItemViewHolder -> {
                if (item is SettingItem.Item) {
                    // Stored so that onClick can pass this exact item to the listener.
                    holder.background.tag = item

                    // When the theme colour cannot be resolved, the text keeps its current colour.
                    context.getColorByName("textColorSecondary")?.let { c ->
                        holder.nameTextView.setTextColor(c)
                        holder.infoTextView.setTextColor(c)
                    }
                    holder.nameTextView.text = item.name
                    // Only the VERSION row shows info text (versionText) and hides the arrow;
                    // every other Item row hides the info text and shows the arrow.
                    if (item.id == SettingItemId.VERSION.rawValue) {
                        holder.infoTextView.text = holder.infoTextView.context.versionText
                        holder.disclosureView.gone()
                    } else {
                        holder.infoTextView.gone()
                        holder.disclosureView.show()
                    }
                } else if (item is SettingItem.QuestionnaireItem) {
                    holder.background.tag = item

                    context.getColorByName("textColorSecondary")?.let { c ->
                        holder.nameTextView.setTextColor(c)
                        holder.infoTextView.setTextColor(c)
                    }
                    holder.nameTextView.text = item.name
                    holder.infoTextView.gone()
                } else if (item is SettingItem.CustomItem) {
                    holder.background.tag = item

                    context.getColorByName("textColorSecondary")?.let { c ->
                        holder.nameTextView.setTextColor(c)
                        holder.infoTextView.setTextColor(c)
                    }
                    // CustomItem wraps its data in item; detail may be null, and setTextOrNull
                    // receives it as is.
                    holder.nameTextView.text = item.item.title
                    holder.infoTextView.setTextOrNull(item.item.detail)

                    // The arrow shows only when url is neither null nor empty.
                    if (!item.item.url.isNullOrEmpty()) {
                        holder.disclosureView.show()
                    } else {
                        holder.disclosureView.gone()
                    }
                }

            }

            is ViewHolder.InfoItemViewHolder -> {
                if (item is SettingItem.InfoItem) {
                    holder.background.tag = item

                    context.getColorByName("textColorSecondary")?.let { c ->
                        holder.nameTextView.setTextColor(c)
                        holder.infoTextView.setTextColor(c)
                    }
                    holder.nameTextView.text = item.name
                    holder.infoTextView.gone()
                    // Disabled info rows drop the arrow and take the tertiary text colour; this
                    // runs after the secondary colour was applied above, so the later call wins.
                    if (item.isEnabled) {
                        holder.disclosureView.show()
                    } else {
                        holder.disclosureView.gone()
                        context.getColorByName("textColorTertiary")?.let { c ->
                            holder.nameTextView.setTextColor(c)
                            holder.infoTextView.setTextColor(c)
                        }
                    }
                }
            }

            is ViewHolder.SwitchItemViewHolder -> {
                if (item is SettingItem.SwitchItem) {
                    holder.background.tag = item

                    holder.textView.text = item.name
                    // Clearing the tag first makes onCheckedChanged return early, so setting
                    // isChecked from the data does not report a change to the listener; the tag is
                    // restored afterwards, so later user toggles do report.
                    holder.switch.tag = null
                    holder.switch.isChecked = item.isChecked
                    holder.switch.tag = item
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Pairs with the fromInt call in onCreateViewHolder, which decodes this value.
        return items[position].viewType.rawValue
    }

    override fun getItemCount() = items.size

    override fun onClick(v: View?) {
        // Tags are set in onBindViewHolder, and an untagged view does nothing here. Switch rows
        // never reach this method, because their background has its own toggle listener.
        val item = v?.tag ?: return
        if (item is SettingItem.Item) {
            listener.onSettingsItemClick(item)
        } else if (item is SettingItem.CustomItem) {
            listener.onSettingsCustomItemClick(item)
        } else if (item is SettingItem.QuestionnaireItem) {
            listener.onSettingsQuestionnaireItemClick(item)
        } else if (item is SettingItem.InfoItem) {
            listener.onSettingsInfoItemClick(item)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A null tag during binding, or any tag that is not a SwitchItem, ends here without
        // calling the listener; otherwise the new isChecked is passed along with the bound item.
        val item = buttonView?.tag as? SettingItem.SwitchItem ?: return
        listener.onSettingsSwitchItemChange(item, isChecked)
    }

}
