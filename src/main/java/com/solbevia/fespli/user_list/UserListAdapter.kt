/*
 * Turns a list of UserListItem rows into RecyclerView rows. Followee and User items both map to
 * the single USER_PROFILE view type. As a result, every row is inflated from the same profile
 * layout and bound by UserProfileViewHolder, which gets the listener passed in. The adapter keeps
 * the caller's list reference, so the caller must notify it after changing that list.
 */
package com.solbevia.fespli.user_list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.UserListUserProfileBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store

class UserListAdapter(private val items: List<UserListItem>, private val listener: UserListRecyclerViewListener) : RecyclerView.Adapter<UserListRecyclerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserListRecyclerViewHolder {
        val context = parent.getContext()
        val store = context.store
        val type = ViewType.fromInt(viewType)
        return when(type) {
            ViewType.USER_PROFILE -> {
                val binding: UserListUserProfileBinding = parent.bindingInflate(R.layout.user_list_user_profile)
                // Colors are applied once, when the holder is created, not on each bind; with no
                // store they are null.
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                UserListRecyclerViewHolder.UserProfileViewHolder(binding.root, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: UserListRecyclerViewHolder, position: Int) {
        val item = items[position]

        when(holder) {
            is UserListRecyclerViewHolder.UserProfileViewHolder -> {
                when(item) {
                    is UserListItem.Followee -> holder.bind(item, item.value)
                    is UserListItem.User -> holder.bind(item, item.value)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item) {
            is UserListItem.Followee -> ViewType.USER_PROFILE.rawValue
            is UserListItem.User -> ViewType.USER_PROFILE.rawValue
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    enum class ViewType(val rawValue: Int) {
        USER_PROFILE(0);

        companion object {
            /**
             * Reverses getItemViewType: 0 gives USER_PROFILE, and any other value makes first
             * throw NoSuchElementException.
             */
            fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value }
        }
    }
}
