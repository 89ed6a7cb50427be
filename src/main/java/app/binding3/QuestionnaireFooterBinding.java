/*
 * Holds the questionnaire footer layout and tracks pending changes for colors and strings, but
 * writes nothing to any view. Both setters are empty, so colors or strings can only set dirty bits
 * through onFieldChange, and executeBindings just clears them. The constructor and invalidateAll
 * set the initial bit 0x4. setVariable sends the colors and strings ids to the empty setters and
 * reports them as handled.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class QuestionnaireFooterBinding extends ColorsStringsBinding {
    /**
     * The agreement text and the done and skip buttons get indexes 1 to 3. Only index 0, the root
     * LinearLayout, is touched here, and only to clear its tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_footer_agreement_text, 1);
        sViewsWithIds.put(R.id.questionnaire_footer_done_button, 2);
        sViewsWithIds.put(R.id.questionnaire_footer_skip_button, 3);
    }

    // bit 0: colors, bit 1: strings, bit 2: initial bind
    public long dirtyFlags;

    public QuestionnaireFooterBinding(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private QuestionnaireFooterBinding(View root, Object[] bindings) {
        super(root, 2, null
        );
        // -1L sets every bit during setup, then the flags are narrowed to the initial bit 0x4.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // nothing in this layout is bound; only the pending flags are cleared
    @Override
    public final void executeBindings() {
        // After this, hasPendingBindings() returns false until a field change, invalidateAll or a
        // new constructor sets a bit again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // this layout binds no colors
    @Override
    public final void setColors(Colors Colors) {}
    // this layout binds no strings
    @Override
    public final void setStrings(LocalizableStrings Strings) {}
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here the argument order is slot, object, then field id. Slot 0 sets the colors bit 0x1
        // and slot 1 sets the strings bit 0x2, each only for field 0. Any other case returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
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
            // The flags are assigned, not ORed, so pending bits 0x1 and 0x2 are dropped. Within
            // this class, nothing but hasPendingBindings() reads them.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Both ids return true after calling their setter, and both setters here store nothing.
        // Any other id returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
            return true;
        }
        return false;
    }
}
