/*
 * Colors a theme summary layout from a Colors value: an action button, five text views, a scroll
 * view and a container. The constructor reads each view from the bindings array by slot, clears
 * its tag, tags the root with this binding and sets the initial-bind bit. Color changes set bit 1
 * and string field changes set bit 2. d clears the flags and repaints when bit 1 or bit 4 was
 * pending, and strings never reach the views.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;
import text.ViewBindingAdapters;

public final class ThemeSummaryBinding extends ButtonItemBinding {
    // Bits: 1 colors, 2 strings, 4 initial bind
    public long dirtyFlags = -1L;
    public final NestedScrollView scrollView;
    public final FrameLayout container;

    public ThemeSummaryBinding(View root) {
        // Asks for nine slots with no ID map, and every slot from 0 to 8 is read in the
        // constructor.
        this(root, r4.i_2.h(root, 9, null));
    }

    // Views mapped from the layout by index
    private ThemeSummaryBinding(View root, Object[] bindings) {
        // Slot 8 is cast to the action button and slots 4, 6, 5, 3 and 2 to text views; a wrong
        // index breaks the casts.
        super(root, (MaterialButton) bindings[8], (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        actionButton.setTag(null);
        titleView.setTag(null);
        labelView.setTag(null);
        valueView.setTag(null);
        captionView.setTag(null);
        footerView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        scrollView = (NestedScrollView) bindings[1];
        scrollView.setTag(null);
        container = (FrameLayout) bindings[7];
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces -1 with the initial-bind bit, so the first d pass (flags 4, and 4 & 5 = 4)
            // paints every view even before setColors.
            dirtyFlags = 4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        // Mask 5 admits colors (1) and initial bind (4) but not strings (2), so a strings field
        // change sets a bit that causes no view update here.
        long colorsDirty = dirtyFlags & 5L;
        int colorPrimary;
        int windowBackgroundTint;
        int textColorPrimary;
        int textColorTertiary;
        int tabBarBackground;
        int windowBackground;
        int textColorSecondary;
        if (colorsDirty != 0L && colors != null) {
            colorPrimary = colors.getColor(e.getContext(), "colorPrimary");
            windowBackgroundTint = colors.getColor(e.getContext(), "windowBackgroundTint");
            textColorPrimary = colors.getColor(e.getContext(), "textColorPrimary");
            textColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
            tabBarBackground = colors.getColor(e.getContext(), "tabBarBackground");
            windowBackground = colors.getColor(e.getContext(), "windowBackground");
            textColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        } else {
            // Without Colors, every value falls back to 0 and is still applied when colorsDirty is
            // set.
            colorPrimary = 0;
            windowBackgroundTint = 0;
            textColorPrimary = 0;
            textColorTertiary = 0;
            textColorSecondary = 0;
            tabBarBackground = 0;
            windowBackground = 0;
        }
        if (colorsDirty != 0L) {
            actionButton.setTextColor(textColorPrimary);
            ViewBindingAdapters.setBackgroundTint(actionButton, colorPrimary);
            titleView.setTextColor(textColorSecondary);
            labelView.setTextColor(textColorSecondary);
            // valueView is the only text view given a background, from windowBackgroundTint.
            // footerView gets textColorTertiary and the other text views get textColorSecondary.
            valueView.setBackground(new ColorDrawable(windowBackgroundTint));
            valueView.setTextColor(textColorSecondary);
            captionView.setTextColor(textColorSecondary);
            footerView.setTextColor(textColorTertiary);
            scrollView.setBackground(new ColorDrawable(windowBackground));
            BackgroundBindingAdapter.applyBackgroundColor(tabBarBackground, container);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Slot 0 is Colors and slot 1 is LocalizableStrings. Only fieldId 0 marks a change, and
        // other slots return false.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings strings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        Colors colors = (Colors) object;
        return onColorsChanged(fieldId);
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {}

    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
