/*
 * Models the app's main navigation destinations as a serializable sealed hierarchy tied to
 * resource ids. The id property maps each fixed destination to its navigation resource id and
 * Custom to its own containerId. fromId does the reverse and wraps any unrecognised id in Custom.
 * tag is built from id.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.R
import java.io.Serializable

sealed class NavigationMenu: Serializable{
    object Home: NavigationMenu()
    object Lineup: NavigationMenu()
    object Timetable: NavigationMenu()
    object Map: NavigationMenu()
    object Reservation: NavigationMenu()
    object TicketOrder: NavigationMenu()
    object MyProfile: NavigationMenu()
    data class Custom(val containerId: Int): NavigationMenu()

    /**
     * For example, Custom(5) gives the tag main_fragment_5.
     */
    val tag: String
        get() = "main_fragment_$id"

    val id: Int
        get() {
            return when (this) {
                is Home -> R.id.navigation_home
                is Lineup -> R.id.navigation_lineup
                is Timetable -> R.id.navigation_timetable
                is Map -> R.id.navigation_map
                is Reservation -> R.id.navigation_reservation
                is TicketOrder -> R.id.navigation_ticket_order
                is MyProfile -> R.id.navigation_my_profile
                is Custom -> containerId
            }
        }

    companion object{
        /**
         * A Custom whose containerId equals one of the listed resource ids comes back as that
         * fixed object, not as Custom.
         */
        fun fromId(id: Int): NavigationMenu {
            return when (id) {
                R.id.navigation_home -> Home
                R.id.navigation_lineup -> Lineup
                R.id.navigation_timetable -> Timetable
                R.id.navigation_map -> Map
                R.id.navigation_reservation -> Reservation
                R.id.navigation_ticket_order -> TicketOrder
                R.id.navigation_my_profile -> MyProfile
                else -> Custom(id)
            }
        }
    }
}
