/*
 * Binds a ticket detail layout's button, two frames and four text views to colors read from a
 * Colors object. setColors and change notifications from the observed Colors set bit 0x1 in
 * mDirtyFlags, while the constructor and invalidateAll set 0x2. executeBindings takes and clears
 * the flags under the lock, looks up seven named colors once and applies them to every view.
 * setVariable routes BR.colors to setColors, so the layout variable and the setter share one path.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class FragmentTicketOrderableDetailBinding extends CartFooterBinding {

    /**
     * Dirty bits: 0x1 means colors changed and 0x2 means every view needs binding; the -1 start
     * value is replaced with 0x2 at the end of the constructor.
     */
    public long mDirtyFlags = -1;

    public FragmentTicketOrderableDetailBinding(final View $refs) {
        // mapBindings fills a 9-slot array from the inflated tree, and the two ids in viewIdMap
        // land in slots 7 and 8.
        this($refs, mapBindings(null, $refs, 9, null, viewIdMap));
    }

    // The layout's views are mapped once and shared by the super call and the tagging below.
    private FragmentTicketOrderableDetailBinding(final View $refs, final Object[] bindings) {
        super($refs, (MaterialButton) bindings[6], (FrameLayout) bindings[5], (FrameLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        // Views that are only looked up by id and not bound here.
        final LinearLayout badges = (LinearLayout) bindings[8];
        final ImageView headerImage = (ImageView) bindings[7];
        // Each bound view's tag is cleared once mapping has read it, and the root then stores this
        // binding under R.id.dataBinding so the binding can be fetched from the view.
        this.button.setTag(null);
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.emptyLabel.setTag(null);
        this.footerLabel.setTag(null);
        $refs.setTag(R.id.dataBinding, this);
        // Start with only the invalidate-all bit, so the first executeBindings pass runs even when
        // setColors is never called; with colors null, every view then gets 0.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        FragmentTicketOrderableDetailBinding.viewIdMap.put(R.id.ticket_orderable_detail_header_image, 7);
        FragmentTicketOrderableDetailBinding.viewIdMap.put(R.id.ticket_orderable_detail_badges, 8);
    }

    @Override
    public final void setColors(final Colors colors) {
        // Ties local field id 0 to this Colors object, so later changes on it arrive in
        // onFieldChange case 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object _obj0, int fieldId) {
        switch (localFieldId) {
            case 0 :
                final Colors _obj = (Colors) _obj0;
                // Only field id 0 marks colors dirty; any other field id returns false and sets no
                // bit.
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
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial 0x2.
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setColors call racing with this
        // pass sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int colorsGroupedBackground = 0;

        int ticketOrderableDetailTitleBackgroundColorColorsTicketOrderableDetailTitleBackgroundColor = 0;

        int ticketOrderableDetailSelectedBackgroundColor = 0;

        int ticketOrderableDetailSubtitleBackgroundColor = 0;

        int ticketOrderableDetailSubtitleColor = 0;

        int ticketOrderableDetailTitleColor = 0;

        int ticketOrderableDetailTitleColorColorsTicketOrderableDetailTitleColor = 0;

        int colorsTicketOrderableDetailSelectedLabelColor = 0;

        // Mask 0x3 covers both bits: after setColors the flags are 0x1, and 0x3 & 0x1 = 0x1, so
        // the lookups run, but only when colors is non-null.
        if ((0x3L & dirtyFlags) != 0 && colors != null) {
            final int colorsGroupedBackgroundColorsColor = colors.getColor(getRoot().getContext(), "groupedBackground");
            colorsGroupedBackground = colorsGroupedBackgroundColorsColor;
            ticketOrderableDetailTitleBackgroundColorColorsTicketOrderableDetailTitleBackgroundColor = colors.getColor(getRoot().getContext(), "textColorTertiary");
            ticketOrderableDetailSelectedBackgroundColor = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
            ticketOrderableDetailSubtitleBackgroundColor = colors.getColor(getRoot().getContext(), "colorPrimary");
            ticketOrderableDetailSubtitleColor = colors.getColor(getRoot().getContext(), "textColorPrimary");
            ticketOrderableDetailTitleColor = colors.getColor(getRoot().getContext(), "tabBarBackground");
            ticketOrderableDetailTitleColorColorsTicketOrderableDetailTitleColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
            // The button text reuses the textColorPrimary value instead of making a second
            // getColor call.
            colorsTicketOrderableDetailSelectedLabelColor = ticketOrderableDetailSubtitleColor;
        }
        // This block runs even when colors is null, so the views are reset to 0, a fully
        // transparent ARGB value, rather than keeping their old colors.
        if ((0x3L & dirtyFlags) != 0) {
            this.button.setTextColor(colorsTicketOrderableDetailSelectedLabelColor);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.button, ticketOrderableDetailSubtitleBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leftFrame, androidx.databinding.adapters.Converters.convertColorToDrawable(ticketOrderableDetailTitleColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rightFrame, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            this.titleText.setTextColor(ticketOrderableDetailTitleColorColorsTicketOrderableDetailTitleColor);
            this.subtitleText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ticketOrderableDetailSelectedBackgroundColor));
            this.subtitleText.setTextColor(ticketOrderableDetailTitleColorColorsTicketOrderableDetailTitleColor);
            this.emptyLabel.setTextColor(ticketOrderableDetailTitleBackgroundColorColorsTicketOrderableDetailTitleBackgroundColor);
            this.footerLabel.setTextColor(ticketOrderableDetailTitleColorColorsTicketOrderableDetailTitleColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten rather than ORed, since bit 0x2 alone already forces every
            // view to rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the colors variable is accepted; false tells the caller the id is not a variable of
        // this binding.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
