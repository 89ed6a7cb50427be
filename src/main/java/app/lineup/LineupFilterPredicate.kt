/*
 * Matches a Lineup against a key: "all" and "favorite" match by selection kind, and any other key
 * is read as a festival date id.
 */
package app.lineup

import app.binding.DateSelection
import app.binding.Lineup

class LineupFilterPredicate(private val key: String?) : (Lineup) -> Boolean {

	override fun invoke(lineupFilter: Lineup): Boolean {
		return when {
			key == "all" -> lineupFilter.kind is DateSelection.AllDatesSelection
			key == "favorite" -> lineupFilter.kind is DateSelection.NoDateSelection
			else -> {
				// Any other key is the id of a festival date
				val dateId = key?.toIntOrNull()
				// A key that is null or not a number, such as "abc", matches nothing.
				if (dateId != null) lineupFilter.festivalDate?.id == dateId else false
			}
		}
	}
}
