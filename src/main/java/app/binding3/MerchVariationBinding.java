/*
 * Applies theme colors to a merch variation row: two section layouts get one shared background,
 * and two texts get the tertiary and secondary text colors. setColors and the observer callback
 * j() set bit 0x1, and the constructor sets 0x2 for the first bind. d() takes and clears the bits
 * and applies the colors when either bit is present, while f() reports any bits left over.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MerchVariationBinding extends ColorTextPairBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout firstSectionLayout;
    public final LinearLayout secondSectionLayout;

    static {
        // Only the section image is found by id, at slot 4 of the five-slot array; slots 0 to 3
        // are filled by position.
        viewIdMap.put(R.id.merch_orderable_variation_section_image, 4);
    }

    public MerchVariationBinding(View root) {
        this(root, r4.i_2.h(root, 5, viewIdMap));
    }

    private MerchVariationBinding(View root, Object[] bindingMapResult) {
        super(root, (TextView) bindingMapResult[3], (TextView) bindingMapResult[2]);

        final ShapeableImageView sectionImage = (ShapeableImageView) bindingMapResult[4];

        this.firstSectionLayout = (LinearLayout) bindingMapResult[0];
        this.firstSectionLayout.setTag(null);
        this.secondSectionLayout = (LinearLayout) bindingMapResult[1];
        this.secondSectionLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 is inside the 0x3 mask in d(), so the first bind applies colors even before
            // setColors is called, using 0 if no Colors object is set.
            this.dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        // Example: setColors leaves the bits at 0x1, and 0x1 & 0x3 is nonzero, so all four views
        // are recolored; with neither bit set, nothing is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsProperty = colors;
        // requested color if the argument is not null
        int androidColorTextColorTertiary = 0;
        int androidColorSecondaryGroupedBackground = 0;
        int androidColorTextColorSecondary = 0;
        if(((dirtyFlags & 0x3) != 0)) {
            if(colorsProperty != null) {
                // read colorsProperty.textColorTertiary
                androidColorTextColorTertiary = colorsProperty.getColor(e.getContext(), "textColorTertiary");
                // read colorsProperty.secondaryGroupedBackground
                androidColorSecondaryGroupedBackground = colorsProperty.getColor(e.getContext(), "secondaryGroupedBackground");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // Both section layouts share secondaryGroupedBackground, which is read once above.
            app.binding.tint.ViewBackgroundAdapter.setBackgroundColor(androidColorSecondaryGroupedBackground, this.firstSectionLayout);
            app.binding.tint.ViewBackgroundAdapter.setBackgroundColor(androidColorSecondaryGroupedBackground, this.secondSectionLayout);
            this.firstText.setTextColor(androidColorTextColorTertiary);
            this.secondText.setTextColor(androidColorTextColorSecondary);
        }
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Colors is the only observed object here, at slot 0; fieldId 0 sets 0x1 and returns true,
        // and anything else returns false.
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
