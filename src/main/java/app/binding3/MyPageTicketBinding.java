/*
 * Paints one background view inside a ticket card with the secondaryGroupedBackground colour from
 * a Colors model. The constructor maps four slots, clears tags, sets bit 1 for the initial bind
 * and schedules a rebind. setColors, setVariable with BR.colors, or a fieldId 0 change on the
 * registered Colors sets bit 0 and schedules a pass. executeBindings snapshots and clears the
 * flags under the lock, then converts the colour to a drawable for the background. invalidateAll
 * resets the flags to the initial-bind value so that everything is applied again.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MyPageTicketBinding extends ColoredBaseBinding {

    /**
     * Maps layout ids to slots 2 and 3 for views that are found only by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_page_ticket_background, 2);
        sViewsWithIds.put(R.id.my_page_ticket_container, 3);
    }
    // views
    public final View backgroundView;

    public MyPageTicketBinding(View root) {
        super(root, 1, null);
        // Four slots are mapped: 0 is the CardView root, 1 the bound background view, and 2 and 3
        // the views found by id, which are only cast here.
        Object[] bindings = mapBindings(null, root, 4, null, sViewsWithIds);
        final View mBackgroundView = (View) bindings[2];
        final FrameLayout ticketContainer = (FrameLayout) bindings[3];
        final CardView containerView = (CardView) bindings[0];
        containerView.setTag(null);
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Field initializers run after super() returns and before the rest of this
            // constructor, so this 0x2 replaces the -1 that dirtyFlags starts with.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // change bits not yet bound; the highest bit forces the first full bind
    public long dirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) obj;
                return onChangeColors(fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object change, marks bit 0. Any other field id returns false.
     */
    private boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors mColors) {
        // Registers as a listener on the new Colors under local id 0, the id handled by
        // onFieldChange.
        updateRegistration(0, mColors);
        this.colors = mColors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The local variable shadows the field. The field is reached through this and is reset
        // inside the lock.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsGetColorColorsSecondaryGroupedBackgroundRootContextJavaLangInt = 0;
        Colors colorsObj = this.colors;

        // The mask 0x3 accepts either a colour change (bit 0) or the initial bind (bit 1). When
        // colorsObj is null the colour stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorsObj != null) {
                colorsGetColorColorsSecondaryGroupedBackgroundRootContextJavaLangInt = colorsObj.getColor(getRoot().getContext(), "secondaryGroupedBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Converters.convertColorToDrawable turns the colour int into a drawable, and that
            // drawable becomes the view's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGetColorColorsSecondaryGroupedBackgroundRootContextJavaLangInt));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the value to 2 drops any other pending bits, which is harmless because bit 1
            // alone makes executeBindings apply everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.colors is accepted. Any other id returns false so the caller knows the variable
        // was not taken.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
