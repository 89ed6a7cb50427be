/*
 * View contract for reservation orderables: it supplies a category's title and its reservation
 * items, and is told to show a category or a single orderable. Its getItems signature matches the
 * one in CategoryListener.
 */
package app.reservation;

import com.solbevia.fespli.model.ReservationOrderable;
import com.solbevia.fespli.model.ReservationOrderableCategory;

import java.util.List;

public interface ReservationOrderableView {
    String getCategoryTitle(ReservationOrderableCategory reservationOrderableCategory);

    List<ReservationItem> getItems(ReservationOrderableCategory reservationOrderableCategory);

    void showCategory(ReservationOrderableCategory reservationOrderableCategory);

    void showOrderable(ReservationOrderable reservationOrderable);
}
