/*
 * Binds Drawables, Colors and LocalizableStrings to a purchased-photo screen made of a floating
 * action button, two texts and a swipe-refresh list. Each input has its own dirty bit: 0x1
 * drawables, 0x2 colors and 0x4 strings, plus 0x8 for a full rebind. The matching setter sets its
 * bit, and so does j when the observed object reports a change. d snapshots and clears the flags
 * under the lock. Then, for each input whose bit or 0x8 is set, it reads that input and applies
 * it: colors tint the button and texts, the drawable supplies the button icon, and the strings
 * fill the texts.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding2.ImageViewBindingAdapters;
import text.ViewBindingAdapters;

public final class PurchasedPhotoBinding extends FabColorsStringsBinding {

    /**
     * The swipe-refresh layout and the recycler view are found by id at indexes 4 and 5. Index 0
     * is the root FrameLayout, 1 and 2 are the title and subtitle texts, and 3 is the button.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.purchased_photo_swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.purchased_photo_recycler_view, 5);
    }
    public long mDirtyFlags = -1L;

    public PurchasedPhotoBinding(View root ) {
        this(root, r4.i_2.h(root, 6, sViewsWithIds));
    }

    private PurchasedPhotoBinding(View root, Object[] bindings) {
        // The base class receives the title text, the subtitle text and the button, so those
        // fields are set before their tags are cleared below.
        super(root, (TextView) bindings[1], (TextView) bindings[2], (FloatingActionButton) bindings[3]);
        // Type-checks mapped views that are not bound here.
        RecyclerView recyclerView = (RecyclerView) bindings[5];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        ((FrameLayout) bindings[0]).setTag(null);
        this.fab.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x8 passes all three masks, so the first pass applies every input.
            mDirtyFlags = 0x8l;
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
        // Slot 0 carries drawables, slot 1 colors and slot 2 strings, the same slot numbers used
        // by setDrawables, setColors and setStrings.
        switch (localFieldId) {
            case 0 :
                Drawables drawables = (Drawables) object;
                return handleDrawablesChange(fieldId);
            case 1 :
                Colors colors = (Colors) object;
                return handleColorsChange(fieldId);
            case 2 :
                return handleStringsChange((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    public final boolean handleColorsChange(int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the input dirty; any other field id returns false and no
            // rebind follows.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
        }
        return false;
    }
    public final boolean handleDrawablesChange(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }
    private boolean handleStringsChange(LocalizableStrings strings, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a setter called during this pass sets bits
        // for the next pass rather than having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsFabTintColor = 0;
        int androidColorsFabBackgroundColor = 0;
        int androidColorsTextColorSecondary = 0;
        int androidColorsTextColorTertiary = 0;
        // The locals capture the inputs once, so this pass uses one consistent set even if a
        // setter replaces a field meanwhile.
        Drawables drawables = mDrawables;
        java.lang.String stringsPurchasedPhotoEmptyMessageDetail = null;
        java.lang.String stringsPurchasedPhotoEmptyMessage = null;
        Colors colors = mColors;
        Image androidDrawablesDownloadIcon = null;
        LocalizableStrings strings = mStrings;
        // 0x9 is 0x1 | 0x8, so the icon is reloaded only for a drawables change or a full rebind.
        if ((dirtyFlags & 0x9l) != 0) {
            if(drawables != null) {
                // read drawables.getImage(e.getContext(), "download_icon")
                androidDrawablesDownloadIcon = drawables.getImage(e.getContext(), "download_icon");
            }
        }
        // 0xa is 0x2 | 0x8. If only setStrings ran, the flags are 0x4, and 0x4 & 0xa = 0 and 0x4 &
        // 0x9 = 0, so only the strings block runs.
        if ((dirtyFlags & 0xal) != 0) {
            // With null colors all four colors remain 0 and are still applied below.
            if(colors != null) {
                // read colors.getColor(e.getContext(), "fabTintColor")
                androidColorsFabTintColor = colors.getColor(e.getContext(), "fabTintColor");
                // read colors.getColor(e.getContext(), "fabBackgroundColor")
                androidColorsFabBackgroundColor = colors.getColor(e.getContext(), "fabBackgroundColor");
                // read colors.getColor(e.getContext(), "textColorSecondary")
                androidColorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
                // read colors.getColor(e.getContext(), "textColorTertiary")
                androidColorsTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
            }
        }
        // 0xc is 0x4 | 0x8, which selects a strings change or a full rebind.
        if ((dirtyFlags & 0xcl) != 0) {
            // With null strings both texts stay null and are still passed on below.
            if(strings != null) {
                // read strings.getString(e.getContext(), "purchased_photo_empty_message_detail")
                stringsPurchasedPhotoEmptyMessageDetail = strings.getString(e.getContext(), "purchased_photo_empty_message_detail");
                // read strings.getString(e.getContext(), "purchased_photo_empty_message")
                stringsPurchasedPhotoEmptyMessage = strings.getString(e.getContext(), "purchased_photo_empty_message");
            }
        }
        if ((dirtyFlags & 0xal) != 0) {

            ViewBindingAdapters.setImageTintColor(this.fab, androidColorsFabTintColor);
            ViewBindingAdapters.setBackgroundTintColor(this.fab, androidColorsFabBackgroundColor);
            // The title uses the secondary text color and the subtitle uses the tertiary one.
            this.titleText.setTextColor(androidColorsTextColorSecondary);
            this.subtitleText.setTextColor(androidColorsTextColorTertiary);
        }
        if ((dirtyFlags & 0x9l) != 0) {

            ImageViewBindingAdapters.setImage(this.fab, androidDrawablesDownloadIcon);
        }
        if ((dirtyFlags & 0xcl) != 0) {

            // The title gets the empty-state message and the subtitle gets its detail line.
            s4.a_2.a(this.titleText, stringsPurchasedPhotoEmptyMessage);
            s4.a_2.a(this.subtitleText, stringsPurchasedPhotoEmptyMessageDetail);
        }
    }

    @Override
    public final void setDrawables(Drawables drawables) {
        this.m(0, drawables);
        // Stores the drawables read by the next pass and sets bit 0x1, the only bit besides 0x8
        // that reloads the icon.
        this.mDrawables = drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        this.c(3);
        super.k();
    }
    @Override
    public final void setColors(Colors colors) {
        this.m(1, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        this.c(1);
        super.k();
    }
    @Override
    public final void setStrings(LocalizableStrings strings) {
        this.m(2, strings);
        this.mStrings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        this.c(5);
        super.k();
    }
}
