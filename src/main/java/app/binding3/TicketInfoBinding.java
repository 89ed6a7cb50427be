/*
 * Abstract base holding a ticket's label, container, subtitle, price and note views plus a
 * nullable Colors field. It passes the root, 2 and null to the r4.i_2 constructor. The five views
 * are stored exactly in parameter order, so a subclass must pass them in that order, and the
 * colours and strings setters are left abstract.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TicketInfoBinding extends r4.i_2 {
    // views
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView note;
    // variables
    @Nullable
    public com.solbevia.fespli.model.Colors mColors;

    public TicketInfoBinding(View root
        , android.widget.TextView label
        , android.widget.LinearLayout container
        , android.widget.TextView subtitle
        , android.widget.TextView price
        , android.widget.TextView note
    ) {
        super(root, 2, null);
        this.label = label;
        this.container = container;
        this.subtitle = subtitle;
        this.price = price;
        this.note = note;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings);
}
