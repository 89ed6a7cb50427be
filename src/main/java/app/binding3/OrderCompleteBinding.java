/*
 * Applies a Colors theme to an order-complete screen: two background layouts, a floating action
 * button, an action button, and title and subtitle text. Setting colors, or a reported change on
 * them, sets 0x1; the constructor sets 0x2 for a first full bind. d() takes and clears the flags,
 * reads six named colors when either bit is set, and pushes them to the views through background,
 * tint and text-color calls. With no Colors set, every target receives 0.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;
import text.TextColorBinder;
import tint.ViewBackgroundAdapter;

public final class OrderCompleteBinding extends FooterBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The close button's id takes slot 6 of the seven-slot array; slots 0 to 5 are cast by
        // position in the constructor.
        viewIndexes.put(R.id.order_complete_close_button, 6);
    }

    /**
     * 0x1 means colors changed and 0x2 means bind everything; both are read and written under
     * this.
     */
    public long dirtyFlags;
    // views
    public final LinearLayout container2;
    /**
     * Taken from slot 2 and tinted with colorSuccess.
     */
    public final FloatingActionButton floatingActionButton;


    public OrderCompleteBinding(View root) {
        this(root, h(root, 7, viewIndexes));
    }

    private OrderCompleteBinding(View root, Object[] bindings) {
        // Slot 4 holds the container, 5 the action button, 3 the title and 1 the subtitle.
        super(root, (FrameLayout) bindings[4], (MaterialButton) bindings[5], (TextView) bindings[3], (TextView) bindings[1]);
        dirtyFlags = -1L;
        container.setTag(null);
        // Slot 0, a LinearLayout, is kept as container2 so it can get its own background color.
        container2 = (LinearLayout) bindings[0];
        container2.setTag(null);
        floatingActionButton = (FloatingActionButton) bindings[2];
        floatingActionButton.setTag(null);
        actionButton.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 alone passes the 0x3 test, so the first pass applies all six colors.
            dirtyFlags = 0x2L;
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
        Colors colorsObj = this.colors;
        int colorsColorPrimaryColors = 0;
        int colorsTextColorPrimaryColors = 0;
        int colorsWindowBackgroundColors = 0;
        int colorsSecondaryGroupedBackgroundColors = 0;
        int colorsTextColorSecondaryColors = 0;
        int colorsColorSuccessColors = 0;
        // Mask 0x3 includes both bits; for example, flags 0x1 after setColors give 0x1 & 0x3 = 1,
        // so all six colors are read.
        if ((dirtyFlags & 0x3L) != 0) {
            if(colorsObj != null) {
                // read colors.colorPrimary
                colorsColorPrimaryColors = colorsObj.getColor(e.getContext(), "colorPrimary");
                // read colors.textColorPrimary
                colorsTextColorPrimaryColors = colorsObj.getColor(e.getContext(), "textColorPrimary");
                // read colors.windowBackground
                colorsWindowBackgroundColors = colorsObj.getColor(e.getContext(), "windowBackground");
                // read colors.secondaryGroupedBackground
                colorsSecondaryGroupedBackgroundColors = colorsObj.getColor(e.getContext(), "secondaryGroupedBackground");
                // read colors.colorSuccess
                colorsColorSuccessColors = colorsObj.getColor(e.getContext(), "colorSuccess");
                // read colors.textColorSecondary
                colorsTextColorSecondaryColors = colorsObj.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // secondaryGroupedBackground fills the inner container through
            // BackgroundBindingAdapter, and windowBackground fills container2 through
            // ViewBackgroundAdapter.
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundColors, this.container);
            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackgroundColors, this.container2);
            TextColorBinder.setFabTint(this.floatingActionButton, colorsColorSuccessColors);
            // The action button takes textColorPrimary for its text and colorPrimary for its tint.
            this.actionButton.setTextColor(colorsTextColorPrimaryColors);
            TextColorBinder.setButtonTint(this.actionButton, colorsColorPrimaryColors);
            // The title and subtitle share textColorSecondary.
            this.titleView.setTextColor(colorsTextColorSecondaryColors);
            this.subtitleView.setTextColor(colorsTextColorSecondaryColors);
        }
    }
    @Override
    public final boolean f() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the colors, is handled; other fields return false and set nothing.
        switch (localFieldId) {
            case 0 :
                return onFieldChange3((Colors) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
        // Slot 0 matches the case in j that routes to onFieldChange3.
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    private boolean onFieldChange3(Colors colors, int fieldId) {
        // Only field id 0 marks 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
