/*
 * Builds the layout of a personal timetable grid in which each row is one minute from the start of
 * the festival day. Liked or reserved stage items, pass bundles and merch pickups each become a
 * one-column Slot. appendItemSlotToBlocks gathers Slots that overlap in time into Blocks, and
 * myTimetableCellMap then spreads each Block's columns across the full grid width.
 */
package com.solbevia.fespli.timetable

import com.solbevia.fespli.view.timetable.SpreadSheetViewCell
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PassBundle

data class Slot(val cell: SpreadSheetViewCell, val item: SlotItem) {
    val topRow = cell.row
    /**
     * Exclusive: a slot at row 30 with height 45 ends at row 75.
     */
    val bottomRow = cell.row + cell.height
    val column = cell.column
    val width = cell.width
    val height = cell.height
}

fun myTimetableCellMap(numberOfColumns: Int, festivalDate: FestivalDate, passBundles: List<PassBundle>, merchOrders: List<MerchOrder>): HashMap<SpreadSheetViewCell, SlotItem> {
    val cellItemMap = hashMapOf<SpreadSheetViewCell, SlotItem>()
    myTimetableBlocks(festivalDate, passBundles, merchOrders).forEach {
        var columnX = 0
        // Integer division; with 6 columns, a 3-column block gets width 2 at x 0, 2 and 4, while a
        // 4-column block gets width 1, leaving two columns empty.
        val columnWidth = numberOfColumns / it.numberOfColumns

        it.columns.forEach { column ->
            val slots = it.slotsOf(column)
            slots.forEach { slot ->
                cellItemMap.set(SpreadSheetViewCell(columnX, slot.topRow, columnWidth, slot.height), slot.item)
            }
            columnX += columnWidth
        }
    }
    return cellItemMap
}

fun myTimetableBlocks(festivalDate: FestivalDate, passBundles: List<PassBundle>, merchOrders: List<MerchOrder>): ArrayList<Block> {
    val blocks = arrayListOf<Block>()
    // A date with no start time yields no blocks at all.
    val startAt = festivalDate.startAt?.time ?: return arrayListOf()
    var columnX = 0
    festivalDate.stages.forEach { stage ->
        stage.timetableItems.forEach { item ->
            val start = item.startAt?.time ?: return@forEach
            val end = item.finishAt?.time ?: return@forEach
            // Milliseconds turned into minutes; with a 10:00 day start, an item from 10:30 to
            // 11:15 gets headRow 30 and height 45.
            val headRow = (start - startAt).toInt() / 1000 / 60
            val height = (end - start).toInt() / 1000 / 60
            val slot = Slot(
                    SpreadSheetViewCell(columnX, headRow, 1, height),
                    SlotItem.TimetableItemSlot(item))

            // Only liked or reserved items are kept, but each stage still uses up a column.
            if (item.isLiked || item.isReserved) {
                appendItemSlotToBlocks(slot, blocks)
            }
        }
        columnX += 1
    }

    // Pass bundles take one column each after the stages, timed by the first pass's record.
    passBundles.forEachIndexed { index, it ->
        val start = it.passes.firstOrNull()?.record?.startAt?.time ?: return@forEachIndexed
        val end = it.passes.firstOrNull()?.record?.finishAt?.time ?: return@forEachIndexed
        val headRow = (start - startAt).toInt() / 1000 / 60
        val height = (end - start).toInt() / 1000 / 60
        val slot = Slot(
                SpreadSheetViewCell(columnX + index, headRow, 1, height),
                SlotItem.PassBundleSlot(it))
        appendItemSlotToBlocks(slot, blocks)
    }
    columnX += passBundles.size
    // Merch orders take the columns after the pass bundles.
    merchOrders.forEachIndexed { index, it ->
        val start = it.pickupDate?.slot?.startAt?.time ?: return@forEachIndexed
        val end = it.pickupDate?.slot?.finishAt?.time ?: return@forEachIndexed
        val headRow = (start - startAt).toInt() / 1000 / 60
        val height = (end - start).toInt() / 1000 / 60
        val slot = Slot(
                SpreadSheetViewCell(columnX + index, headRow, 1, height),
                SlotItem.MerchOrderSlot(it))
        appendItemSlotToBlocks(slot, blocks)
    }

    // Merging can leave blocks out of order, so they are sorted by top row at the end.
    blocks.sortBy { it.topRow }
    return blocks
}

fun appendItemSlotToBlocks(slot: Slot, blocks: ArrayList<Block>) {
    // For example, with blocks [A, B, C] and a slot overlapping A and C, the indices are [0, 2];
    // the slot joins A, C is merged into A and removed, and B stays.
    val overlappedBlockIndices = blocks.withIndex().filter { it.value.hasOverlap(slot) }.map { it.index }

    if (overlappedBlockIndices.isNotEmpty()) {
        val baseBlockIndex = overlappedBlockIndices.first()
        val baseBlock = blocks.get(baseBlockIndex)
        baseBlock.append(slot)

        // Remove from the highest index down so the remaining indices stay valid
        for (i in overlappedBlockIndices.size - 1 downTo 1) {
            baseBlock.merge(blocks.removeAt(overlappedBlockIndices[i]))
        }
        // The base index is the lowest overlapped index, so removing higher indices leaves it
        // valid.
        blocks.set(baseBlockIndex, baseBlock)
    } else {
        blocks.add(Block(slot))
    }
}
