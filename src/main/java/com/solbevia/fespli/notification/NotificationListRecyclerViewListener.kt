/*
 * Callback through which a tapped notification in the list is reported.
 */
package com.solbevia.fespli.notification

import com.solbevia.fespli.model.Notification

interface NotificationListRecyclerViewListener {
    fun onItemClick(item: Notification)
}
