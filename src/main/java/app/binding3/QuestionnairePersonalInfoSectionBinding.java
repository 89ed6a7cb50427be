/*
 * Binds a layout holding a single RecyclerView but binds no values. setColors ignores its
 * argument, and executeBindings only clears the dirty bits set by the constructor, invalidateAll
 * and onFieldChange, so hasPendingBindings turns false after one pass.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnairePersonalInfoSectionBinding extends ListBinding {
    public long dirtyFlags;

    public QuestionnairePersonalInfoSectionBinding(View view) {
        // Only one view is mapped, and no id table is passed, so index 0 must be the RecyclerView.
        super(view, (RecyclerView) mapBindings(null, view, 1, null, null)[0]);
        // The constructor replaces this with 0x2 inside the lock below before any pass can read
        // it.
        this.dirtyFlags = -1;

        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    /**
     * Nothing is registered or stored, so setVariable still returns true for the colors id while
     * the value is dropped.
     */
    @Override
    public void setColors(Colors colors) {
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; clearing the flags is all that is needed for hasPendingBindings to
        // return false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 is handled. Within it, only field id 0, the all-properties id, marks
        // bit 0x1.
        if (localFieldId != 0) {
            return false;
        }
        Colors colorsChanged = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
