/*
 * Row kinds of the user detail list; header and artist rows carry their data, the others are
 * singletons.
 */
package com.solbevia.fespli.user_detail

import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.PublicUser

sealed class UserDetailItem {
  data class Header(val user: PublicUser) : UserDetailItem()
  object EditButton : UserDetailItem()
  object ArtistHeader : UserDetailItem()
  data class ArtistItem(val value: LineupItem) : UserDetailItem()
}
