/*
 * Tints the outer container with the window background from a Colors object; the inner container,
 * image, text and close button are only looked up. Bits in m_dirtyFlags record pending work: 1 for
 * colors, 2 for a strings change event, and 4 for the initial pass set by the constructor.
 * executeBindings clears them under the lock and applies the tint when bit 1 or 4 is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import databinding.ViewDataBinding;
import tint.ViewBackgroundAdapter;

public final class SurveyCompleteBinding extends StringBinding {
    public static final SparseIntArray sViewsWithIds;
    public long m_dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Four ids map to indexes 1 to 4, while index 0 is the outer container.
        sViewsWithIds.put(R.id.questionnaire_survey_complete_container, 1);
        sViewsWithIds.put(R.id.questionnaire_survey_complete_image, 2);
        sViewsWithIds.put(R.id.questionnaire_survey_complete_text, 3);
        sViewsWithIds.put(R.id.questionnaire_survey_complete_close_button, 4);
    }

    public SurveyCompleteBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, sViewsWithIds));
    }

    private SurveyCompleteBinding(View root, Object[] bindings) {
        super(root, 2, null);
        // The remaining bound views are only type-checked.
        MaterialButton closeButton = (MaterialButton) bindings[4];
        LinearLayout completeContainer = (LinearLayout) bindings[1];
        ImageView completeImage = (ImageView) bindings[2];
        TextView completeText = (TextView) bindings[3];
        this.m_dirtyFlags = -1L;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 makes the first pass apply the tint even before setColors is called.
            this.m_dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.m_dirtyFlags;
            this.m_dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        // Mask 5 is bits 1 and 4; for example, flags 2 from a strings event give 2 & 5 = 0, so
        // nothing is reapplied and only the flags are cleared.
        if ((dirtyFlags & 5L) != 0L && colors != null) {
            backgroundColor = colors.getColor(this.root.getContext(), "windowBackground");
        }
        if ((dirtyFlags & 5L) != 0L) {
            ViewBackgroundAdapter.setBackgroundTint(backgroundColor, this.container);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.m_dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                // Delegates to onChangeColors, which sets bit 1 only for fieldId 0.
                return onChangeColors(fieldId);
            case 1:
                LocalizableStrings strings = (LocalizableStrings) object;
                // Only fieldId 0 sets bit 2; other ids return false.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.m_dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 ties this colors object's change events to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
    }

    public final boolean onChangeColors(int fieldId) {
        // Any fieldId other than 0 returns false and leaves the flags as they are.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        return true;
    }

    public final LinearLayout container;
}
