/*
 * Recycler adapter that lists notifications and reports taps to a listener. onCreateViewHolder
 * inflates a row, colors it from the app state, and makes the adapter itself the click handler.
 * onBindViewHolder fills the date, title, optional body and optional image, and stores the row
 * position in the view's tag. onClick reads that tag back to find the tapped notification and
 * passes it to the listener.
 */
package app.notifications

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.TextTripleBinding
import app.format.DateFormatter
import admission.MetadataHelper
import app.ui3.setImageOrDefault
import app.ui.viewext.ViewExtensions
import com.solbevia.fespli.model.Notification
import com.galritro.app.R

class NotificationsAdapter(items: ArrayList<Notification>, listener: NotificationListener) :
    RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>(), View.OnClickListener {
    /**
     * The adapter reads from the same list object it was given, so that list's contents decide
     * what is shown.
     */
    val items: List<Notification> = items
    val listener: NotificationListener = listener

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateView: TextView = view.findViewById(R.id.notification_list_item_date)
        val titleView: TextView = view.findViewById(R.id.notification_list_item_title)
        val imageView: ImageView = view.findViewById(R.id.notification_list_item_image)
        val bodyView: TextView = view.findViewById(R.id.notification_list_item_body)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, i: Int) {
        val notification = this.items[i]
        // The position is kept in the tag so the shared onClick can tell which row was tapped.
        holder.itemView.tag = i
        val date = notification.publishedAt
        val imageView = holder.imageView
        val context = imageView.context
        // The date is formatted with the image view's context, which is the same context used by
        // the whole row.
        val formattedDate = DateFormatter.format(date, context)
        holder.dateView.text = formattedDate
        holder.titleView.text = notification.title
        val textView2 = holder.bodyView
        val body = notification.body
        // A null body hides the text view (8 is GONE). The visibility is reset to VISIBLE (0)
        // otherwise, because recycled rows may still be hidden.
        if (body == null) {
            textView2.setVisibility(8)
        } else {
            textView2.setVisibility(0)
            textView2.text = body
        }
        // The image follows the same hide-or-show rule, so a recycled row never shows a previous
        // item's picture.
        if (notification.image == null) {
            imageView.setVisibility(8)
        } else {
            imageView.setVisibility(0)
            holder.imageView.setImageOrDefault(notification.image)
        }
    }

    override fun onClick(view: View?) {
        val tag = view?.tag
        // A view whose tag is not an Int is ignored.
        val num = tag as? Int
        if (num != null) {
            val notification = this.items[num]
            this.listener.onNotificationClick(notification)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): NotificationViewHolder {
        val stateViewModel = MetadataHelper.stateOf(viewGroup, "parent", "getContext(...)")
        val textTripleBinding = ViewExtensions.inflateBinding(viewGroup, R.layout.notification_list_item, false) as TextTripleBinding
        // The colors are null when no state is available.
        val appState = stateViewModel?.state as AppState?
        textTripleBinding.setColors(appState?.colors)
        textTripleBinding.e()
        val root = textTripleBinding.root
        val notificationViewHolder = NotificationViewHolder(root)
        // Every row shares this adapter as its single click listener.
        notificationViewHolder.itemView.setOnClickListener(this)
        return notificationViewHolder
    }
}
