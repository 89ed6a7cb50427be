/*
 * Colors a card and a label from an observed Colors value: the CardView background takes
 * textColorQuarternary and the text takes textColorSecondary. Changes arrive through setColors or
 * setVariable, which register the value and set bit 0, or through onFieldChange when the
 * registered value reports field 0. executeBindings clears the flags under the lock and reapplies
 * both colors when bit 0 or bit 1 was set. The constructor and invalidateAll set bit 1 so that a
 * full pass runs.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnairePersonalInfoButtonItemBinding extends LabelRowBinding {

    /**
     * Assigns the value, image and background views slots 3 to 5 of the six-slot array; they are
     * mapped but not kept as fields here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_personal_info_button_value, 3);
        sViewsWithIds.put(R.id.questionnaire_personal_info_button_image, 4);
        sViewsWithIds.put(R.id.questionnaire_personal_info_button_background, 5);
    }
    // bit 0: colors changed, bit 1: full rebind pending
    public long mDirtyFlags = -1L;
    public final CardView cardView;

    public QuestionnairePersonalInfoButtonItemBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private QuestionnairePersonalInfoButtonItemBinding(View root, Object[] bindings) {
        // Slots 0 and 1 are passed to the superclass and read back below as row and text; slot 2
        // is the card.
        super(root, (LinearLayout) bindings[0], (TextView) bindings[1]);

        this.cardView = (CardView) bindings[2];
        this.cardView.setTag(null);
        this.row.setTag(null);
        this.text.setTag(null);


        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int textColorQuarternary;
        int textColorSecondary;
        Colors colors = this.colors;
        textColorQuarternary = 0;
        textColorSecondary = 0;

        // Worked case: right after construction dirtyFlags is 2, and 2 & 3 is 2, so both colors
        // are applied. If colors is still null, the card background and the text color are both
        // set to 0.
        long colorsDirtyFlags = dirtyFlags & 3;
        if (colorsDirtyFlags != 0 && colors != null) {
            textColorQuarternary = colors.getColor(getRoot().getContext(), "textColorQuarternary");
            textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }

        if (colorsDirtyFlags != 0) {
            this.cardView.setCardBackgroundColor(textColorQuarternary);
            this.text.setTextColor(textColorSecondary);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (localFieldId == 0) {
            return onChangeColors((Colors) object, fieldId);
        }

        return false;
    }


    /**
     * Only field id 0 counts as a colors change; any other id leaves the flags alone and returns
     * false.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            result = true;
        }
        return result;
    }


    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
