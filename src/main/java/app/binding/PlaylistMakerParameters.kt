/*
 * Holds the settings for building a playlist, tests which choices they match, and carries them
 * through a Parcel. createDefault fills each option from the first loaded value or a fixed
 * fallback. The parcel reader must read fields in exactly the order writeToParcel writes them.
 */
package app.binding

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.ui3.getNamedImage
import app.ui3.getStringResource
import com.solbevia.fespli.model.Image
import com.galritro.app.R

data class PlaylistMakerParameters(
        val name: String,
        val image: Image?,
        var target: TargetOption,
        var date: DateSelection2,
        var stage: StageState,
        var numberOfTracksPerArtist: FestivalDateOption,
        var order: OrderOption,
        var description: String
) : Parcelable {
    /**
     * A choice is compared only with the setting of its own kind, and a choice of any other type
     * never matches.
     */
    fun matches(choice: PlaylistChoice): Boolean {
        return when (choice) {
            is TargetOption -> {
                // Options are compared by identity, so only the same instance counts.
                choice === target
            }
            is DateFilter -> {
                // With no dates chosen, only the All filter matches. With dates chosen, a Date2
                // matches if its id is in the set, so chosen ids 2 and 3 match a Date2 with id 3
                // but do not match All.
                when (date) {
                    is DateSelection2.NoDates -> {
                        choice is DateFilter.All
                    }
                    is DateSelection2.Dates -> {
                        if (choice is DateFilter.Date2) {
                            (date as DateSelection2.Dates).ids.contains(choice.dateId)
                        } else {
                            false
                        }
                    }
                }
            }
            is StageFilter -> {
                // Stages follow the same rule: Empty matches only AllStages, and a StageOption
                // matches when its id is among the chosen ones.
                when (stage) {
                    is StageState.Empty -> {
                        choice is StageFilter.AllStages
                    }
                    is StageState.Stages -> {
                        if (choice is StageFilter.StageOption) {
                            (stage as StageState.Stages).ids.contains(choice.stageId)
                        } else {
                            false
                        }
                    }
                }
            }
            is FestivalDateOption -> {
                choice === numberOfTracksPerArtist
            }
            is OrderOption -> {
                choice === order
            }
            else ->
                false
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistMakerParameters> = ParcelCreator()

        fun createDefault(context: Context): PlaylistMakerParameters {
            val name = getStringResource(context, "playlist_maker_playlist_name") ?:
            context.getString(R.string.playlist_maker_playlist_name)
            val image = getNamedImage(context, "playlist_maker_playlist_image")
            val target = TargetOption.load(context).firstOrNull() ?:
            TargetOption.ALL
            // Dates and stages start with nothing selected, which matches the All and AllStages
            // choices, and the description starts empty.
            val date = DateSelection2.NoDates.EMPTY
            val stage = StageState.Empty
            val tracksPerArtist = FestivalDateOption.load(context).firstOrNull() ?:
            FestivalDateOption.ONE
            val order = OrderOption.load(context).firstOrNull() ?:
            OrderOption.START_AT
            return PlaylistMakerParameters(name, image, target, date, stage, tracksPerArtist, order, "")
        }
    }

    class ParcelCreator : Parcelable.Creator<PlaylistMakerParameters> {
        /**
         * Reads fields in the write order, where a 0 flag means no image. A missing string or
         * parcelable throws through the non-null assertions.
         */
        override fun createFromParcel(parcel: Parcel)
                = PlaylistMakerParameters(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                TargetOption.valueOf(parcel.readString()!!),
                parcel.readParcelable(PlaylistMakerParameters::class.java.classLoader)!!,
                parcel.readParcelable(PlaylistMakerParameters::class.java.classLoader)!!,
                FestivalDateOption.valueOf(parcel.readString()!!),
                OrderOption.valueOf(parcel.readString()!!),
                parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PlaylistMakerParameters?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // A 1 or 0 marker comes before the image so the reader knows whether image data follows.
        if (image != null) {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // Enums are written as their names and restored with valueOf, so each written name must
        // match an existing constant when read.
        out.writeString(target.name)
        out.writeParcelable(date, flags)
        out.writeParcelable(stage, flags)
        out.writeString(numberOfTracksPerArtist.name)
        out.writeString(order.name)
        out.writeString(description)
    }
}
