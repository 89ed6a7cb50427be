/*
 * Applies colors and a localized label to one layout. The outer container gets the grouped
 * background tint, and the action button gets the primary color as tint, the primary text color
 * and its label string. colors and strings are registered in slots 0 and 1, and their setters and
 * change events set bits 1 and 2 of m_dirtyFlags. The constructor sets bit 4, and executeBindings
 * clears the flags under the lock and reapplies only the groups whose bits are set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import databinding.ViewDataBinding;
import strings.TextViewBindingAdapters;
import tint.ViewBackgroundAdapter;
import text.ViewBindingAdapters;

public final class PartyDetailBinding2 extends ButtonBinding {
    public static final SparseIntArray sViewsWithIds;
    public long m_dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The swipe refresh layout, recycler view and action button container map to indexes 2, 3
        // and 4; indexes 0 and 1 hold the container and the button.
        sViewsWithIds.put(R.id.party_detail_swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.party_detail_recycler_view, 3);
        sViewsWithIds.put(R.id.party_detail_action_button_container, 4);
    }

    public PartyDetailBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, sViewsWithIds));
    }

    private PartyDetailBinding2(View root, Object[] bindings) {
        // Index 1 is handed to the base class as its button.
        super(root, (MaterialButton) bindings[1]);
        // The remaining bound views are only type-checked.
        FrameLayout actionButtonContainer = (FrameLayout) bindings[4];
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.m_dirtyFlags = -1L;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 sets up a first pass in which both the color group and the string group run.
            this.m_dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.m_dirtyFlags;
            this.m_dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        // Colors run on bit 1 or 4 and strings on bit 2 or 4. For example, flags 2 from setStrings
        // give colorFlags 0 and stringFlags 2, so only the label is reset.
        long colorFlags = dirtyFlags & 5L;
        int backgroundColor = 0;
        int buttonColor = 0;
        int textColor = 0;
        if (colorFlags != 0L && colors != null) {
            backgroundColor = colors.getColor(this.root.getContext(), "groupedBackground");
            buttonColor = colors.getColor(this.root.getContext(), "colorPrimary");
            textColor = colors.getColor(this.root.getContext(), "textColorPrimary");
        }
        long stringFlags = dirtyFlags & 6L;
        String buttonText = null;
        // Null strings leave buttonText null, which is still passed to setText below.
        if (stringFlags != 0L && strings != null) {
            buttonText = strings.getString(this.root.getContext(), "party_detail_action_button");
        }
        // Null colors still reach this block and set each color to 0.
        if (colorFlags != 0L) {
            ViewBackgroundAdapter.setBackgroundTint(backgroundColor, this.container);
            this.button.setTextColor(textColor);
            ViewBindingAdapters.setTint(this.button, buttonColor);
        }
        if (stringFlags != 0L) {
            TextViewBindingAdapters.setText(this.button, buttonText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.m_dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                // Delegates to onChangeColors, which sets bit 1 only for fieldId 0.
                return onChangeColors(fieldId);
            case 1:
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.m_dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Slot 1 ties this strings object's change events to case 1 of onFieldChange.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized (this) {
            this.m_dirtyFlags |= 2L;
        }
        // Property id 5 is notified here, whereas setColors notifies id 1.
        notifyPropertyChanged(5);
        requestRebind();
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        return true;
    }

    public final LinearLayout container;
}
