/*
 * Paints a questionnaire image-confirm layout with colors from a Colors value: three container
 * backgrounds, four text colors and one text background. The constructor reads views from the
 * bindings array by slot, clears their tags, links the root to this binding and flags an initial
 * bind. setColors or a colors field change sets bit 1. d takes and clears the flags under the lock
 * and applies all seven colors whenever bit 1 or bit 2 was pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;
import text.ViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class QuestionnaireImageConfirmBinding2 extends FourTextBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits: 1 colors, 2 initial bind
    public long dirtyFlags = -1L;
    /**
     * These come from bindings slots 0, 2 and 6, and d repaints their backgrounds.
     */
    public final LinearLayout buttonRow;
    public final LinearLayout actionRow;
    public final FrameLayout imageFrame;

    static {
        // Slots 7 to 9 belong to the preview image and the two buttons, which get no colors from
        // this binding.
        sViewsWithIds.put(R.id.questionnaire_image_confirm_preview_image, 7);
        sViewsWithIds.put(R.id.questionnaire_image_confirm_check_button, 8);
        sViewsWithIds.put(R.id.questionnaire_image_confirm_next_button, 9);
    }

    public QuestionnaireImageConfirmBinding2(View root) {
        this(root, r4.i_2.h(root, 10, sViewsWithIds));
    }

    // Views mapped from the layout by index
    private QuestionnaireImageConfirmBinding2(View root, Object[] bindings) {
        // The four text views come from slots 5, 1, 4 and 3, in the order the superclass
        // constructor receives them.
        super(root, (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        MaterialButton checkButton = (MaterialButton) bindings[8];
        MaterialButton nextButton = (MaterialButton) bindings[9];
        ImageView previewImage = (ImageView) bindings[7];
        buttonRow = (LinearLayout) bindings[0];
        buttonRow.setTag(null);
        actionRow = (LinearLayout) bindings[2];
        actionRow.setTag(null);
        imageFrame = (FrameLayout) bindings[6];
        imageFrame.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        fourthText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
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
        // Mask 3 joins colors (1) and initial bind (2). Right after construction the flags are 2,
        // so the first pass paints every view even if setColors has not run yet.
        long colorsDirty = dirtyFlags & 3L;
        int groupedBackground;
        int colorInfo;
        int textColorPrimary;
        int textColorTertiary;
        int tabBarBackground;
        int secondaryGroupedBackground;
        int textColorSecondary;
        if (colorsDirty != 0L && colors != null) {
            groupedBackground = colors.getColor(e.getContext(), "groupedBackground");
            colorInfo = colors.getColor(e.getContext(), "colorInfo");
            textColorPrimary = colors.getColor(e.getContext(), "textColorPrimary");
            textColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
            tabBarBackground = colors.getColor(e.getContext(), "tabBarBackground");
            secondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
            textColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        } else {
            // With Colors null, all seven values fall back to 0, and those zeros still reach the
            // views when colorsDirty is set.
            groupedBackground = 0;
            colorInfo = 0;
            textColorPrimary = 0;
            textColorTertiary = 0;
            textColorSecondary = 0;
            tabBarBackground = 0;
            secondaryGroupedBackground = 0;
        }
        if (colorsDirty != 0L) {
            ViewBackgroundAdapter.applyBackground(groupedBackground, buttonRow);
            ViewBindingAdapters.setBackgroundColor(secondaryGroupedBackground, actionRow);
            BackgroundBindingAdapter.applyBackgroundColor(tabBarBackground, imageFrame);
            // textColorSecondary colors both firstText and fourthText. secondText takes colorInfo
            // as its background and textColorPrimary as its text color.
            firstText.setTextColor(textColorSecondary);
            ViewBindingAdapters.setBackgroundColor(colorInfo, secondText);
            secondText.setTextColor(textColorPrimary);
            thirdText.setTextColor(textColorTertiary);
            fourthText.setTextColor(textColorSecondary);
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
        // Only slot 0, the Colors value, is watched. Other slots, and any fieldId other than 0,
        // leave the flags unchanged and return false.
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        Colors colors = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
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
}
