/*
 * Fills a party invitation row: two texts get strings from a LocalizableStrings object, and the
 * texts and two icons share the textColorSecondary color from a Colors object. setColors sets bit
 * 0x1 with local id 0, setStrings sets 0x2 with local id 1, and the constructor sets 0x4. j maps
 * field-0 changes on those ids back to the same bits. d clears the flags, then applies strings
 * under mask 0x6 and colors under mask 0x5.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.tint.ViewBindingAdapters;

public final class PartyInvitationItemBinding extends ImageItemBinding {

    public long mDirtyFlags = -1;

    public PartyInvitationItemBinding(final View $refs) {
        // Slots 0 to 5 of the array are read, and viewIdMap sends the background id to slot 5.
        this($refs, r4.i_2.h($refs, 6, viewIdMap));
    }

    // The layout's views are mapped once and shared by the super call and the tagging below.
    private PartyInvitationItemBinding(final View $refs, final Object[] objs) {
        super($refs, (AppCompatTextView) objs[3], (ImageView) objs[1], (ImageView) objs[4], (AppCompatTextView) objs[2]);
        // Only looked up by id; not bound here.
        final View background = (View) objs[5];
        ((FrameLayout) objs[0]).setTag(null);
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.subtitleText.setTag(null);
        $refs.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 lies in both 0x5 and 0x6, so the first d pass applies colors and strings.
            mDirtyFlags = 0x4L;
        }
        k();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        PartyInvitationItemBinding.viewIdMap.put(R.id.party_invitation_item_background, 5);
    }

    @Override
    public final void setColors(final Colors colors) {
        // Local id 0 matches the case in j that calls markColorsChanged.
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(final LocalizableStrings strings) {
        // Local id 1 matches the LocalizableStrings case in j.
        m(1, strings);
        this.strings = strings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        c(5);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, final Object _obj0) {
        switch (localFieldId) {
            case 1 :
                final LocalizableStrings _obj1 = (LocalizableStrings) _obj0;
                // Only field id 0 sets bit 0x2; any other id returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                } else {
                    return false;
                }
                return true;
            case 0 :
                final Colors _obj = (Colors) _obj0;
                return markColorsChanged(fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true only for field id 0.
     */
    public final boolean markColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        // The flags are taken and cleared together under the lock.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int colorsTextColorSecondary = 0;

        final LocalizableStrings strings = this.strings;
        String stringsPartyInvitationMethodLineDetailGetStringRootContentResourcesPartyInvitationMethodLineDetail = null;

        String stringsPartyInvitationMethodLineGetStringRootContentResourcesPartyInvitationMethodLine = null;

        if ((0x5L & dirtyFlags) != 0 && colors != null) {
            final int colorsTextColorSecondaryColorsColor = colors.getColor(e.getContext(), "textColorSecondary");
            colorsTextColorSecondary = colorsTextColorSecondaryColorsColor;
        }
        // Example: after setStrings alone the flags are 0x2, so 0x6 & 0x2 is nonzero and the
        // strings are read, while 0x5 & 0x2 = 0 leaves the colors alone.
        if ((0x6L & dirtyFlags) != 0 && strings != null) {
            stringsPartyInvitationMethodLineDetailGetStringRootContentResourcesPartyInvitationMethodLineDetail = strings.getString(e.getContext(), "party_invitation_method_line_detail");
            stringsPartyInvitationMethodLineGetStringRootContentResourcesPartyInvitationMethodLine = strings.getString(e.getContext(), "party_invitation_method_line");
        }
        if ((0x6L & dirtyFlags) != 0) {
            s4.a_2.a(this.titleText, stringsPartyInvitationMethodLineDetailGetStringRootContentResourcesPartyInvitationMethodLineDetail);
            s4.a_2.a(this.subtitleText, stringsPartyInvitationMethodLineGetStringRootContentResourcesPartyInvitationMethodLine);
        }
        // When colors is null, both texts and both icon tints get 0, which is fully transparent.
        if ((0x5L & dirtyFlags) != 0) {
            this.titleText.setTextColor(colorsTextColorSecondary);
            ViewBindingAdapters.setImageTint(this.leftIcon, colorsTextColorSecondary);
            ViewBindingAdapters.setImageTint(this.rightIcon, colorsTextColorSecondary);
            this.subtitleText.setTextColor(colorsTextColorSecondary);
        }
    }
}
