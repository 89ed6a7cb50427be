/*
 * Builds the ordered rows of a settings screen as a sealed hierarchy in which each subclass fixes
 * a ViewType naming its row kind. The companion's standard reads the notification flags,
 * questionnaires and tenants from the store state, and the registration need from the user
 * coordinator. It then appends groups of rows separated by Header rows with an empty name. When
 * the store or coordinator is null, the rows that depend on them fall back to defaults or are left
 * out.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getUserCoordinator
import com.solbevia.fespli.home.SettingItemId

sealed class SettingItem {
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        ITEM(1),
        INFO_ITEM(2),
        SWITCH_ITEM(3);

        companion object {
            fun fromInt(rawValue: Int): ViewType {
                // first throws NoSuchElementException when no entry matches, so only 0 to 3 are
                // accepted, and fromInt(4) fails.
                return values().first { it.rawValue == rawValue }
            }
        }
    }

    abstract val viewType: ViewType

    data class Header(val name: String?) : SettingItem() {
        override val viewType = ViewType.HEADER
    }

    data class Item(val id: Int, val name: String?) : SettingItem() {
        override val viewType = ViewType.ITEM
    }

    /**
     * Item, CustomItem and QuestionnaireItem all report ITEM, so code that needs to tell them
     * apart must check the class, not viewType.
     */
    data class CustomItem(val id: Int, val item: SettingCustomItem) : SettingItem() {
        override val viewType = ViewType.ITEM
    }

    /**
     * Every questionnaire row gets the same id and label, and only questionnaireId distinguishes
     * one from another.
     */
    data class QuestionnaireItem(val id: Int, val name: String?, val questionnaireId: Int) : SettingItem() {
        override val viewType = ViewType.ITEM
    }

    data class InfoItem(val id: Int, val name: String?, val isEnabled: Boolean) : SettingItem() {
        override val viewType = ViewType.INFO_ITEM
    }

    /**
     * isChecked is a var, so a row's switch state can change after the list is built.
     */
    data class SwitchItem(val id: Int, val name: String?, var isChecked: Boolean) : SettingItem() {
        override val viewType = ViewType.SWITCH_ITEM
    }

    companion object {
        fun standard(c: Context): ArrayList<SettingItem> {
            val store = c.getStore()
            // A null store or state leaves both toggles off.
            val newsNotificationEnabled = store?.state?.isNewsNotificationEnabled ?: false
            val myTimetableReminderEnabled = store?.state?.isMyTimetableReminderEnabled ?: false

            val settingsNotification = arrayListOf(
                Header(""),
                Header(c.getStringByName("settings_notification_settings")),
                SwitchItem(
                    SettingItemId.NEWS_NOTIFICATION.rawValue, c.getStringByName("settings_news"),
                    newsNotificationEnabled
                )
            )
            // The reminder switch is added only while the kit-wide reminder flag is on.
            if (FESPLIKit.isReminderEnabled) {
                settingsNotification.add(
                    SwitchItem(
                        SettingItemId.MY_TIMETABLE_REMINDER.rawValue,
                        c.getStringByName("settings_my_timetable_reminder"),
                        myTimetableReminderEnabled
                    )
                )
            }
            val settingsBasic = listOf(
                Header(""),
                Item(SettingItemId.FEEDBACK.rawValue, c.getStringByName("settings_comment")),
                Item(SettingItemId.REVIEW.rawValue, c.getStringByName("settings_review"))
            )

            settingsNotification.addAll(settingsBasic)

            // Add all visible questionnaires
            store?.state?.questionnaires?.filter {
                it.visible
            }?.forEach {
                settingsNotification.add(
                    QuestionnaireItem(
                        SettingItemId.QUESIONNAIRE.rawValue,
                        c.getStringByName("settings_questionnaire"),
                        it.id
                    )
                )
            }

            val settingsAccount = ArrayList<Item>()
            // needRegistration picks the sign-in row over the account row, and with no coordinator
            // neither row appears.
            c.getUserCoordinator()?.let {
                if (it.needRegistration) {
                    settingsAccount.add(Item(SettingItemId.SIGNIN.rawValue, c.getStringByName("settings_signin")))
                } else {
                    settingsAccount.add(Item(SettingItemId.ACCOUNT.rawValue, c.getStringByName("settings_account")))
                }
            }
            val tenants = store?.state?.tenants ?: ArrayList()
            // The tenant row needs at least two tenants: one tenant, or a missing list, gives no
            // row.
            if (tenants.size > 1) {
                settingsAccount.add(Item(SettingItemId.TENANTS.rawValue, c.getStringByName("settings_tenants")))
            }
            // The spacer header is added only for a non-empty account group, so an empty group
            // never leaves a blank section.
            if (!settingsAccount.isEmpty()) {
                settingsNotification.add(Header(""))
                settingsNotification.addAll(settingsAccount)
            }

            val settingsPolicy = listOf(
                Header(""),
                Item(SettingItemId.TERMS.rawValue, c.getStringByName("settings_terms_of_service")),
                Item(SettingItemId.PRIVACY_POLICY.rawValue, c.getStringByName("settings_privacy_policy"))
            )
            settingsNotification.addAll(settingsPolicy)

            // This group has no leading header, so credit, license and version continue the
            // section begun before the terms row.
            val settingsCredit = listOf(
                Item(SettingItemId.CREDIT.rawValue, c.getStringByName("settings_credit")),
                Item(SettingItemId.LICENSE.rawValue, c.getStringByName("settings_license")),
                Item(SettingItemId.VERSION.rawValue, c.getStringByName("settings_version"))
            )
            settingsNotification.addAll(settingsCredit)

            // A trailing empty header closes the list after the version row.
            settingsNotification.add(Header(""))

            return settingsNotification
        }
    }
}
