package admission

import java.util.Locale

@Suppress("unused")
enum class RegistrationStatus {
    UNAVAILABLE,
    NOT_REGISTERED,
    REGISTERED,
    ;

    /**
     * Derived from the constant's name with the root locale, so the result is the same
     * under every device locale.
     */
    val lowerName = name.lowercase(Locale.ROOT)
}
