/*
 * Turns an orderables API response into state on the fragment. Categories, ticket type categories
 * and ticket types are built from the response's included records, and the orderables from its
 * data. The orderables' categories are then grouped into priority-ordered section headers and a
 * section-to-categories map, filtered by the fragment's segment type.
 */
package app.ticketorder

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.TicketOrderableCategoryData
import com.solbevia.fespli.api.TicketOrderableTicketTypeCategoryData
import com.solbevia.fespli.api.TicketOrderableTicketTypeData
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketOrderableCategory
import com.solbevia.fespli.model.TicketType
import com.solbevia.fespli.model.TicketTypeCategory

class OrderablesResponseHandler(val fragment: TicketOrderablesFragment) : (APIResource) -> Unit {
    override fun invoke(response: APIResource) {
        // Clearing first keeps a repeated response from adding headers after the previous ones.
        fragment.staticSections.clear()
        // A null included list gives empty lists rather than failing.
        val rawCategories = response.included?.mapNotNull { if (it is TicketOrderableCategoryData) TicketOrderableCategory(it) else null }
                ?: emptyList()
        val rawTicketTypeCategories = response.included?.mapNotNull { if (it is TicketOrderableTicketTypeCategoryData) TicketTypeCategory.fromOrderableData(it) else null }
                ?: emptyList()
        val rawTicketTypes = response.included?.mapNotNull {
            // Built after the ticket type categories because each type is resolved against that
            // list.
            if (it is TicketOrderableTicketTypeData) TicketType.fromOrderableData(it, rawTicketTypeCategories) else null
        }
                ?: emptyList()
        // Data records for which fromData returns null are dropped.
        val orderables = response.data.mapNotNull { TicketOrderable.fromData(it, rawCategories, rawTicketTypes) }
        fragment.orderables = orderables
        fragment.categoriesBySection.clear()
        val categoriesWithDuplicates = orderables.map { it.category }
        // Orderables can share a category, so the first per categoryId is kept before ordering by
        // priority.
        val allCategories = categoriesWithDuplicates.distinctBy { it.categoryId }.sortedBy { it.priority }
        val categories = allCategories.filter { fragment.requestIdGenerator.matchesSegmentType(it.segment) }
        // The first category of each section is kept, which is its lowest-priority one after the
        // sort, and the header takes that priority.
        val groups = categories.distinctBy { it.section }
        groups.forEach { category: TicketOrderableCategory ->
            // One header per section; the section lists every sorted category sharing it
            val header = category.section
            val headerSection = Section.TicketSection(header, category.priority)
            fragment.staticSections.add(headerSection)
            val sectionCategories = categories.filter { it.section == header }
            fragment.categoriesBySection[header] = sectionCategories
            // Emits true once per section header, so nothing is emitted when no category matches.
            fragment.loadingSubject.onNext(true)
        }
    }
}
