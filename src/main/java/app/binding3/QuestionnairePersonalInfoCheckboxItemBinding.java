/*
 * Keeps three labels painted with one secondary text color taken from a Colors object. setColors,
 * or a change reported through onFieldChange, sets bit 0x1, while the constructor and
 * invalidateAll set 0x2. requestRebind then leads to executeBindings, which repaints only when
 * either bit is set. The bits are shared state guarded by this object's monitor.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

/**
 * Gives three labels the same secondary text color.
 */
public final class QuestionnairePersonalInfoCheckboxItemBinding extends LabelsColorsBinding {
    /**
     * Id-mapped views come after tagged slots 0 to 3, at 4 to 6, so mapBindings must be asked for
     * 7 slots. None of them is kept as a field.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_personal_info_checkbox_item_checkbox, 4);
        sViewsWithIds.put(R.id.questionnaire_personal_info_checkbox_item_checkbox_image, 5);
        sViewsWithIds.put(R.id.questionnaire_personal_info_checkbox_item_bottom_space, 6);
    }

    // bit 0: colors, bit 1: initial bind
    public long dirtyFlags;

    public QuestionnairePersonalInfoCheckboxItemBinding(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private QuestionnairePersonalInfoCheckboxItemBinding(View root, Object[] bindings) {
        // The slots are passed to the superclass in reverse order: 3, 2, 1.
        super(root, (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
        // This is overwritten a few lines below by 0x2, so the -1 never reaches the first pass.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The initial-bind bit makes the first pass apply the color.
            this.dirtyFlags = 0x2L;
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

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving during binding
        // sets fresh bits, which a later pass binds instead of losing.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int _colorsColor = 0;

        // Example: setColors right after construction leaves 0x2 | 0x1 = 0x3, so one color lookup
        // is made and its value is shared by all three labels.
        if ((dirtyFlags & 0x3L) != 0) {


                if (colors != null) {
                    // With null colors all three labels get color 0.
                    _colorsColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleView.setTextColor(_colorsColor);
            this.subtitleView.setTextColor(_colorsColor);
            this.detailView.setTextColor(_colorsColor);
        }
    }

    @Override
    public final void setColors(Colors Colors) {
        // Local field id 0 is the slot that onFieldChange handles in its case 0.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the data binding id for a change to every property of the Colors
                // object. Other field ids are ignored.
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
