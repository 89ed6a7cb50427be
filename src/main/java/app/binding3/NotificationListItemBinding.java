/*
 * Colours three text lines of a notification list item from a Colors model. The constructor maps
 * five slots, clears tags, sets bit 1 for the initial bind and schedules a rebind. setColors, or a
 * fieldId 0 change on the registered Colors, sets bit 0 and schedules another pass.
 * executeBindings snapshots and clears the flags under the lock, looks up two named colours and
 * applies them. Every access to dirtyFlags0 is synchronized on this.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import databinding.DataBindings;

public final class NotificationListItemBinding extends TextTripleBinding {
    /**
     * Maps the image's layout id to slot 4 so that it is found even though it is not bound.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.notification_list_item_image, 4);
    }
    // bit 0: colors, bit 1: initial full rebind
    public long dirtyFlags0 = -1L;

    public NotificationListItemBinding(View view) {
        // Five slots are mapped: 0 is the root LinearLayout, 1 to 3 are the three TextViews passed
        // to the base, and 4 is the image.
        this(view, DataBindings.mapBindings(view, 5, sViewsWithIds));
    }

    private NotificationListItemBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // views that are only looked up by id are still type-checked
        ImageView notificationListItemImage = (ImageView) bindings[4];
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 2 sets only bit 1, so the first executeBindings passes the 0x3 check with
            // no Colors set.
            dirtyFlags0 = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a change during the pass sets a new bit
            // rather than being erased.
            dirtyFlags = dirtyFlags0;
            dirtyFlags0 = 0;
        }
        Colors colors = this.colors;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;
        // When colors is null, both values stay 0, a transparent colour, and all three texts are
        // cleared.
        if ((dirtyFlags & 0x3) != 0) {
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor(root.getContext(), "textColorTertiary");
                colorsTextColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // The first and third lines use the secondary colour and the middle line uses the
            // tertiary colour.
            this.firstText.setTextColor(colorsTextColorSecondary);
            this.secondText.setTextColor(colorsTextColorTertiary);
            this.thirdText.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags0 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) object;
                // Only fieldId 0 marks colours dirty. Other field ids return false and cause no
                // rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags0 |= 0x1;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers on the new Colors under local id 0, which case 0 of onFieldChange handles.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags0 |= 0x1;
        }
        // Property id 1 announces the change of the colors variable.
        notifyPropertyChanged(1);
        requestRebind();
    }
}
