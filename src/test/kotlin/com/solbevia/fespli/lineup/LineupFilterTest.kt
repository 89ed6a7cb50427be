/*
 * Tests LineupFilter as plain JVM code. Choices are toggled within their section, counted across
 * sections and matched by id within one section. deepCopy gives a draft whose toggles leave the
 * applied filter as it was.
 */
package com.solbevia.fespli.lineup

import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupFilterChoice
import com.solbevia.fespli.model.LineupFilterSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The lineup filter the filter dialog edits: toggling, the badge count, and the draft copy. */
class LineupFilterTest {
    /**
     * Sun and Pop share the id 1 but sit in different sections.
     */
    private val sun = LineupFilterChoice("1", "Sun Stage")
    private val moon = LineupFilterChoice("2", "Moon Stage")
    private val pop = LineupFilterChoice("1", "Pop")
    private val stages = LineupFilterSection("stage", arrayListOf(sun, moon))
    private val genres = LineupFilterSection("genre", arrayListOf(pop))

    @Test
    fun togglingAddsAndRemovesAChoiceByIdWithinItsSection() {
        val filter = LineupFilter()
        // An empty filter has no badge.
        assertNull(filter.badgeTitle)
        filter.toggle(sun, stages)
        filter.toggle(moon, stages)
        filter.toggle(pop, genres)
        // Three choices across two sections give the badge 3.
        assertEquals("3", filter.badgeTitle)
        // The same id in another section is another choice.
        assertTrue(filter.contains(sun, "stage") && filter.contains(pop, "genre"))
        assertFalse(filter.contains(moon, "genre"))
        // A second toggle removes it, matched by id alone.
        filter.toggle(LineupFilterChoice("1", "renamed"), stages)
        assertFalse(filter.contains(sun, "stage"))
        // Moon and Pop remain, so the count is 2.
        assertEquals(2, filter.count)
    }

    @Test
    fun theDialogsDraftLeavesTheAppliedFilterAlone() {
        val applied = LineupFilter().apply { toggle(sun, stages) }
        // The draft removes Sun and adds Moon, while the applied filter keeps Sun only.
        val draft = applied.deepCopy()
        draft.toggle(sun, stages)
        draft.toggle(moon, stages)
        assertTrue(applied.contains(sun, "stage"))
        assertFalse(applied.contains(moon, "stage"))
        assertEquals(1, applied.count)
        assertTrue(draft.contains(moon, "stage") && !draft.contains(sun, "stage"))
    }
}
