/*
 * Colors the two text labels of a questionnaire header from a bound Colors object: the first with
 * colorPrimary and the second with textColorSecondary. The labels come from slots 1 and 2 of the
 * mapBindings array and are passed to the superclass constructor. Slot 3 holds the logo image,
 * which this class does not color. Change tracking matches the other bindings here: bit 0x1 marks
 * a colors change and 0x2 the first bind.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireHeaderBinding extends PairLabelBinding {
    public long dirtyFlags;

    /**
     * Only the logo needs an id entry, at slot 3. Slots 0 to 2 hold the root layout and the two
     * labels.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    public QuestionnaireHeaderBinding(View view) {
        this(view, mapBindings(view, 4, QuestionnaireHeaderBinding.idToIndexMap));
    }

    private QuestionnaireHeaderBinding(View view, Object[] values) {
        super(view, (TextView) values[1], (TextView) values[2]);
        final TextView labelOne = (TextView) values[1];
        final ImageView questionnaireHeaderLogo = (ImageView) values[3];
        this.dirtyFlags = -1;

        // The root layout only has its tag cleared here and is not kept in a field.
        final LinearLayout root = (LinearLayout) values[0];
        root.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    static {
        idToIndexMap.put(R.id.questionnaire_header_logo, 3);
    }

    @Override
    public void bindColors(Colors colors) {
        // Registers colors under local id 0, so that changes to it reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int labelOneColor = 0;
        int labelTwoColor = 0;
        // Example: if bindColors ran before the first pass, dirtyFlags is 0x3 here. Since 0x3 &
        // 0x3 is non-zero, both colors are read once and applied in a single pass.
        if ((dirtyFlags & 0x3) != 0 && colors != null) {
            labelOneColor = colors.getColor(root.getContext(), "colorPrimary");
            labelTwoColor = colors.getColor(root.getContext(), "textColorSecondary");
        }

        if ((dirtyFlags & 0x3) != 0) {
            this.labelOne.setTextColor(labelOneColor);
            this.labelTwo.setTextColor(labelTwoColor);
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
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        Colors colorsChanged = (Colors) object;
        // Field id 0 means the whole observed object changed. Other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }
}
