/*
 * Binds a header row to a Colors variable but only records what changed; it writes nothing to its
 * views. The constructor maps the container, status image, message, status and alert views by id
 * into a six-slot array, sets the initial-bind bit and requests a rebind. setVariable routes
 * BR.colors to setColors, and onFieldChange turns a whole-object change on slot 0 into the colors
 * bit. executeBindings clears the bits, after which hasPendingBindings reports false.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class AdmissionCompletionHeaderBinding extends OptionBinding {

    public static final SparseIntArray viewIdMap;
    // 0x1: colors changed, 0x2: initial bind pending.
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Ids map to slots 1 to 5; slot 0 holds the root LinearLayout cast in the private
        // constructor, so the slot count below must stay at 6.
        viewIdMap.put(R.id.admission_completion_header_status_container, 1);
        viewIdMap.put(R.id.admission_completion_header_status_image, 2);
        viewIdMap.put(R.id.admission_completion_header_message, 3);
        viewIdMap.put(R.id.admission_completion_header_status, 4);
        viewIdMap.put(R.id.admission_completion_header_alert, 5);
    }

    public AdmissionCompletionHeaderBinding(View root) {
        this(root, mapBindings(null, root, 6, null, viewIdMap));
    }

    private AdmissionCompletionHeaderBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // Every bit starts set; the locked write below then narrows the state to just the
        // initial-bind bit 0x2.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int childId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(childId);
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
    }

    private boolean onChangeColors(int childId) {
        // childId 0 is data binding's id for a whole-object change; a change to a single property
        // returns false and leaves the flags alone.
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs any pending bits, so a queued colors bit is folded into the
            // full initial-bind pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so callers can tell the variable was not handled.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
