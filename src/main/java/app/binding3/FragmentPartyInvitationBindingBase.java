/*
 * Abstract ViewDataBinding base with a Colors field and a setColors hook; its constructor reorders
 * its arguments into ViewDataBinding's (bindingComponent, root, localFieldCount) order.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class FragmentPartyInvitationBindingBase extends androidx.databinding.ViewDataBinding {

    public abstract void setColors(final Colors colors);

    public FragmentPartyInvitationBindingBase(final View $refs, int category, Object obj0) {
        super(obj0, $refs, category);
    }

    public Colors colors;
}
