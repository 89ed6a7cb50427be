/*
 * RecyclerView adapter for the user edit screen. Each UserEditItem subtype maps to a ViewType id,
 * which selects a layout inflated with the host store's current colors and a matching
 * EditItemViewHolder. Binding fills the holder from its item and registers the holder itself as
 * the click, text-change or key listener, so user actions flow through the holder to the
 * AdmissionRepository passed in. Partial binds with payloads fall back to full binds.
 */
package app.useredit

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ButtonColorsBinding
import app.binding3.ColorsBindingBase2
import app.binding3.ColorsTextPairBindingBase
import app.binding3.TextAndButtonsBinding
import app.binding3.TextInputBinding3
import app.ui.viewext.inflateBinding
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.setImageOrDefault
import com.galritro.app.R
import com.solbevia.fespli.model.Colors
import textutil.setTextOrHide

/**
 * items is the caller's own ArrayList and is never copied here, so the caller must notify the
 * adapter after changing it.
 */
internal class UserEditAdapter(
    private val items: ArrayList<UserEditItem>,
    private val listener: AdmissionRepository
): RecyclerView.Adapter<EditItemViewHolder>() {
    /**
     * The ids must stay unique, because onCreateViewHolder maps an id back with first{}, which
     * would take the earliest matching entry.
     */
    enum class ViewType(val viewType: Int) {
        IMAGE(0),
        PROFILE(1),
        IDENTITY(2),
        ACCOUNT(3),
        SPACE(4);

        companion object
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when is exhaustive over the sealed class, so a new UserEditItem subtype needs a case
     * here. For example, a ProfileItem at position 2 yields 1 (PROFILE).
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UserEditItem.Img -> ViewType.IMAGE.viewType
            is UserEditItem.ProfileItem -> ViewType.PROFILE.viewType
            is UserEditItem.SocialItem -> ViewType.IDENTITY.viewType
            is UserEditItem.AccountItem -> ViewType.ACCOUNT.viewType
            is UserEditItem.SpaceItem -> ViewType.SPACE.viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditItemViewHolder {
        val store = parent.context.getHostInterface()
        // first{} throws NoSuchElementException for an unknown id. Only ids returned by
        // getItemViewType arrive here.
        return when (ViewType.values().first { it.viewType == viewType }) {
            ViewType.IMAGE -> {
                val binding: ButtonColorsBinding = parent.inflateBinding(R.layout.user_edit_image, false)
                // When the context has no host interface, store is null and setColors receives
                // null.
                val colors = store?.state()?.colors
                binding.setColors(colors)
                EditItemViewHolder.ImageViewHolder(binding.root, listener)
            }
            ViewType.PROFILE -> {
                val binding: TextInputBinding3 = parent.inflateBinding(R.layout.user_edit_text, false)
                val colors: Colors? = store?.state()?.colors
                binding.setColors(colors)
                EditItemViewHolder.TextFieldViewHolder(binding.root, listener)
            }
            ViewType.IDENTITY -> {
                val binding: ColorsTextPairBindingBase = parent.inflateBinding(R.layout.user_edit_identity, false)
                val colors: Colors? = store?.state()?.colors
                binding.setColors(colors)
                // This applies the colors at once instead of on the next frame. The IMAGE and
                // PROFILE branches skip this call.
                binding.executePendingBindings()
                EditItemViewHolder.IdentityViewHolder(binding.root, listener)
            }
            ViewType.ACCOUNT -> {
                val binding: TextAndButtonsBinding = parent.inflateBinding(R.layout.user_edit_account, false)
                val colors: Colors? = store?.state()?.colors
                binding.setColors(colors)
                binding.executePendingBindings()
                EditItemViewHolder.AccountViewHolder(binding.root, listener)
            }
            ViewType.SPACE -> {
                val binding: ColorsBindingBase2 = parent.inflateBinding(R.layout.user_edit_space, false)
                val colors: Colors? = store?.state()?.colors
                binding.setColors(colors)
                binding.executePendingBindings()
                // Space rows get no listener because they take no input.
                EditItemViewHolder.EmptyViewHolder(binding.root)
            }
        }
    }

    /**
     * Each branch checks the item type again, because holder and item are linked only through
     * getItemViewType. On a mismatch the holder keeps its earlier content.
     */
    override fun onBindViewHolder(holder: EditItemViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is EditItemViewHolder.ImageViewHolder -> {
                if (item is UserEditItem.Img) {
                    // A freshly picked bitmap comes first. Without one, the item's Image is used,
                    // and if that is null, the named image "no_user_image".
                    item.bitmap?.let {
                        holder.thumbnail.setImageBitmap(it)
                    } ?: holder.thumbnail.setImageOrDefault(item.img ?: holder.rootView.context?.getNamedImage("no_user_image"))
                    holder.button.setOnClickListener(holder)
                }
            }
            is EditItemViewHolder.TextFieldViewHolder -> {
                if (item is UserEditItem.ProfileItem) {
                    val context = holder.rootView.context!!
                    // The label resource is "user_edit_" plus the key, e.g.
                    // "user_edit_display_name".
                    holder.label.text = context.getStringResource(
                        "user_edit_" + item.key
                    )
                    // The watcher is removed before setText, so filling the field from the item is
                    // not reported as an edit. It is added again further down, after the tag is
                    // updated.
                    holder.input.removeTextChangedListener(holder)
                    holder.input.setText(item.value ?: "")
                    // The tag lets the holder's listeners tell which profile key is being edited,
                    // even after the holder is recycled.
                    holder.input.tag = item
                    // "display_name" uses the "guest" string. Any other key, e.g. "status_text",
                    // uses "user_edit_status_text_placeholder".
                    holder.input.hint = context.getStringResource(
                        when (item.key) {
                            "display_name" -> "guest"
                            else -> "user_edit_${item.key}_placeholder"
                        }
                    )
                    // The named theme color wins. The bundled textColorQuarternary resource is
                    // used only when getColorByName returns null.
                    holder.input.setHintTextColor(
                        context.getColorByName("textColorQuarternary")
                            ?: ContextCompat.getColor(context, R.color.textColorQuarternary)
                    )
                    holder.input.addTextChangedListener(holder)
                    holder.input.setOnKeyListener(holder)
                }
            }
            is EditItemViewHolder.IdentityViewHolder -> {
                if (item is UserEditItem.SocialItem) {
                    val context = holder.rootView.context!!
                    // The icon image is looked up by the identity key.
                    holder.iconView.setImageOrDefault(context.getNamedImage(item.key), defaultNoResource = null)
                    // A non-null identity means the account is linked, so unlink is offered. Null
                    // offers link.
                    if (item.identity != null) {
                        holder.statusText.text = context.getStringResource("user_edit_linked")
                        holder.actionText.text = context.getStringResource("user_edit_unlink")
                    } else {
                        holder.statusText.text = context.getStringResource("user_edit_not_linked")
                        holder.actionText.text = context.getStringResource("user_edit_link")
                    }
                    // The tag carries the item so the click handler knows which identity row was
                    // tapped.
                    holder.background.tag = item
                    holder.background.setOnClickListener(holder)
                }
            }
            is EditItemViewHolder.AccountViewHolder -> {
                if (item is UserEditItem.AccountItem) {
                    val context = holder.rootView.context!!
                    val message = context.getStringResource("user_edit_account_message")
                    holder.messageText.setTextOrHide(message)
                    val registerTitle = context.getStringResource("user_edit_registration_button")
                    holder.signUpButton.text = registerTitle
                    val signInTitle = context.getStringResource("user_edit_signin_button")
                    holder.signInButton.text = signInTitle
                    // One holder listens to both buttons, so its handler must tell them apart by
                    // view.
                    holder.signUpButton.setOnClickListener(holder)
                    holder.signInButton.setOnClickListener(holder)
                }
            }
            is EditItemViewHolder.EmptyViewHolder -> {
                // Space rows have nothing to bind.
                if (item is UserEditItem.SpaceItem) {
                }
            }
        }
    }

    /**
     * Payloads are ignored, so every partial update rebinds the whole row. This is why the text
     * watcher is detached before setText.
     */
    override fun onBindViewHolder(holder: EditItemViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }
}
