/*
 * Paints a row made of a root linear layout, a label, two text views and a floating action button
 * from one colors object. setColors and j raise bit 0x1, and the constructor raises 0x2. f tells
 * whether any bit is pending; d clears the bits and, if either was set, reads five named colors
 * and applies them to every view. Colors are read with getColor against the root layout's context.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import r4.i_2;
import text.TextColorBinder;
import tint.ViewBackgroundAdapter;

/**
 * Colors are tracked, and d() reads them on each dirty pass.
 */
public final class FabItemBinding extends ButtonBarBinding {
    public final LinearLayout root;
    /**
     * Assigned by setColors and read by d; j only marks it dirty and never replaces it.
     */
    public Colors colors;
    
    // 0x1: colors, 0x2: initial binding
    public long dirtyFlags;
    
    public FabItemBinding(final View rootView) {
        // The private constructor casts index 0 to the root linear layout, 1 to the floating
        // action button and 2 to 4 to text views, so the array must hold five views in that order.
        this(rootView, i_2.h(rootView, 5, null));
    }
    
    private FabItemBinding(final View rootView, final Object[] mapBindings) {
        super(rootView, (TextView) mapBindings[4], (TextView) mapBindings[3], (FloatingActionButton) mapBindings[1], (TextView) mapBindings[2]);
        // Marking every bit and then narrowing to 0x2 leaves only the initial-binding bit pending
        // when the constructor finishes.
        this.dirtyFlags = -1L;
        this.root = (LinearLayout)mapBindings[0];
        this.root.setTag((Object)null);
        this.labelView.setTag((Object)null);
        ((TextView) this.firstView).setTag((Object)null);
        ((FloatingActionButton) this.secondView).setTag((Object)null);
        ((TextView) this.thirdView).setTag((Object)null);
        rootView.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.k();
    }
    
    @Override
    public final boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void d() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing inside the lock keeps a colors change marked during this pass set for the
            // next one.
            this.dirtyFlags = 0L;
        }
        final Colors colors = this.colors;
        int groupedBackground = 0;
        int tertiaryGroupedBackground = 0;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;
        int colorAccent = 0;
        // Every dirty pass, whether from colors or the initial binding, applies the colors; null
        // colors give 0 everywhere.
        if ((0x3L & dirtyFlags) != 0L) {
            if (colors != null) {
                groupedBackground = colors.getColor(this.root.getContext(), "groupedBackground");
                tertiaryGroupedBackground = colors.getColor(this.root.getContext(), "tertiaryGroupedBackground");
                secondaryGroupedBackground = colors.getColor(this.root.getContext(), "secondaryGroupedBackground");
                textColorSecondary = colors.getColor(this.root.getContext(), "textColorSecondary");
                colorAccent = colors.getColor(this.root.getContext(), "colorAccent");
            }
            ViewBackgroundAdapter.bindBackground(groupedBackground, this.root);
            this.labelView.setTextColor(colorAccent);
            ((TextView) this.firstView).setTextColor(textColorSecondary);
            ((TextView) this.firstView).setBackground(new ColorDrawable(tertiaryGroupedBackground));
            // The button takes two colors: bindImageTint gets textColorSecondary, the same value
            // as both text views' text, and bindFabTint gets secondaryGroupedBackground.
            TextColorBinder.bindImageTint((FloatingActionButton) this.secondView, textColorSecondary);
            TextColorBinder.bindFabTint((FloatingActionButton) this.secondView, secondaryGroupedBackground);
            ((TextView) this.thirdView).setTextColor(textColorSecondary);
        }
    }

    public final void setColors(final Colors colors) {
        // The bit is raised after the field is stored, so a pass that follows reads the new
        // object.
        this.m(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.c(1);
        this.k();
    }
    
    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        boolean changed = false;
        // Only local field 0, the index setColors passes with its colors, is handled; fieldId 0
        // marks colors dirty and any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        final Colors changedColors = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
}
