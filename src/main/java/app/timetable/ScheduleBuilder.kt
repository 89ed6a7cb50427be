/*
 * Turns a festival day's booths, pass bundles and merch orders into positioned timetable cells.
 * buildSlots gives each item a column (stages first, then bundles, then orders) and a start and
 * length in minutes from the day's start. addToLane collects slots that overlap in time into
 * groups. buildSlotMap then splits the total width evenly across each group's lanes and keys every
 * item by its x offset, width and time range.
 */
package app.timetable

import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PassBundle
import timetable.CellKey

/**
 * Builds all slots and groups them according to their position on the grid
 * (vertically)
 */
internal object ScheduleBuilder {
  fun buildSlotMap(
    totalWidth: Int,
    festivalDate: FestivalDate,
    passBundles: List<PassBundle>,
    merchOrders: List<MerchOrder>
  ): HashMap<CellKey, ScheduleItem> {
    val hashMap = HashMap<CellKey, ScheduleItem>()
    // Groups come back sorted by start; a day without a start time yields no groups, so the map is
    // empty.
    val allSlots = buildSlots(festivalDate, passBundles, merchOrders)
    allSlots.forEach { group ->
      val laneWidth = totalWidth / group.lanes.size
      // The fold carries the x offset, so lanes get 0, 100 and 200 in the order group.lanes lists
      // them, and a slot is drawn in the lane equal to its column index.
      group.lanes.fold(0) { x, lane ->
        group.slots.filter { it.lane == lane }
            .forEach { slot ->
              hashMap[CellKey(x = x, w = laneWidth, start = slot.start, length = slot.length)] =
                  slot.item
            }
        x + laneWidth
      }
    }
    return hashMap
  }

  private fun buildSlots(
    festivalDate: FestivalDate,
    passBundles: List<PassBundle>,
    merchOrders: List<MerchOrder>
  ): ArrayList<SlotGroup> {
    val allSlots = ArrayList<SlotGroup>()
    // Times are taken as milliseconds and cut to whole minutes, so a booth 90 minutes after the
    // day's start gets start 90.
    val startTimeOfDay = festivalDate.startAt?.time ?: return allSlots
    val numStages = festivalDate.stages.size
    festivalDate.stages.forEachIndexed { i, s ->
      s.booths.forEach { booth ->
        val startAt = booth.startAt?.time ?: return@forEach
        val endAt = booth.endAt?.time ?: return@forEach
        val slot = ScheduleSlot(
            cell = CellKey(
                x = i,
                w = 1,
                start = ((startAt - startTimeOfDay).toInt() / 1000 / 60),
                length = ((endAt - startAt).toInt() / 1000 / 60)
            ),
            item = ScheduleItem.TimetableItemSlot(booth)
        )
        // Booths that are neither recommended nor buyable are dropped after their slot is built.
        if (booth.recommended || booth.buyable) {
          addToLane(slot, allSlots)
        }
      }
    }
    // With 3 stages and 2 bundles, bundles use columns 3 and 4, and merch orders start at column
    // 5.
    val passBundleBaseX = numStages
    passBundles.forEachIndexed { i, b ->
      val startAt = b.orders.firstOrNull()?.validPeriod?.startAt?.time ?: return@forEachIndexed
      val endAt = b.orders.firstOrNull()?.validPeriod?.endAt?.time ?: return@forEachIndexed
      addToLane(
          ScheduleSlot(
              cell = CellKey(
                  x = i + passBundleBaseX,
                  w = 1,
                  start = ((startAt - startTimeOfDay).toInt() / 1000 / 60),
                  length = ((endAt - startAt).toInt() / 1000 / 60)
              ),
              item = ScheduleItem.PassBundleSlot(b)
          ),
          allSlots
      )
    }
    val merchOrderBaseX = numStages + passBundles.size
    merchOrders.forEachIndexed { i, m ->
      val startAt = m.pickupDate?.period?.startAt?.time ?: return@forEachIndexed
      val endAt = m.pickupDate?.period?.endAt?.time ?: return@forEachIndexed
      addToLane(
          ScheduleSlot(
              cell = CellKey(
                  x = i + merchOrderBaseX,
                  w = 1,
                  start = ((startAt - startTimeOfDay).toInt() / 1000 / 60),
                  length = ((endAt - startAt).toInt() / 1000 / 60)
              ),
              item = ScheduleItem.MerchOrderSlot(m)
          ),
          allSlots
      )
    }
    allSlots.sortBy { it.start }
    return allSlots
  }

  /**
   * Adds the slot to the group it overlaps in time, merging every other overlapping
   * group into that one, or starts a new group when nothing overlaps.
   */
  fun addToLane(slot: ScheduleSlot, allSlots: ArrayList<SlotGroup>) {
    // Overlap is half-open, so a 60–90 slot and a 90–120 slot do not overlap and can end up in
    // different groups.
    val groupIndexes = allSlots.withIndex()
        .filter { (_, group) -> group.slots.any { slot.end > it.start && slot.start < it.end } }
        .map { it.index }
    if (groupIndexes.isEmpty()) {
      allSlots.add(
          SlotGroup().apply {
            start = slot.start
            end = slot.end
            addSlot(slot)
          }
      )
    } else {
      // The first matching group keeps its index, because filter keeps list order and every other
      // match has a larger index.
      allSlots[groupIndexes[0]].apply {
        addSlot(slot)
        // Removing from the highest index down keeps the indexes that are still to be removed
        // valid while the list shrinks.
        groupIndexes.drop(1)
            .sortedDescending()
            .forEach { i ->
              allSlots.removeAt(i)
                  .slots
                  .forEach {
                    addSlot(it)
                  }
            }
      }.also { allSlots[groupIndexes[0]] = it }
    }
  }
}
