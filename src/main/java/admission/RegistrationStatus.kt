package admission

import java.util.Locale

@Suppress("unused")
enum class RegistrationStatus {
    UNAVAILABLE,
    NOT_REGISTERED,
    REGISTERED,
    ;

    /**
     * Derived from the constant's name with the device's default locale, so the result can differ
     * under locales with special casing rules.
     */
    val lowerName = name.lowercase(Locale.getDefault())
}
