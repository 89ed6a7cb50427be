/*
 * Wraps a single LinearLayout container and keeps the usual dirty-bit bookkeeping, with bit 0 for
 * colours and bit 1 for the initial bind. executeBindings only clears the flags and applies
 * nothing to the views. setColors has an empty body, so setVariable with BR.colors returns true
 * without storing the value. invalidateAll and the constructor both set bit 1 and schedule a
 * rebind.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class QuestionnaireMedicalChoicesBinding extends ContainerBinding {
    // bit 0: colors, bit 1: initial full rebind
    public long dirtyFlags0 = -1L;

    public QuestionnaireMedicalChoicesBinding(View view) {
        // One slot is mapped, and slot 0, the root LinearLayout, becomes the base class's
        // container.
        super(view, (LinearLayout) mapBindings(null, view, 1, null, null)[0]);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 2 sets only the initial-bind bit, so hasPendingBindings reports true until
            // the first pass.
            dirtyFlags0 = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false after the pass.
            dirtyFlags0 = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags0 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) object;
                // Only fieldId 0 sets bit 0. Any other id returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags0 |= 0x1;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 replaces any pending bits with the initial-bind bit.
            dirtyFlags0 = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.colors is accepted. Any other id returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
