/*
 * Groups several unrelated callbacks in one class. Each method casts its input or reads its source
 * and builds a result from it. parse reads a build-ID record from JSON. fromBundle restores ad
 * state from a saved Bundle. subscribe emits the hidden user spots from the shared store. apply
 * casts its input to TrackInfo, and invoke releases a dialog. No method keeps state between calls,
 * and the secondary constructor ignores both of its arguments.
 */
package app.playback

import android.os.Bundle
import android.util.JsonReader
import ads.AdState
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.UserSpot
import convert.Converter
import data.UserSpotStore
import app.entity.UserSpotEntity
import json.JsonParsing
import media.BundleState
import report.BuildIdInfo
import rx.OnSubscribe
import sources.PeriodId
import stream.ListObservable
import text.StringHelper
import tracks.TrackInfo
import transform.Transform
import util.ListenerList
import java.util.ArrayList

class ModelAdapter() : ListenerList.Event, Transform, JsonParsing.ObjectParser, OnSubscribe, BundleState.Creator, Converter {
	constructor(eventTime : MerchOrderableDialog.EventTime?, periodId : PeriodId?) : this()

	/**
	 * A non-TrackInfo value throws ClassCastException; otherwise the same object comes back.
	 */
	override fun apply(t : Any?) : Any? = t as TrackInfo?

	override fun parse(reader : JsonReader) : Any? {
		// Unknown keys are skipped, and a repeated key keeps its last value.
		var str : String? = null
		var _str1 : String? = null
		var str2 : String? = null
		reader.beginObject()
		while(reader.hasNext()) {
			when(reader.nextName()) {
				"libraryName" -> _str1 = reader.nextString() ?: throw NullPointerException("Null libraryName")
				"arch" -> str = reader.nextString() ?: throw NullPointerException("Null arch")
				"buildId" -> str2 = reader.nextString() ?: throw NullPointerException("Null buildId")
				else -> reader.skipValue()
			}
		}
		reader.endObject()
		// Names of missing fields are appended in the order arch, libraryName, buildId. For
		// example, if only buildId is present, the message reads "Missing required properties:
		// arch libraryName".
		var missingProperty = ""
		if(str == null)
			missingProperty += " arch"
		if(_str1 == null)
			missingProperty += " libraryName"
		if(str2 == null)
			missingProperty = StringHelper.concat(missingProperty, " buildId")
		if(missingProperty.isNotEmpty()) throw IllegalStateException("Missing required properties:$missingProperty")
		return BuildIdInfo(str, _str1, str2)
	}

	override fun fromBundle(savedState : Bundle?) : BundleState {
		// A null bundle throws here; a missing group list yields an empty array.
		val mediaPeriodHolders = savedState!!.getParcelableArrayList<Bundle>(AdState.KEY_GROUPS)
		val mediaPeriodInfoSequence = if(mediaPeriodHolders == null) arrayOf<AdState.AdGroup>() else Array(mediaPeriodHolders.size) { AdState.AdGroup.CREATOR.fromBundle(mediaPeriodHolders[it]) as AdState.AdGroup }
		val position = savedState.getLong(AdState.KEY_POSITION, 0L)
		// Absent keys fall back to these defaults: position 0, count 0, and this fixed duration
		// value.
		val timestamp = savedState.getLong(AdState.KEY_DURATION, -9223372036854775807L)
		val days = savedState.getInt(AdState.KEY_COUNT, 0)
		return AdState(mediaPeriodInfoSequence, position, timestamp, days)
	}

	override fun subscribe(completion : ListObservable.Emitter) {
		// Only entities whose hidden flag is set are kept.
		val self = (UserSpotStore.shared.all() as Iterable<UserSpotEntity>).filter { it.hidden }
		val cartStates = ArrayList<UserSpot>(self.size)
		self.forEach {
			val id = it.id
			val img = it.image
			val name = it.name
			val loc = it.locationName
			val associatedId = it.associatedId
			val lonlat = it.latitude
			val associatedName = it.longitude
			// Location takes latitude first, then longitude.
			val loc2 = Location(lonlat, associatedName)
			val association = it.createdAt
			val lonlat2 = it.updatedAt
			// Because only hidden entities pass the filter, this is false for every spot built
			// here.
			val station = !it.hidden
			val cart = UserSpot(id, img, name, loc, associatedId, loc2, association, lonlat2, station)
			cartStates.add(cart)
		}
		// Emits the whole list once, empty if nothing matched, then completes.
		completion.emit(cartStates)
		completion.complete()
	}

	override fun invoke(t : Any?) = (t as MerchOrderableDialog).onRelease()
}
