/*
 * Applies a Colors value to a frame layout and its title and subtitle texts: the frame gets
 * secondaryGroupedBackground through BackgroundBindingAdapter, and both texts get
 * textColorSecondary. setColors and j() set bit 0 of mDirtyFlags under the lock, the constructor
 * sets bit 1, and f() reports any set bit. d() clears the flags in one locked step and reapplies
 * the colors when either bit was set.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class SecondaryCardBinding extends TitleSubtitleBinding {

    // bit 0: colors changed, bit 1: full rebind pending
    public long mDirtyFlags = -1L;
    public final FrameLayout frameLayout;

    public SecondaryCardBinding(View root) {
        // The array holds three views: slot 0 is the frame kept here, and slots 1 and 2 are handed
        // to the superclass and read back as titleText and subtitleText.
        this(root, r4.i_2.h(root, 3, null));
    }

    private SecondaryCardBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2], (AppCompatTextView) bindings[1]);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);


        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        k();
    }


    @Override
    public final void d() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int textColorSecondary;
        int secondaryGroupedBackground;
        Colors colors = this.colors;
        secondaryGroupedBackground = 0;
        textColorSecondary = 0;

        // Mask 3 makes either a colors change or the initial pass apply. The getColor lookups run
        // only for non-null colors; otherwise 0 is applied to all three views.
        long colorsDirtyFlags = dirtyFlags & 3;
        if (colorsDirtyFlags != 0 && colors != null) {
            secondaryGroupedBackground = colors.getColor(this.e.getContext(), "secondaryGroupedBackground");
            textColorSecondary = colors.getColor(this.e.getContext(), "textColorSecondary");
        }

        if (colorsDirtyFlags != 0) {
            BackgroundBindingAdapter.setBackgroundColor(secondaryGroupedBackground, this.frameLayout);
            this.titleText.setTextColor(textColorSecondary);
            this.subtitleText.setTextColor(textColorSecondary);
        }
    }


    @Override
    public final boolean f() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {

        // Only local field 0, the colors value, is handled; other ids return false.
        if (localFieldId == 0) {
            return onChangeColors((Colors) object, fieldId);
        }

        return false;
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            result = true;
        }
        return result;
    }


    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        c(1);
        super.k();
    }
}
