/*
 * Turns tenant activation and deactivation events into Firebase Cloud Messaging topic changes.
 * Tenants are compared with the state's primary tenant by name. A deactivated tenant leaves its
 * "all" and "news" topics unless it is the primary tenant. An activated tenant is subscribed
 * alongside the primary tenant, and then the device token is requested.
 */
package app.sync

import com.google.firebase.messaging.FirebaseMessaging
import com.solbevia.fespli.model.Tenant
import app.api2.AppEvent
import app.api2.AppState

class TenantEventReducer(
    private val receiver: NotificationTopics
) : Function2<AppEvent, AppState, Unit> {

    override fun invoke(p1: AppEvent, p2: AppState) {
        val currentTenant: Tenant = p2.primaryTenant
        if (p1 is AppEvent.Deactivated) {
            val tenant: Tenant = p1.tenant
            // Leave the topics of a tenant other than the current one
            if (tenant.name != currentTenant.name) {
                val messaging = FirebaseMessaging.getInstance()
                messaging.unsubscribeFromTopic(NotificationTopics.topicName("all", tenant.slug))
                messaging.unsubscribeFromTopic(NotificationTopics.topicName("news", tenant.slug))
            }
        } else if (p1 is AppEvent.Activated) {
            val tenant: Tenant = p1.tenant
            val context = p2.context
            // The primary tenant is subscribed again only when a different tenant is activated.
            if (currentTenant.name != tenant.name) NotificationTopics.subscribeTopics(context, currentTenant)
            NotificationTopics.subscribeTopics(context, tenant)
            // The token arrives asynchronously; TokenListener receives the completed task.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenListener())
        }
    }
}
