package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

/**
 * Binds a background and two text colours onto an order info row; 0x1 is the colours bit, 0x2 the
 * initial bind.
 */
public final class ShopOrderInfoBinding extends AppTextAndTextBinding {

    public long mDirtyFlags = -1L;

    public ShopOrderInfoBinding(View root ) {
        // Three slots: the row layout at 0 and the two texts at 1 and 2.
        this(root, r4.i_2.h(root, 3, null));
    }

    private ShopOrderInfoBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (AppCompatTextView) bindings[2]);
        layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        synchronized(this) {
            // Only the initial bit is set so the first pass paints every view.
            mDirtyFlags = 0x2l;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            case 0:
                // A change of field id 0 in the observed colours schedules a repaint; other ids
                // are ignored.
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock keeps changes made during the update for a later pass.
            mDirtyFlags = 0;
        }
        int androidColorsTextColorTertiary = 0;
        int androidColorsSecondaryGroupedBackground = 0;
        int androidColorsTextColorSecondary = 0;
        Colors colors = mColors;
        if ((dirtyFlags & 0x3l) != 0) {
            // A null colours object leaves all three colours at 0, which are still applied below.
            if(colors != null) {
                // read colors.getColor(e.getContext(), "textColorTertiary")
                androidColorsTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
                // read colors.getColor(e.getContext(), "secondaryGroupedBackground")
                androidColorsSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
                // read colors.getColor(e.getContext(), "textColorSecondary")
                androidColorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            ViewBackgroundAdapter.setBackgroundColor(androidColorsSecondaryGroupedBackground, this.layout);
            // The first text uses the tertiary colour and the second the secondary colour.
            this.primaryText.setTextColor(androidColorsTextColorTertiary);
            this.secondaryText.setTextColor(androidColorsTextColorSecondary);
        }
    }
    public final LinearLayout layout;

    @Override
    public final void setColors(Colors colors) {
        // Re-registers slot 0 first so the observer follows the new colours object.
        this.m(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        this.c(1);
        super.k();
    }
}
