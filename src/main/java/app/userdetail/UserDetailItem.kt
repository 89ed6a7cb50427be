/*
 * Defines the row models for the user detail list; the fragment builds a list of them and each
 * subtype stands for one kind of row. Header and ArtistItem compare and hash by their wrapped
 * value, so two instances that wrap equal values count as equal rows. EditButtonItem and
 * ArtistsHeaderItem are singletons.
 */
package app.userdetail

import app.binding.LineupItem
import com.solbevia.fespli.model.PublicUser

sealed class UserDetailItem {
    class Header(val user: PublicUser) : UserDetailItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Header) return false
            if (user != other.user) return false
            return true
        }

        override fun hashCode(): Int {
            return user.hashCode()
        }

        override fun toString(): String {
            return "Header(user=$user)"
        }
    }

    object EditButtonItem : UserDetailItem()

    object ArtistsHeaderItem : UserDetailItem()

    class ArtistItem(
            val value: LineupItem
    ) : UserDetailItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArtistItem) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "ArtistItem(value=$value)"
        }
    }
}
