package app.store

/**
 * 通知。
 */
data class NotificationStore constructor(override val prefix: String?) : Store<Unit>
