package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

/**
 * Binds a grouped card background and two texts to colors. 0x1 is colors and 0x2 is the first
 * bind.
 */
public final class GroupedCardBinding extends GroupedCardBindingBase {
    public long dirtyFlags = -1L;
    public final LinearLayout containerLayout;

    public GroupedCardBinding(View root) {
        // No id map is passed: slot 0 is the container, slot 2 is tertiaryText and slot 1 is
        // secondaryText.
        final Object[] bindingMapResult = r4.i_2.h(root, 3, null);
        // The base class takes the tertiary text first. Swapping the slots would swap which text
        // gets which color.
        super(root, (TextView) bindingMapResult[2], (TextView) bindingMapResult[1]);
        this.containerLayout = (LinearLayout) bindingMapResult[0];
        this.containerLayout.setTag(null);
        this.tertiaryText.setTag(null);
        this.secondaryText.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        synchronized(this) {
            // 0x2 falls inside the 0x3 mask, so the first d() applies colors, or 0 while colors is
            // still null.
            this.dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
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
        // If colors is null, the background and both texts are set to 0.
        if(((dirtyFlags & 0x3) != 0)) {
            if(colorsProperty != null) {
                // read colorsProperty.groupedBackground
                androidColorGroupedBackground = colorsProperty.getColor(e.getContext(), "groupedBackground");
                // read colorsProperty.textColorTertiary
                androidColorTextColorTertiary = colorsProperty.getColor(e.getContext(), "textColorTertiary");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            app.binding.tint.ViewBackgroundAdapter.setBackgroundColor(androidColorGroupedBackground, this.containerLayout);
            this.tertiaryText.setTextColor(androidColorTextColorTertiary);
            this.secondaryText.setTextColor(androidColorTextColorSecondary);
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
        // Registers the observer on the new colors object. Then it notifies id 1 and requests a
        // rebind.
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
