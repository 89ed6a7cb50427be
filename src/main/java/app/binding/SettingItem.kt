/*
 * Models the rows of a settings list and builds that list from the current app state and session.
 * Each subtype reports an ItemType, and Item ids tell the rows apart. buildSettingItems appends
 * headers, switches and plain items in a fixed order, with empty-title headers separating the
 * groups. Some rows appear only when a URL resource parses, a survey is open, the tenant enables
 * user accounts, more than one tenant exists, or sign-in is not required.
 */
package app.binding

import android.content.Context
import app.ui3.getAppSession
import app.ui3.getAppState
import app.ui3.getStringResource
import app.ui3.parseUri
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireType
import com.solbevia.fespli.model.Tenant

sealed class SettingItem {

    /**
     * Nullable because CustomItem reports no type, while every other subclass returns a fixed
     * ItemType.
     */
    abstract val type: ItemType?

    data class Item(val id: Int, val name: String?) : SettingItem() {
        override val type: ItemType? = ItemType.ITEM
    }

    /**
     * Equality and hash cover id, name and enabled together, so two rows that differ only in
     * enabled are not equal.
     */
    class InfoItem(val name: String?, val enabled: Boolean, val id: Int) : SettingItem() {
        override val type: ItemType? = ItemType.INFO_ITEM

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InfoItem) return false
            if (id != other.id) return false
            if (name != other.name) return false
            return enabled == other.enabled
        }

        override fun hashCode(): Int {
            // Combines the fields with multiplier 31. For example, id 2, a null name and enabled
            // true give (2*31+0)*31+1 = 1923.
            return (id * 31 + (name?.hashCode() ?: 0)) * 31 + (if (enabled) 1 else 0)
        }

        override fun toString(): String {
            return "InfoItem(id=$id, name=$name, isEnabled=$enabled)"
        }
    }

    /**
     * checked is a var, and it feeds equals and hashCode, so changing it while the item sits in a
     * hashed collection changes the item's hash.
     */
    class SwitchItem(val name: String?, var checked: Boolean, val id: Int) : SettingItem() {
        override val type: ItemType? = ItemType.SWITCH_ITEM

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SwitchItem) return false
            if (id != other.id) return false
            if (name != other.name) return false
            return checked == other.checked
        }

        override fun hashCode(): Int {
            return (id * 31 + (name?.hashCode() ?: 0)) * 31 + (if (checked) 1 else 0)
        }

        override fun toString(): String {
            return "SwitchItem(id=$id, name=$name, isChecked=$checked)"
        }
    }

    class HeaderItem(val title: String?) : SettingItem() {
        override val type: ItemType? = ItemType.HEADER

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem) return false
            return title == other.title
        }

        override fun hashCode(): Int {
            return title?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Header(name=$title)"
        }
    }

    /**
     * id is 2 for every instance, so equality between two of these depends only on the wrapped
     * questionnaire. type is declared non-null as ITEM.
     */
    class QuestionnaireItem2(val questionnaire: Questionnaire) : SettingItem() {
        val id = 2
        override val type: ItemType = ItemType.ITEM

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuestionnaireItem2) return false
            if (id != other.id) return false
            return questionnaire == other.questionnaire
        }

        override fun hashCode(): Int {
            // Two items holding equal questionnaires get the same hash, which is the
            // questionnaire's hash plus the constant 62.
            return questionnaire.hashCode() + id * 31
        }

        override fun toString(): String {
            return "QuestionnaireItem(id=$id, questionnaire=$questionnaire)"
        }
    }

    /**
     * Any two CustomItem instances compare equal, because the class has no fields to distinguish
     * them.
     */
    class CustomItem : SettingItem() {
        override val type: ItemType? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CustomItem
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            return "CustomItem(id=0, item=null)"
        }
    }

    /**
     * Each constant carries an int id from 0 to 3, in declaration order.
     */
    enum class ItemType(val id: Int) {
        HEADER(0),
        ITEM(1),
        INFO_ITEM(2),
        SWITCH_ITEM(3);

        companion object
    }

    companion object {
        /**
         * Returns a new list on each call. With no app state, both switches are off and the survey
         * and tenant rows are skipped. With no session, the sign-in, account and leave rows are
         * skipped.
         */
        fun buildSettingItems(context: Context): ArrayList<SettingItem> {
            val store = context.getAppState()
            val state = store?.state
            // A null state or a null flag both leave the matching switch unchecked.
            val isNewsNotificationEnabled = state?.isNewsNotificationEnabled ?: false
            val isMyTimetableReminderEnabled = state?.isMyTimetableReminderEnabled ?: false

            val settingItems = ArrayList<SettingItem>()

            val notificationSettingsName = context.getStringResource("settings_notification_settings")
            val newsName = context.getStringResource("settings_news")
            // Opens with an empty header, then the notification title, then the news switch with
            // id 9.
            settingItems.addAll(
                arrayOf(HeaderItem(""),
                    HeaderItem(notificationSettingsName),
                    SwitchItem(newsName,
                        isNewsNotificationEnabled,
                        9)
                ).asIterable()
            )

            val myTimetableReminder = context.getStringResource("settings_my_timetable_reminder")
            settingItems.add(SwitchItem(myTimetableReminder,
                isMyTimetableReminderEnabled,
                10))

            settingItems.add(HeaderItem(""))

            val comment = context.getStringResource("comment_url")
            // The comment row (id 0) is added only when the comment_url resource is non-null and
            // parseUri returns non-null. The review row (id 1) is always added.
            if (comment?.parseUri() != null) {
                val settingsComment = context.getStringResource("settings_comment")
                settingItems.add(Item(0, settingsComment))
            }
            val settingsReview = context.getStringResource("settings_review")
            settingItems.add(Item(1, settingsReview))

            // Only SURVEY questionnaires with a positive count qualify, so a survey with count 0
            // is dropped. A null state or list gives an empty result, and the whole section is
            // then skipped.
            val surveys = state?.questionnaires?.filter { questionnaire -> questionnaire.type == QuestionnaireType.SURVEY && questionnaire.count > 0 } ?: emptyList()
            if (surveys.isNotEmpty()) {
                settingItems.add(HeaderItem(""))

                val settingsQuestionnaire = context.getStringResource("settings_questionnaire")
                settingItems.add(HeaderItem(settingsQuestionnaire))
                for(survey in surveys) {
                    settingItems.add(QuestionnaireItem2(survey))
                }
            }

            // Account rows are gathered here first, so their group and its leading empty header
            // are added only when at least one row exists.
            val viewItemsUser = ArrayList<SettingItem>()

            val appSession = context.getAppSession()
            appSession?.let { session ->
                val userAccountEnabled = session.getState().tenant.userAccountEnabled
                // A null userAccountEnabled is treated the same as false.
                if (userAccountEnabled != null && userAccountEnabled) {
                    // When sign-in is required, the sign-in row (id 11) is shown; otherwise the
                    // account row (id 13) is shown.
                    if (session.isSignInRequired()) {
                        val signin = context.getStringResource("settings_signin")
                        viewItemsUser.add(Item(11, signin))
                    } else {
                        val account = context.getStringResource("settings_account")
                        viewItemsUser.add(Item(13, account))
                    }
                }
            }

            val tenants = (state?.tenants ?: ArrayList<Tenant>())
            // The tenant row (id 3) needs at least two tenants, so a single tenant or a null state
            // adds nothing.
            if (tenants.size > 1) {
                val tenantsSettings = context.getStringResource("settings_tenants")
                viewItemsUser.add(Item(3, tenantsSettings))
            }

            if (viewItemsUser.isNotEmpty()) {
                settingItems.add(HeaderItem(""))
                settingItems.addAll(viewItemsUser.asIterable())
            }

            settingItems.add(HeaderItem(""))
            val terms = context.getStringResource("terms_of_service_url")
            // The terms (id 4) and privacy policy (id 5) rows follow the same rule as the comment
            // row: each is added only if its URL resource parses.
            if (terms?.parseUri() != null) {
                val termsName = context.getStringResource("settings_terms_of_service")
                settingItems.add(Item(4, termsName))
            }

            val policy = context.getStringResource("privacy_policy_url")
            if (policy?.parseUri() != null) {
                val privacyPolicy = context.getStringResource("settings_privacy_policy")
                settingItems.add(Item(5, privacyPolicy))
            }
            val credit = context.getStringResource("settings_credit")
            val license = context.getStringResource("settings_license")
            val version = context.getStringResource("settings_version")
            // The credit, license and version rows (ids 6, 7 and 8) are always added, in that
            // order.
            val creditItems = arrayOf(
                Item(6, credit),
                Item(7, license),
                Item(8, version)
            )
            settingItems.addAll(creditItems)
            settingItems.add(HeaderItem(""))


            // The leave row (id 14) and its trailing empty header appear only when a session
            // exists and sign-in is not required.
            if (appSession != null) {
                if (!appSession.isSignInRequired()) {
                    val leaveTenantTitle = context.getStringResource("settings_leave")
                    settingItems.add(Item(14, leaveTenantTitle))
                    settingItems.add(HeaderItem(""))
                }
            }

            return settingItems
        }
    }
}
