/*
 * Colours a questionnaire label with the textColorSecondary colour from a Colors model. The
 * constructor maps three slots, clears tags, sets bit 1 for the initial bind and schedules a
 * rebind. setColors, or a fieldId 0 change on the registered Colors, sets bit 0 and schedules a
 * pass. executeBindings snapshots and clears the flags under the lock and then sets the label's
 * text colour.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import databinding.DataBindings;

public final class QuestionnaireChoicesBinding extends SingleTextBinding5 {
    /**
     * Maps the RecyclerView's layout id to slot 2 so that it is located even though nothing is
     * bound to it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.questionnaire_choices_inline_recycler_view, 2);
    }
    // bit 0: colors, bit 1: initial full rebind
    public long dirtyFlags0 = -1L;

    public QuestionnaireChoicesBinding(View view) {
        // Three slots are mapped: 0 is the root LinearLayout, 1 the label passed to the base, and
        // 2 the RecyclerView.
        this(view, DataBindings.mapBindings(view, 3, sViewsWithIds));
    }

    private QuestionnaireChoicesBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[1]);
        // views that are only looked up by id are still type-checked
        RecyclerView questionnaireChoicesInlineRecyclerView = (RecyclerView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        this.questionnaireChoicesLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 2 sets only bit 1, so the first pass applies the colour even before
            // setColors is called.
            dirtyFlags0 = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one lock, so a concurrent change sets a new bit and
            // leads to another pass.
            dirtyFlags = dirtyFlags0;
            dirtyFlags0 = 0;
        }
        Colors colors = this.colors;
        int colorsTextColorSecondary = 0;
        // When colors is null the value stays 0, so the label's text becomes transparent.
        if ((dirtyFlags & 0x3) != 0) {
            if (colors != null) {
                colorsTextColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.questionnaireChoicesLabel.setTextColor(colorsTextColorSecondary);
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) object;
                // Only fieldId 0 marks bit 0. Other field ids return false.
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
        // Registers on the new Colors under local id 0, the id handled by onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags0 |= 0x1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
