package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import tint.ViewBackgroundAdapter;

/**
 * Themes a section: window background on the container, primary color on the blocks container,
 * secondary and primary text colors on the two texts.
 */
public final class ThemedSectionBinding extends TwoTextBinding3 {

    // bit 0: colors changed, bit 1: full rebind pending
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final FrameLayout blocksContainer;

    public ThemedSectionBinding(View root) {
        // Four bound views: 0 container, 1 first text, 2 blocks container, 3 second text.
        this(root, r4.i_2.h(root, 4, null));
    }

    private ThemedSectionBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (TextView) bindings[3]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.blocksContainer = (FrameLayout) bindings[2];
        this.blocksContainer.setTag(null);
        this.first.setTag(null);
        this.second.setTag(null);


        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Bit 1 makes the first d() apply all four colors.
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

        int colorsColorPrimary;
        int colorsTextColorPrimary;
        int colorsWindowBackground;
        int colorsTextColorSecondary;
        Colors colors = this.colors;
        colorsColorPrimary = 0;
        colorsTextColorPrimary = 0;
        colorsWindowBackground = 0;
        colorsTextColorSecondary = 0;

        // Mask 3 covers a colors change or the pending full rebind.
        long colorsDirtyFlags = dirtyFlags & 3;
        // Null colors leaves all four values at 0, making backgrounds and texts transparent.
        if (colorsDirtyFlags != 0 && colors != null) {
            colorsColorPrimary = colors.getColor(this.e.getContext(), "colorPrimary");
            colorsTextColorPrimary = colors.getColor(this.e.getContext(), "textColorPrimary");
            colorsWindowBackground = colors.getColor(this.e.getContext(), "windowBackground");
            colorsTextColorSecondary = colors.getColor(this.e.getContext(), "textColorSecondary");
        }

        if (colorsDirtyFlags != 0) {
            // The two containers use different adapters for setting background color.
            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackground, this.container);
            BackgroundBindingAdapter.setBackgroundColor(colorsColorPrimary, this.blocksContainer);
            // first gets the secondary text color and second the primary; swapping them changes
            // visual emphasis.
            this.first.setTextColor(colorsTextColorSecondary);
            this.second.setTextColor(colorsTextColorPrimary);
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
        // Observe colors as field 0 before storing it so change notifications route here.
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        c(1);
        super.k();
    }
}
