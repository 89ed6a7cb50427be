/*
 * Shows a fixed list of user-edit rows in a RecyclerView, giving each row kind its own data-bound
 * layout and holder. getItemViewType maps each UserEditItem subtype to a ViewType number.
 * onCreateViewHolder turns that number back into an inflated layout that takes its colors from the
 * store. onBindViewHolder then hands the item at that position to the matching holder. The
 * listener reaches every holder except the space one.
 */
package com.solbevia.fespli.user_edit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.R
import app.binding3.UserEditAccountBinding
import app.binding3.UserEditIdentityBinding
import app.binding3.UserEditImageBinding
import com.solbevia.fespli.databinding.UserEditSpaceBinding
import com.solbevia.fespli.databinding.UserEditTextBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Colors

class UserEditAdapter(private val items: List<UserEditItem>, private val listener: UserEditRecyclerViewListener): RecyclerView.Adapter<UserEditRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserEditRecyclerViewHolder {
        // The store is read with safe calls, so a context without one leaves every binding's
        // colors null.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.IMAGE -> {
                val binding: UserEditImageBinding = parent.bindingInflate(R.layout.user_edit_image)
                binding.colors = store?.state?.colors
                UserEditRecyclerViewHolder.ImageViewHolder(binding.root, listener)
            }
            ViewType.PROFILE -> {
                val binding: UserEditTextBinding = parent.bindingInflate(R.layout.user_edit_text)
                binding.colors = store?.state?.colors
                UserEditRecyclerViewHolder.TextViewHolder(binding.root, listener)
            }
            ViewType.IDENTITY -> {
                val binding: UserEditIdentityBinding = parent.bindingInflate(R.layout.user_edit_identity)
                binding.colors = store?.state?.colors
                // Flushes the colors binding at once, before the holder is built around the root
                // view.
                binding.executePendingBindings()
                UserEditRecyclerViewHolder.IdentityViewHolder(binding.root, listener)
            }
            ViewType.ACCOUNT -> {
                val binding: UserEditAccountBinding = parent.bindingInflate(R.layout.user_edit_account)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                UserEditRecyclerViewHolder.AccountViewHolder(binding.root, listener)
            }
            ViewType.SPACE -> {
                val binding: UserEditSpaceBinding = parent.bindingInflate(R.layout.user_edit_space)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                UserEditRecyclerViewHolder.SpaceViewHolder(binding.root)
            }
        }
    }

    /**
     * Payloads are ignored, so a partial change notification still rebinds the whole row.
     */
    override fun onBindViewHolder(holder: UserEditRecyclerViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: UserEditRecyclerViewHolder, position: Int) {
        // Holder and item types are checked separately, so a holder paired with an item of another
        // type stays unbound and no error is raised. Account and Space rows bind with no item
        // data.
        val item = items[position]
        if (holder is UserEditRecyclerViewHolder.ImageViewHolder) {
            if (item is UserEditItem.Img) {
                holder.bind(item)
            }
        } else if (holder is UserEditRecyclerViewHolder.TextViewHolder) {
            if (item is UserEditItem.ProfileItem) {
                holder.bind(item)
            }
        } else if (holder is UserEditRecyclerViewHolder.IdentityViewHolder) {
            if (item is UserEditItem.SocialItem) {
                holder.bind(item)
            }
        } else if (holder is UserEditRecyclerViewHolder.AccountViewHolder) {
            if (item is UserEditItem.Account) {
                holder.bind()
            }
        } else if (holder is UserEditRecyclerViewHolder.SpaceViewHolder) {
            if (item is UserEditItem.Space) {
                holder.bind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The when covers every subtype of the sealed class, so adding a subtype will not compile
        // until it gets a view type here.
        val viewType = when (item) {
            is UserEditItem.Img -> ViewType.IMAGE
            is UserEditItem.ProfileItem -> ViewType.PROFILE
            is UserEditItem.SocialItem -> ViewType.IDENTITY
            is UserEditItem.Account -> ViewType.ACCOUNT
            is UserEditItem.Space -> ViewType.SPACE
        }
        return viewType.rawValue
    }

    override fun getItemCount(): Int = items.size

    /**
     * rawValue is the int handed to RecyclerView as the view type and must stay unique, because
     * fromInt takes the first enum with a matching value.
     */
    enum class ViewType(val rawValue: Int) {
        IMAGE(0),
        PROFILE(1),
        IDENTITY(2),
        ACCOUNT(3),
        SPACE(4);

        companion object {
            /**
             * An unmatched value makes first throw NoSuchElementException; for example, 5 fails
             * here.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }
}
