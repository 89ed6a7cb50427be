/*
 * Shows a fixed list of UserAccountViewItem values as the rows of an account screen: spacers, an
 * account identifier row, a customer info row, toggle switches, menu entries, and a registration
 * and sign-in block. getItemViewType turns each item's subtype into a ViewType raw int.
 * onCreateViewHolder turns that int back into a ViewType, inflates the matching layout and builds
 * the holder. onBindViewHolder binds the item only when its subtype matches the holder. Every tap
 * or toggle goes to the one UserAccountRecyclerViewListener, and the adapter keeps no state beyond
 * the constructor's list.
 */
package com.solbevia.fespli.user_account

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.UserAccountAccountActionBinding
import com.solbevia.fespli.databinding.UserAccountAccountBinding
import com.solbevia.fespli.databinding.UserAccountCustomerBinding
import com.solbevia.fespli.databinding.UserAccountSpaceBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.makeSecondary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import java.util.Locale

/**
 * The list is never replaced or changed here, so positions, view types and getItemCount all come
 * from the same unchanging items. The listener and simpleHtmlable are shared by every holder this
 * adapter creates.
 */
class UserAccountAdapter(
    private val items : List<UserAccountViewItem>,
    private val listener: UserAccountRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable,
) : RecyclerView.Adapter<UserAccountAdapter.ViewHolder>() {

    /**
     * rawValue is the int that RecyclerView gets as the view type and hands back to
     * onCreateViewHolder. The values must stay unique, because fromInt takes the first match.
     */
    enum class ViewType(val rawValue: Int) {
        SPACE(0),
        ACCOUNT(1),
        CUSTOMER(2),
        SWITCH(3),
        MENU(4),
        ACCOUNT_ACTION(5),
        ;

        companion object {
            /**
             * Throws NoSuchElementException for an int that no entry carries, such as 6. values()
             * builds a fresh array on each call.
             */
            fun fromInt(rawValue: Int) = values().first { it.rawValue == rawValue }
        }
    }

    /**
     * Each subclass finds its child views once, at construction, and reuses them on every bind of
     * a recycled row.
     */
    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        class AccountViewHolder(
            override val view: View,
            val listener: UserAccountRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {
            val titleTextView = view.findViewById<TextView>(R.id.user_account_account_title)
            val detailTextView = view.findViewById<TextView>(R.id.user_account_account_detail)
            val bg = view.findViewById<View>(R.id.user_account__bg)

            /**
             * The label is looked up by string name and the detail is the user's identifier. The
             * holder itself is the click listener, so each bind sets it again on the background
             * view.
             */
            fun bind(item: UserAccountViewItem.Account) {
                view.context.let {
                    titleTextView.text = it.getStringByName("user_account_identifier")
                    detailTextView.text = item.user.identifier
                }

                bg.setOnClickListener(this)
            }

            /**
             * Ignores which view was clicked, since only the background carries this listener.
             */
            override fun onClick(v: View?) {
                listener.onAccountClick()
            }
        }

        class CustomerViewHolder(
            view: View,
            val listener: UserAccountRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {
            val titleTextView = view.findViewById<TextView>(R.id.user_account_customer_title)
            val detailTextView = view.findViewById<TextView>(R.id.user_account_customer_detail)
            val valueTextView = view.findViewById<TextView>(R.id.user_account_customer_value)
            val bg = view.findViewById<View>(R.id.user_account_customer_bg)

            /**
             * Unlike the account row, the detail text is a fixed edit label, and the item's
             * address goes in the separate value view.
             */
            fun bind(item: UserAccountViewItem.Customer) {
                view.context.let { context ->
                    titleTextView.text = context.getStringByName("user_account_customer_info")
                    detailTextView.text = context.getStringByName("edit")
                    // Uses the named theme color when the lookup finds one, and otherwise the
                    // compiled textColorTertiary resource.
                    detailTextView.setTextColor(
                        context.getColorByName("textColorTertiary") ?:
                            context.getColorWithCompat(R.color.textColorTertiary)
                    )
                    valueTextView.setTextOrNull(item.userAddress)
                }

                bg.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                listener.onCustomerClick()
            }
        }

        /**
         * Has no bind method, so onBindViewHolder returns early for it and the row shows only what
         * inflation set.
         */
        class SpaceViewHolder(
            view: View,
        ) : ViewHolder(view), HidableDividerItemDecoration.NoDivider

        class SwitchViewHolder(
            override val view: View,
            val listener: UserAccountRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
            val container = view.findViewById<View>(R.id.user_account_switch_container)
            val content = view.findViewById<View>(R.id.user_account_switch_content)
            val titleTextView = view.findViewById<TextView>(R.id.user_account_switch_title)
            val switch = view.findViewById<SwitchCompat>(R.id.user_account_switch_compat)

            /**
             * The title key is built from the property's enum name, so a property named EMAIL
             * would look up "user_info_email". Locale.ROOT keeps lowercasing independent of the
             * device locale.
             */
            fun bind(item: UserAccountViewItem.Switch) = view.context.let { context ->
                container.setBackgroundColor(context.getColorByName("secondaryGroupedBackground") ?: Color.TRANSPARENT)
                titleTextView.setTextColor(context.getColorByName("textColorSecondary") ?: Color.TRANSPARENT)
                titleTextView.text = context.getStringByName("user_info_${item.property.name.lowercase(Locale.ROOT)}")
                switch.let {
                    // The tag is set before isChecked. The listener is detached during that
                    // assignment, so restoring the bound state reports no switch change.
                    it.setOnCheckedChangeListener(null)
                    it.tag = item
                    it.isChecked = item.checked
                    it.setOnCheckedChangeListener(this)
                }
                content.setOnClickListener(this)
            }

            /**
             * Tapping anywhere on the content toggles the switch, which fires onCheckedChanged. A
             * row tap and a direct switch tap therefore reach the listener by the same path.
             */
            override fun onClick(v: View?) {
                switch.toggle()
            }

            override fun onCheckedChanged(v: CompoundButton?, checked: Boolean) {
                // Takes the item from the switch's tag, so a recycled row reports the item it was
                // last bound to. A missing or foreign tag is ignored.
                val item = v?.tag as? UserAccountViewItem.Switch ?: return
                listener.onSwitchClick(item, checked)
            }
        }

        class MenuViewHolder(
            override val view: View,
            val listener: UserAccountRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener {
            val container = view.findViewById<View>(R.id.user_account_menu_container)
            val content = view.findViewById<View>(R.id.user_account_menu_content)
            val titleTextView = view.findViewById<TextView>(R.id.user_account_menu_title)

            fun bind(item: UserAccountViewItem.Menu) = view.context.let { context ->
                container.setBackgroundColor(context.getColorByName("secondaryGroupedBackground") ?: Color.TRANSPARENT)
                titleTextView.setTextColor(context.getColorByName("textColorSecondary") ?: Color.TRANSPARENT)
                // Same naming scheme as the switch titles, but with the "user_account_" prefix and
                // the menu's enum name.
                titleTextView.text = context.getStringByName("user_account_${item.menu.name.lowercase(Locale.ROOT)}")
                content.setOnClickListener(this)
                // onClick reads this tag back, so it must name the item currently shown in this
                // row.
                content.tag = item
            }

            override fun onClick(v: View?) {
                val item = v?.tag as? UserAccountViewItem.Menu ?: return
                listener.onMenuClick(item)
            }
        }

        class AccountActionViewHolder(
            view: View,
            val listener: UserAccountRecyclerViewListener,
            val simpleHtmlable: SimpleHtmlable,
        ) : ViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {
            val descriptionTextView = view.findViewById<TextView>(R.id.user_account_account_account_action_description)
            val registrationButton = view.findViewById<MaterialButton>(R.id.user_account_account_action_registration_button)
            val signinButton = view.findViewById<MaterialButton>(R.id.user_account_account_action_signin_button)

            /**
             * The description is passed as a name-looked-up string to simpleHtmlable, which fills
             * descriptionTextView.
             */
            fun bind(item: UserAccountViewItem.AccountAction) {
                view.context.let { context ->
                    simpleHtmlable.setSimpleHtmlOrNullWithTextView(
                        descriptionTextView,
                        context.getStringByName("user_account_description")
                    )

                    // With registration allowed, both buttons are wired, and registration is
                    // styled as the primary action and sign-in as the secondary one.
                    if (item.canRegistration) {
                        registrationButton.text = context.getStringByName("user_account_registration")
                        registrationButton.setOnClickListener(this)
                        registrationButton.makePrimary()

                        signinButton.text = context.getStringByName("user_account_signin")
                        signinButton.setOnClickListener(this)
                        signinButton.makeSecondary()
                    } else {
                        // Without registration, only the sign-in button remains, and it takes the
                        // primary style.
                        registrationButton.gone()
                        signinButton.makePrimary()
                        signinButton.text = context.getStringByName("user_account_signin")
                        signinButton.setOnClickListener(this)
                    }
                }
            }

            override fun onClick(v: View?) {
                // Both buttons share this holder as listener, so the clicked view's id picks the
                // callback. Any other id does nothing.
                when (v?.id) {
                    R.id.user_account_account_action_registration_button -> listener.onRegistrationButtonClick()
                    R.id.user_account_account_action_signin_button -> listener.onSignInButtonClick()
                }
            }
        }
    }

    /**
     * When no store is found, colors and strings stay null on the bindings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = parent.context.let { context ->
        val store: AppStore? = context.getStore()
        when (ViewType.fromInt(viewType)) {
            ViewType.SPACE -> parent.bindingInflate<UserAccountSpaceBinding>(R.layout.user_account_space)
                .apply {
                    colors = store?.state?.colors
                    // Applies the bound values right away, so the root view is styled before the
                    // holder wraps it.
                    executePendingBindings()
                }.let {
                    ViewHolder.SpaceViewHolder(it.root)
                }

            ViewType.ACCOUNT -> parent.bindingInflate<UserAccountAccountBinding>(R.layout.user_account_account)
                .apply {
                    colors = store?.state?.colors
                    executePendingBindings()
                }.let {
                    ViewHolder.AccountViewHolder(it.root, listener)
                }

            ViewType.CUSTOMER -> parent.bindingInflate<UserAccountCustomerBinding>(R.layout.user_account_customer)
                .apply {
                    colors = store?.state?.colors
                    strings = store?.state?.strings
                    executePendingBindings()
                }.let {
                    ViewHolder.CustomerViewHolder(it.root, listener)
                }

            // The switch and menu layouts use plain inflation without binding, and their bind
            // methods set their colors by name instead.
            ViewType.SWITCH -> parent.inflate(R.layout.user_account_switch)
                .let { ViewHolder.SwitchViewHolder(it, listener) }

            ViewType.MENU -> parent.inflate(R.layout.user_account_menu)
                .let {
                    ViewHolder.MenuViewHolder(it, listener)
                }

            ViewType.ACCOUNT_ACTION -> parent.bindingInflate<UserAccountAccountActionBinding>(R.layout.user_account_account_action)
                .apply {
                    colors = store?.state?.colors
                    strings = store?.state?.strings
                    executePendingBindings()
                }.let {
                    ViewHolder.AccountActionViewHolder(it.root, listener, simpleHtmlable)
                }
        }
    }

    /**
     * The holder type comes from getItemViewType for the same position, so the checks normally
     * match. On a mismatch nothing is bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ViewHolder.SpaceViewHolder) {
            return
        } else if (holder is ViewHolder.AccountViewHolder) {
            if (item is UserAccountViewItem.Account) {
                holder.bind(item)
            }
        } else if (holder is ViewHolder.CustomerViewHolder) {
            if (item is UserAccountViewItem.Customer) {
                holder.bind(item)
            }
        } else if (holder is ViewHolder.SwitchViewHolder) {
            if (item is UserAccountViewItem.Switch) {
                holder.bind(item)
            }
        } else if (holder is ViewHolder.MenuViewHolder) {
            if (item is UserAccountViewItem.Menu) {
                holder.bind(item)
            }
        } else if (holder is ViewHolder.AccountActionViewHolder) {
            if (item is UserAccountViewItem.AccountAction) {
                holder.bind(item)
            }
        }
    }

    /**
     * For example, a Menu item gives ViewType.MENU, whose rawValue 4 comes back to
     * onCreateViewHolder and through fromInt to MENU again.
     */
    override fun getItemViewType(position: Int) = items[position].let {
        when (it) {
            is UserAccountViewItem.Space -> ViewType.SPACE
            is UserAccountViewItem.Account -> ViewType.ACCOUNT
            is UserAccountViewItem.Customer -> ViewType.CUSTOMER
            is UserAccountViewItem.Switch -> ViewType.SWITCH
            is UserAccountViewItem.Menu -> ViewType.MENU
            is UserAccountViewItem.AccountAction -> ViewType.ACCOUNT_ACTION
        }
    }.rawValue

    /**
     * The row count equals the list size, so every position passed to the methods above indexes
     * items directly.
     */
    override fun getItemCount() = items.size
}
