package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class FrameTextBinding4 extends TextColorBinding2 {

    /**
     * 0x1 colors and 0x2 first bind; both fall inside d()'s mask 0x3.
     */
    public long mDirtyFlags = -1;

    public FrameTextBinding4(final View $refs) {
        // Two slots and no id map: container at 0, label at 1.
        this($refs, r4.i_2.h($refs, 2, null));
    }

    // The layout's views are mapped once and shared by the super call and the fields below.
    private FrameTextBinding4(final View $refs, final Object[] objs) {
        // The label from slot 1 goes to the base class, which exposes it as label.
        super($refs, (TextView) objs[1]);
        this.container = (FrameLayout) objs[0];
        this.container.setTag(null);
        this.label.setTag(null);
        $refs.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        k();
    }

    public final FrameLayout container;

    @Override
    public final void setColors(final Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, final Object _obj0) {
        switch (localFieldId) {
            case 0 :
                final Colors _obj = (Colors) _obj0;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int colorsWindowBackground = 0;

        int colorsTextColorTertiary = 0;

        // If colors is null, both the frame background and the label text use color 0.
        if ((0x3L & dirtyFlags) != 0 && colors != null) {
            final int colorsWindowBackgroundColorsColor = colors.getColor(e.getContext(), "windowBackground");
            colorsWindowBackground = colorsWindowBackgroundColorsColor;
            colorsTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
        }
        if ((0x3L & dirtyFlags) != 0) {
            BackgroundBindingAdapter.setBackground(colorsWindowBackground, this.container);
            this.label.setTextColor(colorsTextColorTertiary);
        }
    }
}
