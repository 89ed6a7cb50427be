package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

/**
 * Binds a frame and its text to colors. 0x1 is a colors change and 0x2 is the first bind.
 */
public final class SimpleFrameBinding extends ColorTextBinding2 {
    public long dirtyFlags = -1L;
    public final FrameLayout frameLayout;

    public SimpleFrameBinding(View root) {
        // No id map is passed, so both views must carry layout tags: slot 0 is the frame and slot
        // 1 is the text.
        final Object[] bindingMapResult = r4.i_2.h(root, 2, null);
        super(root, (TextView) bindingMapResult[1]);
        this.frameLayout = (FrameLayout) bindingMapResult[0];
        this.frameLayout.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        synchronized(this) {
            // 0x2 falls inside the 0x3 mask, so the first pass applies colors, or 0 if colors is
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
        int androidColorWindowBackground = 0;
        int androidColorTextColorSecondary = 0;
        if(((dirtyFlags & 0x3) != 0)) {
            if(colorsProperty != null) {
                // read colorsProperty.windowBackground
                androidColorWindowBackground = colorsProperty.getColor(e.getContext(), "windowBackground");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // This uses the app.binding adapter, not the tint adapter that the sibling bindings
            // use.
            BackgroundBindingAdapter.setBackgroundColor(androidColorWindowBackground, this.frameLayout);
            this.textView.setTextColor(androidColorTextColorSecondary);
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
        // Registers the new colors object on slot 0 so that later in-place changes reach j().
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
