package app.ui2

/**
 * Each field has a fixed key string; the when in key covers every subtype, so a new subtype needs
 * a matching key.
 */
sealed class ProfileField {

    val key: String
        get() = when (this) {
            DisplayNameField -> "display_name"
            StatusTextField -> "status_text"
            InstagramField -> "instagram"
        }

    /** The user's display name. */
    object DisplayNameField : ProfileField()

    /** The user's link to an Instagram account. */
    object InstagramField : ProfileField()

    /** The user's status text. */
    object StatusTextField : ProfileField()
}
