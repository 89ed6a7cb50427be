/*
 * Colors a ticket list card: the card background, a title strip, an image tint and five text
 * colors all come from four lookups on a Colors object. setColors records the object, sets bit 0x1
 * and passes local field id 0 to m, and j turns a field-0 change on that id into the same bit. The
 * constructor sets 0x2 so the first d pass runs. d takes and clears the flags under the lock and
 * applies every color when mask 0x3 matches.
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
import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.tint.ViewBindingAdapters;

public final class MyTicketsItemBinding extends CardItemBinding {

    public long mDirtyFlags = -1;

    public MyTicketsItemBinding(final View $refs) {
        // Slots 0 to 9 of the array are read, and viewIdMap sends the header image and badges ids
        // to slots 8 and 9.
        this($refs, r4.i_2.h($refs, 10, viewIdMap));
    }

    // The layout's views are mapped once and shared by the super call and the fields below.
    private MyTicketsItemBinding(final View $refs, final Object[] objs) {
        super($refs, (CardView) objs[1], (FrameLayout) objs[0], (ImageView) objs[2], (TextView) objs[6], (AppCompatTextView) objs[4], (TextView) objs[7], (AppCompatTextView) objs[3]);
        // Views that are only looked up by id and not bound here.
        final LinearLayout badges = (LinearLayout) objs[9];
        final ImageView headerImage = (ImageView) objs[8];
        // title is the only view this class keeps beyond those given to the superclass, and its
        // tag is cleared along with the others.
        this.title = (TextView) objs[5];
        this.title.setTag(null);
        this.card.setTag(null);
        this.frame.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.extraText.setTag(null);
        $refs.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first d pass apply the colors even if setColors never runs.
            mDirtyFlags = 0x2L;
        }
        k();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView title;

    static {
        MyTicketsItemBinding.viewIdMap.put(R.id.my_tickets_item_header_image, 8);
        MyTicketsItemBinding.viewIdMap.put(R.id.my_tickets_item_badges, 9);
    }

    @Override
    public final void setColors(final Colors colors) {
        // Local field id 0 is the id checked by j's only case.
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
                // Only field id 0 sets bit 0x1; any other field id, or any other local id, returns
                // false.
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
        // Flags are read and cleared in one locked step, so bits set meanwhile wait for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int colorsTextColorTertiary = 0;

        int colorsTertiaryGroupedBackground = 0;

        int colorsSecondaryGroupedBackground = 0;

        int colorsTextColorSecondary = 0;

        // Example: on the first pass the flags are 0x2, so 0x3 & 0x2 = 0x2; if colors is still
        // null the lookups are skipped and every view gets 0, which is fully transparent.
        if ((0x3L & dirtyFlags) != 0 && colors != null) {
            final int colorsTextColorTertiaryColorsColor = colors.getColor(e.getContext(), "textColorTertiary");
            colorsTextColorTertiary = colorsTextColorTertiaryColorsColor;
            colorsTertiaryGroupedBackground = colors.getColor(e.getContext(), "tertiaryGroupedBackground");
            colorsSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
            colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        }
        if ((0x3L & dirtyFlags) != 0) {
            // textColorSecondary is reused for the title, the image tint and extraText, and
            // textColorTertiary for the other three texts.
            this.title.setTextColor(colorsTextColorSecondary);
            this.title.setBackground(new ColorDrawable(colorsTertiaryGroupedBackground));
            this.card.setCardBackgroundColor(colorsSecondaryGroupedBackground);
            ViewBindingAdapters.setImageTint(this.image, colorsTextColorSecondary);
            this.titleText.setTextColor(colorsTextColorTertiary);
            this.subtitleText.setTextColor(colorsTextColorTertiary);
            this.detailText.setTextColor(colorsTextColorTertiary);
            this.extraText.setTextColor(colorsTextColorSecondary);
        }
    }
}
