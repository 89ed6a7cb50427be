/*
 * Sets the text color of an artist video item's label from a Colors theme object. The constructor
 * maps four views, registers itself on the root under R.id.dataBinding, sets the initial-pass bit
 * and calls k(). setColors stores the Colors, raises bit 0 and calls m, c and k. A change reported
 * on local field 0 also raises bit 0. d() takes and clears the flags under the instance lock and
 * applies textColorSecondary to the label.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ArtistVideoItemBinding extends TextColorBinding {
    
    /**
     * Maps view ids to slots in the bindings array: the image goes to slot 2 and the background to
     * slot 3. Slots 0 and 1 hold the root LinearLayout and the label.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.artist_detail_video_item_image, 2);
        sViewsWithIds.put(R.id.artist_detail_video_item_background, 3);
    }
    
    // bit 0: colors changed, bit 1: initial binding
    public long dirtyFlags = -1L;

    public ArtistVideoItemBinding(View root) {
        this(root, h(root, 4, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by binding position
    private ArtistVideoItemBinding(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1]);
        View background = (View) bindings[3];
        ImageView image = (ImageView) bindings[2];
        label.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial-pass bit is set, so the first d() pass still matches mask 0x3 and
            // colors the label before any Colors is supplied.
            dirtyFlags = 0x2L;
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

        Colors colors = this.colors;
        int colorsCInt0 = 0;

        // Mask 0x3 covers both bits, so flags 0x1 or 0x2 each trigger the read, and flags 0 skip
        // it. A null colors leaves the value at 0, which is fully transparent as an Android color
        // int.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // read colors.getColor(e.getContext(), "textColorSecondary")
                colorsCInt0 = colors.getColor(this.e.getContext(), "textColorSecondary");
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            label.setTextColor(colorsCInt0);
        }
    }
    
    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        // The field is assigned before bit 0 is raised, so the next d() pass reads the new object.
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
