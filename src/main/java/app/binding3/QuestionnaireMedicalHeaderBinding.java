/*
 * Colors a header's title and subtitle from a Colors model. The constructor maps three views, tags
 * itself on the root and sets the initial-bind bit. setColors and observed changes to colors field
 * 0 set bit 0x1. executeBindings takes a snapshot of the flags and clears them under the lock,
 * then writes the one secondary text color to both views when either bit is set. invalidateAll
 * resets the flags to the initial bit, so the next pass rewrites both colors.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import androidx.databinding.ViewDataBinding;

/**
 * Tints both text views with one color; bit 0x1 is colors and 0x2 is the initial-bind bit.
 */
public final class QuestionnaireMedicalHeaderBinding extends QuestionnaireMedicalHeaderBindingBase {

    public long mDirtyFlags = -1L;

    public QuestionnaireMedicalHeaderBinding(View dataBindingComponent) {
        this(dataBindingComponent, mapBindings(null, dataBindingComponent, 3, null, null));
    }

    private QuestionnaireMedicalHeaderBinding(View dataBindingComponent, Object[] dataBindings) {
        // Slot 1 becomes the title and slot 2 the subtitle; slot 0 is the root LinearLayout, which
        // is only untagged here.
        super(dataBindingComponent, (TextView) dataBindings[1], (TextView) dataBindings[2]);

        ((LinearLayout) dataBindings[0]).setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);

        dataBindingComponent.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is inside mask 0x3, so the first d() applies colors even with no setter call.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying then zeroing under the lock means a flag set while the views are being
            // updated survives to the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int colorsColorSecondary = 0;
        final Colors colors = this.colors;

        // Null colors yield 0, a transparent text color on both views.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            colorsColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            titleView.setTextColor(colorsColorSecondary);
            subtitleView.setTextColor(colorsColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        Colors changedColors = (Colors) object;
        // Only field id 0 of the colors object marks the binding dirty; any other id returns
        // false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Observe first, then store, then flag, so requestRebind() always sees the new colors with bit 0x1
        // set.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1 bit, which does no harm because 0x2 alone
            // passes the same 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller the variable was not bound here.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
