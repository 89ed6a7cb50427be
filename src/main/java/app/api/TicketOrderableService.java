/*
 * Lists ticket orderables filtered by a segment string, and fetches one orderable category by int
 * id with a promotionCode bound to code. Both calls use TicketOrderableIncludedData as included
 * and APIResourceMeta as meta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.TicketOrderableCategoryData;
import com.solbevia.fespli.api.TicketOrderableData;
import com.solbevia.fespli.api.TicketOrderableIncludedData;

import java.util.List;

public interface TicketOrderableService {

    /**
     * data is a List of TicketOrderableData, while the category call returns one
     * TicketOrderableCategoryData.
     */
    @mr.f_2("v1/ticket_orderables")
    yk.f_2<APIResource<
            List<TicketOrderableData>, // data
            List<TicketOrderableIncludedData>, // included
            APIResourceMeta>> // meta
    fetchTicketOrderables(@mr.t_2("segment") String segment);

    @mr.f_2("v1/ticket_orderable_categories/{id}")
    yk.f_2<APIResource<
            TicketOrderableCategoryData, // data
            List<TicketOrderableIncludedData>, // included
            APIResourceMeta>> // meta
    fetchTicketOrderableCategory(@mr.s_2(value = "id") int id, @mr.t_2("code") String promotionCode);
}
