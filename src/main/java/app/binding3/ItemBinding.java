/*
 * Paints an item layout's container, button, title and subtitle from a Colors theme. The
 * constructor splits a five-slot view array into typed views, hands the button, title and subtitle
 * to the superclass, and starts with dirty bit 4. setColors, and j for field 0 element 0, set bit
 * 1, and j for field 1 element 0 sets bit 2. d() takes and clears the flags under the lock and
 * repaints four colors when bit 1 or bit 4 was pending.
 */
package app.binding3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import text.ViewBindingAdapters;

public final class ItemBinding extends ButtonTextBindingBase {
    /**
     * Bit 1 means colors changed, bit 2 strings changed and bit 4 first bind.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout container;

    public ItemBinding(View root) {
        this(root, r4.i_2.h(root, 5, null));
    }
    private ItemBinding(View root, Object[] bindings) {
        // Slot 4 is the button, 3 the title and 2 the subtitle. Slot 0 is a FrameLayout whose tag
        // is cleared but which is not kept, and slot 1 is the container.
        super(root, (MaterialButton)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        FrameLayout remoteImageView = (FrameLayout)bindings[0];
        remoteImageView.setTag((Object)null);
        this.container = (LinearLayout)bindings[1];
        this.container.setTag((Object)null);
        this.button.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only bit 4 is set, so the first d() paints, and without colors every value it writes
            // is 0.
            this.dirtyFlags = 4L;
        }
        this.k();
    }


    @Override
    public final void d() {
        long colorsDirtyFlags = 0L;
        synchronized(this) {
            colorsDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Colors colors = this.colors;
        // Mask 5 covers bits 1 and 4, so a strings-only snapshot of 2 yields false and d() just
        // clears it.
        boolean colorsFieldNotNull = (5L & colorsDirtyFlags) != 0L;
        int _color_textColorsPrimary = 0;
        int _color_colorGroupedBackground = 0;
        int _color_colorPrimary = 0;
        int _color_textColorSecondary = 0;
        // Four theme entries are read: primary text and primary color for the button, secondary
        // grouped background for the container, and secondary text for both labels.
        if (colorsFieldNotNull && colors != null) {
            Context context = this.e.getContext();
            _color_textColorsPrimary = colors.getColor(context, "textColorPrimary");
            _color_colorPrimary = colors.getColor(context, "colorPrimary");
            Context context1 = this.e.getContext();
            _color_colorGroupedBackground = colors.getColor(context1, "secondaryGroupedBackground");
            Context context2 = this.e.getContext();
            _color_textColorSecondary = colors.getColor(context2, "textColorSecondary");
        }

        if (colorsFieldNotNull) {
            ViewBindingAdapters.setViewBackground(_color_colorGroupedBackground, this.container);
            this.button.setTextColor(_color_textColorsPrimary);
            ViewBindingAdapters.setButtonTint(this.button, _color_colorPrimary);
            this.titleView.setTextColor(_color_textColorSecondary);
            this.subtitleView.setTextColor(_color_textColorSecondary);
        }
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean j(int localFieldId, int elementId, Object value) {
        switch(localFieldId) {
            case 0: {
                Colors colors = (Colors)value;
                // Element 0 of the Colors field sets bit 1, and any other element id returns
                // false.
                return this.updateColors(elementId);
            }
            case 1: {
                LocalizableStrings strings = (LocalizableStrings)value;
                if (elementId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors value) {
        this.m(0, value);
        this.colors = value;
        synchronized(this) {
            // The bit is set under the lock, so it cannot be lost between d()'s read of the flags
            // and its reset.
            this.dirtyFlags |= 1L;
        }
        this.c(1);
        this.k();
    }

    public final boolean updateColors(int localFieldId) {
        switch(localFieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }
}
