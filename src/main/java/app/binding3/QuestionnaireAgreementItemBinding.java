/*
 * Tints the three text labels of a questionnaire agreement item with the textColorSecondary
 * colour. The constructor fills seven slots: the root LinearLayout at 0, the labels at 1 to 3, and
 * the id-mapped checkbox, checkbox image and bottom space at 4 to 6. It then sets the initial-bind
 * bit, which here is 0x2. setVariable sends BR.colors to setColors. setColors observes the Colors
 * in slot 0, sets bit 0x1, notifies BR.colors and requests a rebind. executeBindings takes and
 * clears the bits and repaints when either bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireAgreementItemBinding extends TripleLabelBinding {

    public static final SparseIntArray viewIdMap;
    // 0x1: colors changed, 0x2: initial bind pending.
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.questionnaire_agreement_item_checkbox, 4);
        viewIdMap.put(R.id.questionnaire_agreement_item_checkbox_image, 5);
        // These ids fill slots 4 to 6; with slots 0 to 3 from binding tags, the array needs the 7
        // slots passed below.
        viewIdMap.put(R.id.questionnaire_agreement_item_bottom_space, 6);
    }

    public QuestionnaireAgreementItemBinding(View root) {
        this(root, mapBindings(null, root, 7, null, viewIdMap));
    }

    private QuestionnaireAgreementItemBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[1]);
        // Every bit starts set; the locked write below narrows the state to the initial-bind bit
        // 0x2.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            // Snapshot and reset under the lock, so a colors change arriving mid-pass sets a bit
            // for the next pass.
            dirtyFlags = 0;
        }
        int _color_textColorSecondary = 0;
        Colors colors = this.colors;

        // Mask 3 is 0x1 | 0x2. This differs from mask 5 in sibling bindings because the
        // initial-bind bit here is 0x2. After construction, 2 & 3 = 2, so the labels are painted.
        if ((_dirtyFlags & 3) != 0) {
            // With no Colors the colour stays 0 and all three labels get text colour 0.
            if (colors != null) {
                _color_textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((_dirtyFlags & 3) != 0) {
            this.labelOne.setTextColor(_color_textColorSecondary);
            this.labelTwo.setTextColor(_color_textColorSecondary);
            this.labelThree.setTextColor(_color_textColorSecondary);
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
        // Slot 0 matches case 0 in onFieldChange, so later whole-object changes of this Colors set
        // bit 0x1.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            // ORed in, so a pending initial-bind bit remains set for the next executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    private boolean onChangeColors(int childId) {
        // Only childId 0, a whole-object change, sets the bit; property-level ids return false.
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
            // Replaces any pending bits with 0x2, which mask 3 covers, so the next pass repaints
            // all labels.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids return false so the caller knows this binding did not take them.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
