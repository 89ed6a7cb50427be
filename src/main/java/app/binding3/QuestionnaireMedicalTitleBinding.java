/*
 * Colors a single questionnaire label with the theme's "textColorSecondary". The constructor sets
 * the full-rebind bit and calls invalidateAll, which sets the same bit and requests a rebind.
 * setColors and the colors observer set bit 0, and executeBindings clears both bits under the lock
 * before recoloring the label. setVariable lets generic code reach setColors by the BR.colors id.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireMedicalTitleBinding extends OneTextBindingBase {
    // bit 0: colors changed, bit 1: full rebind pending
    public long dirtyFlags = -1;

    public QuestionnaireMedicalTitleBinding(View view) {
        this(view, mapBindings(null, view, 2, null, null));
    }

    private QuestionnaireMedicalTitleBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        label.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 2 marks a full rebind in this two-bit scheme, so the first pass colors the label
            // before any colors are set.
            dirtyFlags = 2;
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        Colors currentColors = null;
        int textColorSecondary = 0;

        currentColors = colors;

        // Mask 3 covers both bits, so a color change and a full rebind lead to the same work.
        long dirty0 = dirty & ((long) 3);
        if (dirty0 != 0) {
            if (currentColors != null) {
                // A null colors object leaves 0 here, so the label text turns transparent instead
                // of keeping its previous color.
                textColorSecondary = currentColors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }

        if ((dirty & ((long) 3)) != 0) {
            this.label.setTextColor(textColorSecondary);
        }
    }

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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; a callback for any other slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0:
                return onFieldChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChange(Colors object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops bit 0 from setColors, but 2 still passes mask 3,
            // so nothing is lost.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.colors returns false, so a strings variable is reported as not
        // handled.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
