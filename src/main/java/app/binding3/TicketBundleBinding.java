/*
 * Binds a ticket bundle card's colours: backgrounds for the outer background, container, status
 * and summary views, text colours for eight views, and a tint for the icon. Observable slot 0
 * holds Colors (dirty bit 0x1) and slot 1 holds Drawables (bit 0x2); the constructor sets bit 0x4
 * for the first bind. d() snapshots and clears the flags under the lock and reads five colour keys
 * from the superclass's colors field. It applies all of them when bit 0x1 or 0x4 is present.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;
import tint.ViewBackgroundAdapter;
import text.TextColorBinder;

public final class TicketBundleBinding extends AbstractTicketBundleBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_bundle_header_image, 11);
        sViewsWithIds.put(R.id.ticket_bundle_badges, 12);
        sViewsWithIds.put(R.id.ticket_bundle_summary_container, 13);
        sViewsWithIds.put(R.id.ticket_bundle_slider, 14);
        sViewsWithIds.put(R.id.ticket_bundle_time_container, 15);
        sViewsWithIds.put(R.id.ticket_bundle_time_view, 16);
        sViewsWithIds.put(R.id.ticket_bundle_item_list, 17);
        sViewsWithIds.put(R.id.ticket_bundle_spot_container, 18);
        sViewsWithIds.put(R.id.ticket_bundle_spot_button, 19);
        // Slots 11 to 20 are view IDs with no fields here; the constructor reads only slots 0 to
        // 10.
        sViewsWithIds.put(R.id.ticket_bundle_close_button, 20);
    }
    public long dirtyFlags = -1;
    public final TextView statusView;
    public TicketBundleBinding(final View rootView) {
        this(rootView, h(rootView, 21, sViewsWithIds));
    }
    private TicketBundleBinding(final View rootView, final Object[] bindings)
    {
        super(rootView, (FrameLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (AppCompatTextView) bindings[2]
        );
        // Slot 4 is kept in this class; the other ten slots that are read go to the superclass
        // constructor.
        this.statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        this.background.setTag(null);
        this.container.setTag(null);
        this.detailView.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.noteView.setTag(null);
        this.priceView.setTag(null);
        this.secondaryView.setTag(null);
        this.summaryView.setTag(null);
        this.valueView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 makes the first d() paint every view, even while colors is null (all colours
            // 0).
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
        final Colors colorsValue = colors;
        int colorsValueLocalBgColor = 0;
        int colorsValueLocalTextColor = 0;
        int colorsValueLocalTextColor2 = 0;
        int colorsValueLocalBgColor1 = 0;
        int colorsValueLocalTextColor4 = 0;
        // Mask 5 is 0x1 | 0x4, and the drawables bit 0x2 lies outside it. So a drawables-only
        // change is cleared in d() with no view update: flags 0x2 give 2 & 5 = 0.
        if ((dirtyFlags & 5) != 0 && colorsValue != null) {
            colorsValueLocalBgColor = colorsValue.getColor(e.getContext(), "groupedBackground");
            colorsValueLocalTextColor = colorsValue.getColor(e.getContext(), "textColorTertiary");
            // Despite its name, colorsValueLocalTextColor2 holds the tertiaryGroupedBackground
            // value and is used only as the status view background.
            colorsValueLocalTextColor2 = colorsValue.getColor(e.getContext(), "tertiaryGroupedBackground");
            colorsValueLocalBgColor1 = colorsValue.getColor(e.getContext(), "secondaryGroupedBackground");
            colorsValueLocalTextColor4 = colorsValue.getColor(e.getContext(), "textColorSecondary");
        }


        if ((dirtyFlags & 5) != 0) {
            this.statusView.setTextColor(colorsValueLocalTextColor4);
            // The status view shows the secondary text colour on the tertiary grouped background,
            // and each colour pass builds a fresh ColorDrawable for it.
            android.graphics.drawable.Drawable drawableStatusViewColor = new ColorDrawable(colorsValueLocalTextColor2);
            this.statusView.setBackground(drawableStatusViewColor);
            // The outer background and the container share groupedBackground but are painted
            // through two different adapters.
            BackgroundBindingAdapter.setBackgroundColor(colorsValueLocalBgColor, this.background);
            ViewBackgroundAdapter.setBackgroundColor(colorsValueLocalBgColor, this.container);
            TextColorBinder.setBackground(colorsValueLocalBgColor1, this.summaryView);
            this.summaryView.setTextColor(colorsValueLocalTextColor4);
            TextColorBinder.setTint(this.iconView, colorsValueLocalTextColor4);
            // The label, price and secondary views take the tertiary text colour; note, detail,
            // value, summary and status take the secondary one.
            this.labelView.setTextColor(colorsValueLocalTextColor);
            this.noteView.setTextColor(colorsValueLocalTextColor4);
            this.priceView.setTextColor(colorsValueLocalTextColor);
            this.secondaryView.setTextColor(colorsValueLocalTextColor);
            this.detailView.setTextColor(colorsValueLocalTextColor4);
            this.valueView.setTextColor(colorsValueLocalTextColor4);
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
                // Slot 0 is colours here, unlike UserDetailEditButtonBinding where colours use slot 1.
                return onChangeColors(fieldId);
            case 1 :
                return onChangeDrawables((Drawables) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
        // Only fieldId 0 sets bit 0x2; that makes f() report a pending pass, but d() applies
        // nothing for that bit alone.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 0 pairs with case 0 in j, which routes later change events to onChangeColors.
        m(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }


}
