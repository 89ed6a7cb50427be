/*
 * Analytics event for an opened notification whose url and parameters are assigned after
 * construction.
 */
package app.ui3

import com.solbevia.fespli.model.Notification

data class NotificationUrlOpenEvent(val notification: Notification) : AnalyticsEvent {
    override val eventName = "notification_url_open"
    override var url: String? = null
    /**
     * Reading parameters before params is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var params: Map<String, String>
    override val parameters: Map<String, String> get() = params
}
