/*
 * Fixed integer ids for settings rows, compared against SettingItem ids; fromInt throws
 * NoSuchElementException when no constant has the given value.
 */
package com.solbevia.fespli.home

enum class SettingItemId(val rawValue: Int) {
    FEEDBACK(0),
    REVIEW(1),
    QUESIONNAIRE(2),
    TENANTS(3),
    TERMS(4),
    PRIVACY_POLICY(5),
    CREDIT(6),
    LICENSE(7),
    VERSION(8),

    NEWS_NOTIFICATION(9),
    MY_TIMETABLE_REMINDER(10),

    SIGNIN(11),
    SIGNOUT(12),
    ACCOUNT(13),

    CUSTOM(14)
    ;

    companion object {
        fun fromInt(value: Int) = values().first { it.rawValue == value }
    }
}
