/*
 * Colors a questionnaire answers section through the standard androidx data binding calls: the
 * container layout gets the grouped background, and two texts get the tertiary and secondary text
 * colors. Bit 0x1 tracks changes to the Colors object and is set by setColors, setVariable and
 * onFieldChange. Bit 0x2, set by the constructor and invalidateAll, forces a full bind.
 * executeBindings takes and clears both bits and applies all three colors whenever either bit is
 * present.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireAnswersSectionBinding extends QuestionnaireAnswersSectionBindingBase {
    public long dirtyFlags = -1L;
    public final LinearLayout containerLayout;

    public QuestionnaireAnswersSectionBinding(View root) {
        this(root, mapBindings(null, root, 3, null, null));
    }

    private QuestionnaireAnswersSectionBinding(View root, Object[] bindingMapResult) {
        super(root, (TextView) bindingMapResult[2], (TextView) bindingMapResult[1]);
        // No id map is passed: slot 0 is the container, slot 2 is tertiaryText and slot 1 is
        // secondaryText.
        // The base class takes the tertiary text first. Swapping the slots would swap which text
        // gets which color.
        this.containerLayout = (LinearLayout) bindingMapResult[0];
        this.containerLayout.setTag(null);
        this.tertiaryText.setTag(null);
        this.secondaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 makes the first executeBindings apply colors even if setColors is never called,
            // with every color 0.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Example: setColors(c) leaves 0x1, and 0x1 & 0x3 is 1, so the three colors are read from
        // c and applied. The bits are cleared under the lock before the views change, so a new
        // change made during the pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsProperty = colors;
        // requested color if the argument is not null
        int androidColorGroupedBackground = 0;
        int androidColorTextColorTertiary = 0;
        int androidColorTextColorSecondary = 0;
        if(((dirtyFlags & 0x3) != 0)) {
            if(colorsProperty != null) {
                // read colorsProperty.groupedBackground
                androidColorGroupedBackground = colorsProperty.getColor(getRoot().getContext(), "groupedBackground");
                // read colorsProperty.textColorTertiary
                androidColorTextColorTertiary = colorsProperty.getColor(getRoot().getContext(), "textColorTertiary");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // The color is wrapped as a drawable because the background setter takes one; a 0
            // color gives a transparent background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorGroupedBackground));
            this.tertiaryText.setTextColor(androidColorTextColorTertiary);
            this.secondaryText.setTextColor(androidColorTextColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, 0x1 or 0x2, means the views are behind the data.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object; fieldId 0 sets 0x1 and returns true, while other
        // field ids return false and ask for no rebind.
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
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
    public final void setColors(Colors colors) {
        // updateRegistration runs first so the listener follows the new Colors object;
        // notifyPropertyChanged then tells outside observers of BR.colors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x2 alone passes the 0x3 test.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false and leave the binding unchanged.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
