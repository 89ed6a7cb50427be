/*
 * Applies theme colours and a localized caption to a layout of a framed label and a button. Each
 * setter stores its Colors or LocalizableStrings object and ORs one bit into mDirtyFlags. j also
 * ORs a bit when a watched object reports field 0 as changed. d snapshots and clears the flags
 * under the lock, then repaints only the view groups whose bit is set; bit 2, the initial bind,
 * forces both groups. f reports whether any bit is still pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class ArtistDescriptionBinding extends ButtonLabelBinding {
    /**
     * Maps the see-all view id to index 3 of the bindings array, so the constructor can read that
     * FrameLayout by position.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_description_see_all, 3);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    // variables
    // bit 0: colors, bit 1: localizable strings, bit 2: initial bind
    public long mDirtyFlags = -1L;

    public ArtistDescriptionBinding(@NonNull View root) {
        // Asks for four slots: index 0 is the root frame, 1 the label, 2 the button and 3 the
        // see-all frame, as the next constructor casts them.
        this(root, h(root, 4, sViewsWithIds));
    }

    private ArtistDescriptionBinding(View root, Object[] bindings) {
        super(root, (AppCompatButton) bindings[2], (AppCompatTextView) bindings[1]);
        FrameLayout seeAllFrame = (FrameLayout) bindings[3];
        this.button.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code that holds only the root
        // view can find the binding again.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the -1 initializer with bit 2 alone. 0x4 & 0x5 and 0x4 & 0x6 are both
            // nonzero, so the first d() pass paints the colours and the caption together.
            mDirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        // The flags are read and cleared under the same lock the setters use. A bit ORed in during
        // d() is therefore either consumed now or left set for the next pass, and is never lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.solbevia.fespli.model.Colors colorsColors = this.colors;
        com.solbevia.fespli.model.LocalizableStrings localizableStringsStrings = this.localizableStrings;

        int colorsColorPrimary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        java.lang.String localizableStringsStringsSeeAllButton = null;

        // Mask 0x5 is colors plus initial bind. If colors is null, the three ints stay 0, so each
        // view gets colour 0, which is fully transparent as an ARGB value.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colorsColors != null) {
                colorsColorPrimary = colorsColors.getColor(this.e.getContext(), "colorPrimary");
                colorsWindowBackground = colorsColors.getColor(this.e.getContext(), "windowBackground");
                colorsTextColorSecondary = colorsColors.getColor(this.e.getContext(), "textColorSecondary");
            }
        }


        // Mask 0x6 is strings plus initial bind. If strings is null, the caption passed to the
        // button is null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (localizableStringsStrings != null) {
                localizableStringsStringsSeeAllButton = localizableStringsStrings.getString(this.e.getContext(), "see_all_button");
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            s4.a_2.a(this.button, localizableStringsStringsSeeAllButton);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setTextColor(colorsColorPrimary);
            this.label.setTextColor(colorsTextColorSecondary);
            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.mboundView0);
        }
    }
    @Override
    public final boolean f() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object variable) {
        switch (localFieldId) {
            case 0 :
            Colors changedColors = (Colors) variable;
            return onColorsChanged(fieldId);
            case 1 :
            LocalizableStrings changedStrings = (LocalizableStrings) variable;
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        return false;
        }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        m(0, Colors);
        this.colors = Colors;
        // Sets bit 0, so the next d() pass recomputes the three colours. The caption is left alone
        // unless bit 1 or bit 2 is also set.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        super.k();
    }
    @Override
    public final void setLocalizableStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings LocalizableStrings) {
        m(1, LocalizableStrings);
        this.localizableStrings = LocalizableStrings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        c(5);
        super.k();
    }

    /**
     * Marks bit 0 and returns true only for fieldId 0. For example, fieldId 3 returns false and
     * leaves the flags unchanged.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
