/*
 * Renders the user account screen as a RecyclerView over a fixed list of UserAccountItem entries.
 * Each item kind maps to a ViewType code. onCreateViewHolder turns that code back into a holder,
 * inflating data-bound layouts whose colors and strings come from the store's AppState when one
 * exists. onBindViewHolder then fills the holder with text, colors and click handlers for its
 * item. Every holder forwards user actions to the shared UserAccountListener, and HtmlTextHost
 * renders the HTML description in the action row.
 */
package app.account

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.galritro.app.R
import common.colorByName
import common.dataStore
import common.makeGone
import common.stringResource
import common.stylePrimaryTextButton
import common.styleTextButton
import databinding.UserAccountAccountActionBinding
import databinding.UserAccountAccountBinding
import databinding.UserAccountCustomerBinding
import databinding.UserAccountSpaceBinding
import app.home.HtmlTextHost
import layout.inflateBinding
import layout.inflateView
import app.api2.AppState
import store.Store

/**
 * The list is read by position and never changed here, so positions and view types stay stable for
 * the adapter's lifetime.
 */
internal class UserAccountAdapter(
    private val items: List<UserAccountItem>,
    private val listener: UserAccountListener,
    private val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<UserAccountAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Because the when is used as an expression, a new UserAccountItem subtype needs its own
     * branch here before this compiles. The returned code is what onCreateViewHolder receives as
     * viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UserAccountItem.Space -> ViewType.SPACE
            is UserAccountItem.Account -> ViewType.ACCOUNT
            is UserAccountItem.Customer -> ViewType.CUSTOMER
            is UserAccountItem.Switch -> ViewType.SWITCH
            is UserAccountItem.Menu -> ViewType.MENU
            is UserAccountItem.AccountAction -> ViewType.ACCOUNT_ACTION
        }.code
    }

    /**
     * Each branch checks the item's type again. If the item at the position does not match the
     * holder, the holder keeps whatever a recycled row last showed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder.SpaceViewHolder -> {
            }
            is ViewHolder.AccountViewHolder -> {
                if (item is UserAccountItem.Account) {
                    val title = holder.view.context.stringResource("user_account_identifier")
                    holder.titleView.text = title
                    holder.detailView.text = item.account.identifier
                    // A tap on the row background reaches AccountViewHolder.onClick, which calls
                    // openUserIdentifier on the listener.
                    holder.background.setOnClickListener(holder)
                }
            }
            is ViewHolder.CustomerViewHolder -> {
                if (item is UserAccountItem.Customer) {
                    val context = holder.rootView.context
                    val title = context.stringResource("user_account_customer_info")
                    holder.titleView.text = title
                    val detail = context.stringResource("edit")
                    holder.detailView.text = detail
                    holder.detailView.apply {
                        // Uses the named theme color when colorByName finds one, and otherwise the
                        // value derived from R.color.textColorTertiary.
                        setTextColor(context.colorByName("textColorTertiary") ?: u3.a_2.b(context,
                            R.color.textColorTertiary))
                    }
                    p0.j0_2.d(holder.valueView, item.info)
                    holder.background.setOnClickListener(holder)
                }
            }
            is ViewHolder.SwitchViewHolder -> {
                if (item is UserAccountItem.Switch) {
                    val context = holder.view.context
                    // A missing named color falls back to 0, which as an Android color int is
                    // fully transparent. The same fallback applies to the title color below.
                    val backgroundColor = context.colorByName("secondaryGroupedBackground") ?: 0
                    holder.container.setBackgroundColor(backgroundColor)
                    val titleColor = context.colorByName("textColorSecondary") ?: 0
                    holder.titleView.setTextColor(titleColor)
                    // The resource key is built from the item type's name in lower case; a type
                    // named EMAIL would look up user_info_email.
                    val title = context.stringResource("user_info_${item.type.name.lowercase()}")
                    holder.titleView.text = title
                    // The tag is set before isChecked. The listener is detached during that
                    // assignment, so restoring the bound state reports no switch change.
                    holder.switchCompat.setOnCheckedChangeListener(null)
                    holder.switchCompat.tag = item
                    holder.switchCompat.isChecked = item.checked
                    holder.switchCompat.setOnCheckedChangeListener(holder)
                    // A tap anywhere on the row content toggles the switch through
                    // SwitchViewHolder.onClick.
                    holder.content.setOnClickListener(holder)
                }
            }
            is ViewHolder.MenuViewHolder -> {
                if (item is UserAccountItem.Menu) {
                    val next = items.getOrNull(position + 1)
                    // The divider is shown only when another item follows and it is not a Space. A
                    // Menu followed by a Menu gets a divider, while a Menu that ends the list or
                    // precedes a Space does not.
                    val showDivider = item !is UserAccountItem.Space && next != null && next !is UserAccountItem.Space
                    val context = holder.view.context
                    val backgroundColor = context.colorByName("secondaryGroupedBackground") ?: 0
                    holder.container.setBackgroundColor(backgroundColor)
                    val titleColor = context.colorByName("textColorSecondary") ?: 0
                    holder.titleView.setTextColor(titleColor)
                    // The title key follows the same pattern as switches, but with the
                    // user_account_ prefix.
                    val title = context.stringResource("user_account_${item.type.name.lowercase()}")
                    holder.titleView.text = title
                    holder.content.setOnClickListener(holder)
                    // The tag lets MenuViewHolder.onClick recover which menu item the clicked view
                    // belongs to.
                    holder.content.tag = item
                    holder.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
                }
            }
            is ViewHolder.ActionViewHolder -> {
                if (item is UserAccountItem.AccountAction) {
                    val context = holder.rootView.context
                    val text = context.stringResource("user_account_description")
                    holder.simpleHtmlable.setHtmlText(holder.descriptionView, text)
                    // With registration shown, both buttons are wired and registration gets the
                    // primary style. Otherwise the registration button is hidden and sign-in takes
                    // the primary style.
                    if (item.showRegistration) {
                        holder.registrationButton.text = context.stringResource("user_account_registration")
                        holder.registrationButton.setOnClickListener(holder)
                        holder.registrationButton.stylePrimaryTextButton()

                        holder.signinButton.text = context.stringResource("user_account_signin")
                        holder.signinButton.setOnClickListener(holder)
                        holder.signinButton.styleTextButton()
                    } else {
                        holder.registrationButton.makeGone()
                        holder.signinButton.stylePrimaryTextButton()
                        holder.signinButton.text = context.stringResource("user_account_signin")
                        holder.signinButton.setOnClickListener(holder)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Null when no store is reachable from the parent's context; the bindings below then
        // receive null colors and strings.
        val store: Store? = dataStore(parent.context)

        // first throws if no ViewType has this code, so only codes produced by getItemViewType may
        // reach here.
        return ViewType.values().first { it.code == viewType }.let { type ->
            with(store?.state as AppState?) {
                when (type) {
                    ViewType.SPACE -> parent.inflateBinding<UserAccountSpaceBinding>(R.layout.user_account_space, false).run {
                        colors = this@with?.colors
                        // Applies the colors and strings now, so the row is styled before it is
                        // first measured.
                        executePendingBindings()
                        ViewHolder.SpaceViewHolder(root)
                    }
                    ViewType.ACCOUNT -> parent.inflateBinding<UserAccountAccountBinding>(R.layout.user_account_account, false).run {
                        colors = this@with?.colors
                        executePendingBindings()
                        ViewHolder.AccountViewHolder(root, listener)
                    }
                    ViewType.CUSTOMER -> parent.inflateBinding<UserAccountCustomerBinding>(R.layout.user_account_customer, false).run {
                        colors = this@with?.colors
                        strings = this@with?.strings
                        executePendingBindings()
                        ViewHolder.CustomerViewHolder(root, listener)
                    }
                    // Switch and menu rows use plain inflated views without data binding; their
                    // colors are set in onBindViewHolder instead.
                    ViewType.SWITCH -> parent.inflateView(R.layout.user_account_switch)
                        .run {
                            ViewHolder.SwitchViewHolder(this, listener)
                        }
                    ViewType.MENU -> parent.inflateView(R.layout.user_account_menu)
                        .run {
                            ViewHolder.MenuViewHolder(this, listener)
                        }
                    ViewType.ACCOUNT_ACTION -> parent.inflateBinding<UserAccountAccountActionBinding>(R.layout.user_account_account_action, false).run {
                        colors = this@with?.colors
                        strings = this@with?.strings
                        executePendingBindings()
                        ViewHolder.ActionViewHolder(root, listener, simpleHtmlable)
                    }
                }
            }
        }
    }

    /**
     * The base holder keeps the root view so bind code can reach its context. Each subclass looks
     * up its child views once, at construction.
     */
    internal abstract class ViewHolder(internal val rootView: View) : RecyclerView.ViewHolder(rootView) {

        internal class SpaceViewHolder(view: View) : ViewHolder(view)

        internal class AccountViewHolder(internal val view: View, private val listener: UserAccountListener) : ViewHolder(view), View.OnClickListener {

            internal val titleView: TextView = view.findViewById(R.id.user_account_account_title)
            internal val detailView: TextView = view.findViewById(R.id.user_account_account_detail)
            internal val background: View = view.findViewById(R.id.user_account__bg)

            override fun onClick(v: View?) {
                listener.openUserIdentifier()
            }
        }

        internal class CustomerViewHolder(view: View, private val listener: UserAccountListener) : ViewHolder(view), View.OnClickListener {

            internal val titleView: TextView = view.findViewById(R.id.user_account_customer_title)
            internal val detailView: TextView = view.findViewById(R.id.user_account_customer_detail)
            internal val valueView: TextView = view.findViewById(R.id.user_account_customer_value)
            internal val background: View = view.findViewById(R.id.user_account_customer_bg)

            override fun onClick(v: View?) {
                listener.showCustomerInfo()
            }
        }

        internal class SwitchViewHolder(internal val view: View, private val listener: UserAccountListener) : ViewHolder(view), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

            internal val container: View = view.findViewById(R.id.user_account_switch_container)
            internal val content: View = view.findViewById(R.id.user_account_switch_content)
            internal val titleView: TextView = view.findViewById(R.id.user_account_switch_title)
            internal val switchCompat: SwitchCompat = view.findViewById(R.id.user_account_switch_compat)

            /**
             * This fires for taps, for toggle() from onClick and for programmatic changes. Only a
             * switch whose tag holds a bound Switch item reaches the listener, together with the
             * new checked state.
             */
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                (buttonView?.tag as? UserAccountItem.Switch)?.let {
                    listener.onSubscriptionChanged(it, isChecked)
                }
            }

            override fun onClick(v: View?) {
                // Toggling changes the checked state, which runs onCheckedChanged and notifies the
                // listener. The row tap and the switch tap therefore take the same path.
                switchCompat.toggle()
            }
        }

        internal class MenuViewHolder(internal val view: View, private val listener: UserAccountListener) : ViewHolder(view), View.OnClickListener {

            internal val container: View = view.findViewById(R.id.user_account_menu_container)
            internal val content: View = view.findViewById(R.id.user_account_menu_content)
            internal val titleView: TextView = view.findViewById(R.id.user_account_menu_title)
            internal val divider: View = view.findViewById(R.id.user_account_menu_divider)

            /**
             * Clicks on views without a Menu tag are ignored.
             */
            override fun onClick(v: View?) {
                (v?.tag as? UserAccountItem.Menu)?.let {
                    listener.onItemClicked(it)
                }
            }
        }

        internal class ActionViewHolder(view: View, private val listener: UserAccountListener, internal val simpleHtmlable: HtmlTextHost) : ViewHolder(view), View.OnClickListener {

            internal val descriptionView: TextView = view.findViewById(R.id.user_account_account_account_action_description)
            internal val registrationButton: MaterialButton = view.findViewById(R.id.user_account_account_action_registration_button)
            internal val signinButton: MaterialButton = view.findViewById(R.id.user_account_account_action_signin_button)

            /**
             * One handler serves both buttons and picks the listener call by view id. Clicks from
             * any other view are ignored.
             */
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.user_account_account_action_registration_button -> listener.openUserVerification()
                    R.id.user_account_account_action_signin_button -> listener.openVerification()
                }
            }
        }
    }

    /**
     * Each code must be unique, because onCreateViewHolder maps a code back to the first ViewType
     * that carries it.
     */
    internal enum class ViewType(val code: Int) {
        SPACE(0),
        ACCOUNT(1),
        CUSTOMER(2),
        SWITCH(3),
        MENU(4),
        ACCOUNT_ACTION(5);

        companion object
    }
}
