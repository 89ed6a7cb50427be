/*
 * Turns the shared item list into RecyclerView rows, and every item, whether followee or plain
 * user, gets the same profile row. onCreateViewHolder inflates a profile binding, applies colors
 * from the store found through the parent's context, and wraps the result in a holder that carries
 * the listener. onBindViewHolder then gives each holder its item and the user it wraps. The list
 * is held by reference, so whoever owns it changes it in place and must notify the adapter.
 */
package app.userlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import databinding.UserProfileBinding
import extensions.findStore
import inflation.inflateBinding

class UserListAdapter(private val items: ArrayList<UserListItem>,
                      private val listener: UserListListener): RecyclerView.Adapter<UserListViewHolder>() {

    /**
     * Maps each row kind to the integer view type that RecyclerView passes between getItemViewType
     * and onCreateViewHolder.
     */
    enum class ViewType(val viewType: Int) {
        USER_PROFILE(0);

        companion object {
            /**
             * first throws NoSuchElementException when no constant matches, so only values
             * produced by getItemViewType may reach here.
             */
            fun findByViewType(viewType: Int): ViewType {
                return values().first { it.viewType == viewType }
            }
        }
    }

    override fun getItemCount(): Int = this.items.size

    override fun getItemViewType(position: Int): Int {
        // The when over the sealed item class is exhaustive, and both kinds return USER_PROFILE,
        // which is 0.
        return when (this.items[position]) {
            is UserListItem.Followee -> ViewType.USER_PROFILE.viewType
            is UserListItem.User -> ViewType.USER_PROFILE.viewType
        }
    }

    override fun onBindViewHolder(holder: UserListViewHolder, position: Int) {
        val item = this.items[position]
        // Only the profile holder exists, and item.user unwraps either item subclass.
        when (holder) {
            is UserListViewHolder.UserProfileViewHolder -> {
                holder.bind(item, item.user)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
        UserListViewHolder {

        val store = parent.context.findStore()
        val vt = ViewType.findByViewType(viewType)

        return when (vt) {
            ViewType.USER_PROFILE -> {
                val binding = parent.inflateBinding<UserProfileBinding>(R.layout.user_list_user_profile, false)
                // Colors are null when no store is found, and they are set once per created row,
                // not on each bind.
                binding.setColors(store?.uiState?.colors)
                // Applies the pending color binding right away instead of on the next frame.
                binding.executePendingBindings()
                UserListViewHolder.UserProfileViewHolder(binding.root, this.listener)
            }
        }
    }
}
