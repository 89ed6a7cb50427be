/*
 * Applies theme colors to a questionnaire image item made of three texts, an image view and an
 * image button. Only the texts are colored; the image view and image button are looked up by id
 * but kept only as locals. Bit 0x1 marks a Colors change from setColors or j(), and 0x2 marks the
 * initial full bind. d() takes and clears both bits and applies the colors when either is present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireImageBinding extends QuestionnaireImageBindingBase {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These two views take slots 4 and 5 of the six-slot array; slots 0 to 3 hold the root
        // layout and the three texts, filled by position.
        viewIdMap.put(R.id.questionnaire_image_image_view, 4);
        viewIdMap.put(R.id.questionnaire_image_image_button, 5);
    }

    public QuestionnaireImageBinding(View root) {
        this(root, r4.i_2.h(root, 6, viewIdMap));
    }

    private QuestionnaireImageBinding(View root, Object[] bindingMapResult) {
        super(root, (TextView) bindingMapResult[2], (TextView) bindingMapResult[3], (TextView) bindingMapResult[1]);

        final com.google.android.material.button.MaterialButton imageButton = (com.google.android.material.button.MaterialButton) bindingMapResult[5];
        final ImageView imageView = (ImageView) bindingMapResult[4];

        ((LinearLayout) bindingMapResult[0]).setTag(null);
        this.primaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.secondaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 lies in the 0x3 mask, so the first bind runs even before setColors, applying
            // 0 colors if none is set.
            this.dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        // Example: after setColors the bits are 0x1, and 0x1 & 0x3 is 1, so four colors are read
        // and applied. Taking and zeroing the bits in one locked step keeps changes made during
        // the pass for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsProperty = colors;
        // requested color if the argument is not null
        int androidColorColorInfo = 0;
        int androidColorTextColorPrimary = 0;
        int androidColorTextColorTertiary = 0;
        int androidColorTextColorSecondary = 0;
        if(((dirtyFlags & 0x3) != 0)) {
            if(colorsProperty != null) {
                // read colorsProperty.colorInfo
                androidColorColorInfo = colorsProperty.getColor(e.getContext(), "colorInfo");
                // read colorsProperty.textColorPrimary
                androidColorTextColorPrimary = colorsProperty.getColor(e.getContext(), "textColorPrimary");
                // read colorsProperty.textColorTertiary
                androidColorTextColorTertiary = colorsProperty.getColor(e.getContext(), "textColorTertiary");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // primaryText takes two colors: colorInfo as its background tint and textColorPrimary
            // for its text.
            app.binding.text.ViewBindingAdapters.setBackgroundTint(androidColorColorInfo, this.primaryText);
            this.primaryText.setTextColor(androidColorTextColorPrimary);
            this.tertiaryText.setTextColor(androidColorTextColorTertiary);
            this.secondaryText.setTextColor(androidColorTextColorSecondary);
        }
    }

    @Override
    public final boolean f() {
        // Returns true while either bit remains set, that is, until d() has run since the last
        // change.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only slot 0, the Colors object, is handled; fieldId 0 sets 0x1 and returns true, and
        // everything else returns false.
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
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
