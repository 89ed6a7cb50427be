/*
 * Declares Retrofit reads for reservations, filtered by ticket type.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.ReservationData;
import com.solbevia.fespli.api.ReservationIncludedData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReservationApi {

    /**
     * Retrofit repeats ticket_type_ids[] once per list element. For example [3, 5] sends
     * ticket_type_ids[]=3&ticket_type_ids[]=5. A null list or segment is left out.
     */
    @GET("v1/reservations")
    yk.f_2<APIResource<List<ReservationData>, List<ReservationIncludedData>, APIResourceMeta>> getReservations(@Query("ticket_type_ids[]") List<Integer> ticketTypeIds, @Query("segment") String segment);

    /**
     * The reservation id fills the path, while code and the ticket-type list go in the query and
     * are omitted when null.
     */
    @GET("v1/reservations/{id}")
    yk.f_2<APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta>> getReservation(@Path("id") int reservationId, @Query("code") String code, @Query("ticket_type_ids[]") List<Integer> ticketTypeIds);
}
