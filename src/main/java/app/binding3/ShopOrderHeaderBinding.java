/*
 * Colours an order header built from many views. Four are kept here: the shop and reference
 * containers, a floating spot button and a QR container. Seven are handed to GroupedRowsBinding.
 * setColors and j raise 0x1, and the constructor sets the initial bit 0x2. d snapshots and clears
 * mDirtyFlags under the lock, then reads seven named colours and applies them to eleven views when
 * either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BackgroundBindingAdapter;
import app.binding3.text.ViewBindingAdapters;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.TimeView;
import com.galritro.app.R;
import r4.i_2;
import tint.ViewBackgroundAdapter;

public final class ShopOrderHeaderBinding extends GroupedRowsBinding {

    /**
     * Maps eleven view ids to slots 11 through 21. Slots 0 to 10 are the views passed to the base
     * or kept in fields.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_order_header_shop, 11);
        sViewsWithIds.put(R.id.shop_order_header_dotted_line, 12);
        sViewsWithIds.put(R.id.shop_order_header_ref_number, 13);
        sViewsWithIds.put(R.id.shop_order_header_ref_number_value, 14);
        sViewsWithIds.put(R.id.shop_order_header_qr_container, 15);
        sViewsWithIds.put(R.id.shop_order_header_qr_image, 16);
        sViewsWithIds.put(R.id.shop_order_header_time_view, 17);
        sViewsWithIds.put(R.id.shop_order_header_status_container, 18);
        sViewsWithIds.put(R.id.shop_order_header_action_button_container, 19);
        sViewsWithIds.put(R.id.shop_order_header_action_button, 20);
        sViewsWithIds.put(R.id.shop_order_header_spot_button, 21);
    }

    public final LinearLayout shopContainer;
    public final LinearLayout refContainer;

    public final FrameLayout qrContainer;

    public long mDirtyFlags = -1L;
    public final FloatingActionButton spotButton;

    public ShopOrderHeaderBinding(View dataBindingComponent) {
        // The private constructor reads slots 0 to 21 of the array built here.
        this(dataBindingComponent, i_2.h(dataBindingComponent, 22, sViewsWithIds));
    }

    private ShopOrderHeaderBinding(View dataBindingComponent, Object[] dataBindings) {
        // The base receives slots 6, 7, 9, 2, 10, 4 and 5 in that order, typed as LinearLayout or
        // TextView.
        super(dataBindingComponent, (LinearLayout) dataBindings[6], (TextView) dataBindings[7], (TextView) dataBindings[9], (TextView) dataBindings[2], (LinearLayout) dataBindings[10], (TextView) dataBindings[4], (TextView) dataBindings[5]);

        MaterialButton actionButton = (MaterialButton) dataBindings[20];
        LinearLayout actionButtonContainer = (LinearLayout) dataBindings[19];
        View dottedLine = (View) dataBindings[12];
        FrameLayout qrContainerFrame = (FrameLayout) dataBindings[15];
        ImageView qrImage = (ImageView) dataBindings[16];
        TextView refNumber = (TextView) dataBindings[13];
        TextView refNumberValue = (TextView) dataBindings[14];
        TextView shopName = (TextView) dataBindings[11];
        MaterialButton spotActionButton = (MaterialButton) dataBindings[21];
        LinearLayout statusContainer = (LinearLayout) dataBindings[18];
        TimeView timeView = (TimeView) dataBindings[17];

        this.shopContainer = (LinearLayout) dataBindings[0];
        shopContainer.setTag(null);
        this.refContainer = (LinearLayout) dataBindings[1];
        refContainer.setTag(null);
        // spotButton is the FloatingActionButton in slot 3. Slot 21, read above, holds a separate
        // MaterialButton.
        this.spotButton = (FloatingActionButton) dataBindings[3];
        spotButton.setTag(null);

        this.qrContainer = (FrameLayout) dataBindings[8];
        qrContainer.setTag(null);
        container.setTag(null);
        label.setTag(null);
        detail.setTag(null);
        extra.setTag(null);
        containerTwo.setTag(null);
        labelTwo.setTag(null);
        detailTwo.setTag(null);

        dataBindingComponent.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int colorsColorSuccess = 0;
        int colorsWindowBackgroundTint = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorPrimary = 0;
        final Colors colors = this.colors;

        // Example: if setColors runs before the first d, mDirtyFlags is 0x3 and all seven colours
        // are read. If the palette is null, each colour stays 0 and every view below still
        // receives 0.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            colorsColorSuccess = colors.c(e.getContext(), "colorSuccess");
            colorsWindowBackgroundTint = colors.c(e.getContext(), "windowBackgroundTint");
            colorsColorPrimary = colors.c(e.getContext(), "colorPrimary");
            colorsTextColorSecondary = colors.c(e.getContext(), "textColorSecondary");
            colorsWindowBackground = colors.c(e.getContext(), "windowBackground");
            colorsTextColorTertiary = colors.c(e.getContext(), "textColorTertiary");
            colorsTextColorPrimary = colors.c(e.getContext(), "textColorPrimary");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // windowBackground is shared by shopContainer and both row containers, while
            // refContainer takes its tint variant. The QR container uses BackgroundBindingAdapter
            // and the other backgrounds use ViewBackgroundAdapter, both colour first.
            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackground, this.shopContainer);
            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackgroundTint, this.refContainer);
            ViewBindingAdapters.setFabTintColor(spotButton, colorsColorSuccess);
            BackgroundBindingAdapter.setBackgroundColor(colorsColorPrimary, this.qrContainer);

            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackground, container);
            // The first row uses three text shades: secondary, primary and tertiary. The second
            // row uses secondary for both of its texts.
            label.setTextColor(colorsTextColorSecondary);
            detail.setTextColor(colorsTextColorPrimary);
            extra.setTextColor(colorsTextColorTertiary);
            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackground, containerTwo);
            labelTwo.setTextColor(colorsTextColorSecondary);
            detailTwo.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only local field 0 with fieldId 0 raises 0x1. Every other call returns false.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        Colors changedColors = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * The palette is stored before 0x1 is raised, so the next d reads the new value.
     */
    @Override
    public final void setColors(Colors Colors) {
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
