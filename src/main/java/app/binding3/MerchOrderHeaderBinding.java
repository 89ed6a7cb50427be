/*
 * Binds theme colors onto a merch order header: two side layouts, a floating action button, a
 * label and a container layout. The pickup date, reference number, image, status and spot button
 * views are only looked up by id. Colors is the only bound input: setColors and a colors change
 * through j raise bit 0x1, the constructor sets 0x2 for the first bind, and d clears the bits
 * under the lock and applies four colors when either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding3.text.ViewBindingAdapters;
import app.binding3.tint.ViewBackgroundAdapter;

public final class MerchOrderHeaderBinding extends TextLabelBinding {

    /**
     * Eleven ids map to indices 6 through 16 of the bindings array; indices 0 to 5 hold the views
     * the constructor reads first.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.merch_order_header_group, 6);
        sViewsWithIds.put(R.id.merch_order_header_pickup_date, 7);
        sViewsWithIds.put(R.id.merch_order_header_pickup_date_value, 8);
        sViewsWithIds.put(R.id.merch_order_header_dotted_line, 9);
        sViewsWithIds.put(R.id.merch_order_header_ref_number, 10);
        sViewsWithIds.put(R.id.merch_order_header_ref_number_value, 11);
        sViewsWithIds.put(R.id.merch_order_header_image, 12);
        sViewsWithIds.put(R.id.merch_order_header_status_container, 13);
        sViewsWithIds.put(R.id.merch_order_header_status, 14);
        sViewsWithIds.put(R.id.merch_order_header_status_message, 15);
        sViewsWithIds.put(R.id.merch_order_header_spot_button, 16);
    }
    // views
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final FloatingActionButton actionButton;

    public MerchOrderHeaderBinding(View root) {
        // 17 is the total slot count, one past the highest mapped index 16.
        this(root, r4.i_2.h(root, 17, sViewsWithIds));
    }

    private MerchOrderHeaderBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[3], (LinearLayout) bindings[5]);
        // These id-only views are kept in locals and dropped after construction; d() never touches
        // them.
        View dottedLineView = (View) bindings[9];
        TextView groupView = (TextView) bindings[6];
        ImageView statusImageView = (ImageView) bindings[12];
        TextView pickupDateView = (TextView) bindings[7];
        TextView pickupDateValueView = (TextView) bindings[8];
        TextView refNumberView = (TextView) bindings[10];
        TextView refNumberValueView = (TextView) bindings[11];
        MaterialButton spotButton = (MaterialButton) bindings[16];
        TextView statusMessageView = (TextView) bindings[14];
        LinearLayout statusContainerView = (LinearLayout) bindings[13];
        TextView statusMessage = (TextView) bindings[15];
        final LinearLayout containerView = (LinearLayout) bindings[0];
        containerView.setTag(null);
        this.leftLayout = (LinearLayout) bindings[1];
        this.leftLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[2];
        this.rightLayout.setTag(null);
        this.actionButton = (FloatingActionButton) bindings[4];
        this.actionButton.setTag(null);
        this.labelView.setTag(null);
        this.containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x2 alone passes the 0x3 mask, so the first d() applies every color once even if colors
        // is null, writing 0 to each.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        k();
    }

    // change bits not yet bound; the highest bit forces the first full bind
    public long dirtyFlags = -1L;

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only local field 0, colors, is observed; onChangeColors raises 0x1 only for fieldId 0 and
     * otherwise returns false without changing the flags.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) obj;
                return onChangeColors(fieldId);
        }
        return false;
    }
    private boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors mColors) {
        m(0, mColors);
        this.colors = mColors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void d() {
        // Reading and zeroing the flags in one lock keeps a concurrent setColors from having its
        // bit wiped before it is bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsGetColorColorsColorSuccessRootContextJavaLangInt = 0;
        int colorsGetColorColorsTextColorTertiaryRootContextJavaLangInt = 0;
        int colorsGetColorColorsWindowBackgroundTintRootContextJavaLangInt = 0;
        Colors colorsObj = this.colors;
        int colorsGetColorColorsWindowBackgroundRootContextJavaLangInt = 0;

        // All four lookups sit under one null check, so a null colors yields 0 for every tint and
        // text color rather than a partial mix.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorsObj != null) {
                colorsGetColorColorsWindowBackgroundTintRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "windowBackgroundTint");
                colorsGetColorColorsTextColorTertiaryRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "textColorTertiary");
                colorsGetColorColorsWindowBackgroundRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "windowBackground");
                colorsGetColorColorsColorSuccessRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "colorSuccess");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // leftLayout and containerLayout share the windowBackground color, rightLayout gets
            // windowBackgroundTint, the action button colorSuccess and the label
            // textColorTertiary.
            ViewBackgroundAdapter.setBackgroundTint(colorsGetColorColorsWindowBackgroundRootContextJavaLangInt, this.leftLayout);
            ViewBackgroundAdapter.setBackgroundTint(colorsGetColorColorsWindowBackgroundTintRootContextJavaLangInt, this.rightLayout);
            ViewBindingAdapters.setFabTint(this.actionButton, colorsGetColorColorsColorSuccessRootContextJavaLangInt);
            this.labelView.setTextColor(colorsGetColorColorsTextColorTertiaryRootContextJavaLangInt);
            ViewBackgroundAdapter.setBackgroundTint(colorsGetColorColorsWindowBackgroundRootContextJavaLangInt, this.containerLayout);
        }
    }
}
