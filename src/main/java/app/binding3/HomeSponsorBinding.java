/*
 * Binds the home sponsor layout: the root LinearLayout takes the window background colour and the
 * text view takes the secondary text colour. Dirty bits are 0x1 for colours (slot 0), 0x2 for
 * strings (slot 1) and 0x4 for the initial bind. d() snapshots and clears them under the lock,
 * then repaints both views when bit 0x1 or 0x4 is present. f() reports any pending bit.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class HomeSponsorBinding extends AbstractColorsStringsTextBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The banners container sits at slot 2 and gets no field; the constructor reads only slots
        // 0 and 1.
        sViewsWithIds.put(R.id.home_sponsor_banners_container, 2);
    }
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public HomeSponsorBinding(final View rootView) {
        this(rootView, h(rootView, 3, sViewsWithIds));
    }
    private HomeSponsorBinding(final View rootView, final Object[] bindings)
    {
        super(rootView, (TextView) bindings[1]
        );
        this.textView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 forces the first d() to paint both colours, even while mColors is still
            // null.
            dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Colors colorsValue = mColors;
        int colorsValueLocalBgColor = 0;
        int colorsValueLocalTextColor = 0;
        // Mask 5 is 0x1 | 0x4, and the strings bit 0x2 lies outside it. So a strings-only change
        // is cleared in d() without touching any view: flags 0x2 give 2 & 5 = 0.
        if ((dirtyFlags & 5) != 0 && colorsValue != null) {
            colorsValueLocalBgColor = colorsValue.getColor(e.getContext(), "windowBackground");
            colorsValueLocalTextColor = colorsValue.getColor(e.getContext(), "textColorSecondary");
        }


        // Both views are set on every colour pass, with colour 0 for each when mColors is null.
        if ((dirtyFlags & 5) != 0) {
            this.textView.setTextColor(colorsValueLocalTextColor);
            ViewBackgroundAdapter.setBackgroundColor(colorsValueLocalBgColor, this.rootLayout);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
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
                Colors changedColors = (Colors) object;
                return onChangeColors(fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true and sets bit 0x1 only when fieldId is 0; any other ID leaves the flags alone
     * and returns false.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        m(0, Colors);
        this.mColors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    /**
     * Ignores its argument: the strings are not kept here, so bit 0x2 is only ever set through j.
     */
    @Override
    public final void setStrings(LocalizableStrings Strings) {}


}
