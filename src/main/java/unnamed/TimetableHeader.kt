package unnamed

import com.solbevia.fespli.model.Stage

class TimetableHeader {
    lateinit var items : ArrayList<AdmissionItem>

    constructor() {
        throw NullPointerException()
    }

    constructor(ignored: Int)

    /**
     * offset is the total size of earlier items, e.g. sizes 3 and 4 give the third item 7; the
     * first match wins.
     */
    fun startOfStage(stage : Stage): Int? {
        var offset = 0
        for(item in items) {
            item.startOfStage(stage, offset)?.let {
                return it
            }
            offset += item.size()
        }
        return null
    }

    /**
     * Returns 0 when items is empty; items must be set before any method is called.
     */
    fun maxValue(): Int = items.map{it.maxValue()}.maxOrNull() ?: 0

    override fun toString(): String {
        return "TimetableHeader(items=$items)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimetableHeader) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
