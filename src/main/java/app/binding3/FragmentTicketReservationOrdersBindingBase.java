/*
 * Abstract binding base that holds mColors; FragmentTicketReservationOrdersBinding implements
 * setColors to store and observe it.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.solbevia.fespli.model.Colors;

/**
 * Abstract half of FragmentTicketReservationOrdersBinding: only colors is bound.
 */
public abstract class FragmentTicketReservationOrdersBindingBase extends ViewDataBinding {
    public Colors mColors;

    public FragmentTicketReservationOrdersBindingBase(View root, int localFieldCount, Object bindingComponent) {
        // ViewDataBinding takes bindingComponent first; the subclass passes null and one observed
        // field.
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setColors(Colors colors);
}
