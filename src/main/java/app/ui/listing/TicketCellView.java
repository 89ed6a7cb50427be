/*
 * Ticket row view that, when clicked, reads a Ticket from the clicked view's tag and passes it,
 * with itself, to its listener. Clicks on a null view, or on a view whose tag is not a Ticket, are
 * ignored.
 */
package app.ui.listing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Ticket;

public final class TicketCellView extends FrameLayout implements View.OnClickListener {

    public TicketClickListener listener;

    public TicketCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onClick(View v) {
        // A null view and a tag of any other type both yield null, so the listener is not called.
        final Ticket ticket = (v != null ? v.getTag() : null) instanceof Ticket ? (Ticket) (v != null ? v.getTag() : null) : null
                ;
        if (ticket == null) return;

        // The field is read once, so the null check and the call use the same listener even if it
        // is reassigned meanwhile.
        final TicketClickListener listener = this.listener;
        if (listener != null) listener.onTicketClicked(this, ticket);
    }

    public final TicketClickListener getListener() {
        return this.listener;
    }

    public final void setListener(TicketClickListener listener) {
        this.listener = listener;
    }
}
