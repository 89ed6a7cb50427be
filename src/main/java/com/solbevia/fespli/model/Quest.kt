/*
 * Describes a quest that can be serialized with kotlinx.serialization or passed between Android
 * components as a Parcelable. resolveStatus derives the quest's status by matching its id against
 * three achievement lists. writeToParcel and QuestCreator.createFromParcel share a hand-written
 * layout. Fields go in declaration order, and each nullable Int or nested object is preceded by an
 * Int flag, so both methods must change together.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.SpotAttribute
import kotlinx.serialization.Serializable

@Serializable
data class Quest(
  val id: Int,
  val hashid: String,
  val priority: Int,
  val group: String?,
  val score: Int? = null,
  val title: String?,
  val subtitle: String?,
  val distance: Int?,
  val description: String?,
  val questType: QuestType,
  val image: Image?,
  val spot: SpotAttribute?,
  val canAchieveOffline: Boolean
) : Parcelable {

  fun resolveStatus(
    achievements: List<Achievement>,
    offlineAchievements: List<Achievement>,
    failedAchievements: List<Achievement>
  ): QuestStatus {
    // The checks run in fixed precedence: ACHIEVED, then FAILED, then ACHIEVED_OFFLINE. For
    // example, an id found in both achievements and failedAchievements yields ACHIEVED, and empty
    // lists fall through to NOT_ACHIEVED.
    if (achievements.any { it.id == id }) {
      return QuestStatus.ACHIEVED
    }

    if (failedAchievements.any { it.id == id }) {
      return QuestStatus.FAILED
    }

    if (offlineAchievements.any { it.id == id }) {
      return QuestStatus.ACHIEVED_OFFLINE
    }

    return QuestStatus.NOT_ACHIEVED
  }

  class QuestCreator : Parcelable.Creator<Quest> {
    override fun createFromParcel(parcel: Parcel): Quest {
      val id = parcel.readInt()
      val hashid = parcel.readString()
      val priority = parcel.readInt()
      val group = parcel.readString()
      // A 0 flag means null and no value follows; any other flag means the next Int is the value.
      val score = if (parcel.readInt() == 0) null else parcel.readInt()
      val title = parcel.readString()
      val subtitle = parcel.readString()
      val distance = if (parcel.readInt() == 0) null else parcel.readInt()
      val description = parcel.readString()
      val questType = QuestType.CREATOR.createFromParcel(parcel)
      val image = if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null
      val spot = if (parcel.readInt() != 0) SpotAttribute.CREATOR.createFromParcel(parcel) else null
      val canAchieveOffline = parcel.readInt() != 0
      // requireNotNull throws IllegalArgumentException if the parcel held a null string for
      // hashid.
      return Quest(
        id,
        requireNotNull(hashid),
        priority,
        group,
        score,
        title,
        subtitle,
        distance,
        description,
        questType,
        image,
        spot,
        canAchieveOffline
      )
    }

    override fun newArray(size: Int): Array<Quest?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Quest> = QuestCreator()
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(hashid)
    out.writeInt(priority)
    out.writeString(group)
    if (score == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(score)
    }
    out.writeString(title)
    out.writeString(subtitle)
    if (distance == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(distance)
    }
    out.writeString(description)
    // questType is non-null, so it is written with no presence flag and read back unconditionally.
    questType.writeToParcel(out, flags)
    if (image == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      image.writeToParcel(out, flags)
    }
    if (spot == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      spot.writeToParcel(out, flags)
    }
    out.writeInt(if (canAchieveOffline) 1 else 0)
  }

  override fun describeContents(): Int = 0
}
