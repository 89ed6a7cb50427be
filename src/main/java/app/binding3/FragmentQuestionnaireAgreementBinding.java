/*
 * Binds a questionnaire agreement screen's recycler list and next-button container to a Colors
 * palette: the window background color goes on the list and the tab-bar background color on the
 * container. The setters and the change callbacks set bits in dirtyFlags (0x1 colors, 0x2 strings,
 * 0x4 full pass) and request a rebind. executeBindings consumes those bits under the lock.
 * setVariable routes generic variable ids to the typed setters, and invalidateAll forces the
 * full-pass bit.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class FragmentQuestionnaireAgreementBinding extends RecyclerListBinding {

    /**
     * Only the next-button id is registered, at slot 3 of the four-slot array; slots 0 to 2 hold
     * the root layout, the recycler view and the next container, which the constructor reads
     * directly.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.questionnaire_agreement_next_button, 3);
    }
    public final FrameLayout nextContainer;

    public long dirtyFlags = -1;
    public FragmentQuestionnaireAgreementBinding(final View view) {
        this(view, mapBindings(null, view, 4, null, viewIds));
    }

    // Views are mapped once and handed to the superclass.
    private FragmentQuestionnaireAgreementBinding(final View view, final Object[] objects) {
        super(view, (RecyclerView) objects[1]);
        ((LinearLayout) objects[0]).setTag(null);
        this.nextContainer = (FrameLayout) objects[2];
        this.nextContainer.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // 0x4 lies inside the 0x5 mask, so the first pass applies both backgrounds even before
            // any palette is set.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int windowBackground = 0;
        int tabBarBackground = 0;
        final Colors colors = this.colors;
        // 0x5 matches the colors bit or the full-pass bit. The strings bit alone gives 0x2 & 0x5 =
        // 0, and then no view is touched.
        final long n = dirtyFlags & 0x5L;
        // Without a palette both colors stay 0, so a dirty pass applies color 0 to both
        // backgrounds.
        if (n != 0L && colors != null) {
            windowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
            tabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
        }
        if (n != 0L) {
            // convertColorToDrawable wraps the color int in a ColorDrawable, so both views end up
            // with a plain color drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nextContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(tabBarBackground));
            this.recyclerView.setBackground(new ColorDrawable(windowBackground));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final Colors colors = (Colors) o;
                return this.onColorsChanged(n2);
            }
            case 1: {
                return this.onLocalizableStringsChanged((LocalizableStrings)o, n2);
            }
        }
    }

    @Override
    public final void setColors(final Colors colors) {
        // Slot 0 registered here is the slot that onFieldChange sends to onColorsChanged.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void setStrings(final LocalizableStrings localizableStrings) {
    }

    /**
     * Only change id 0 sets the colors bit and returns true; any other id returns false.
     */
    public final boolean onColorsChanged(final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

    private boolean onLocalizableStringsChanged(final LocalizableStrings localizableStrings, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x4. That still passes
            // the 0x5 mask, so the next pass reapplies every color.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two BR ids it recognizes; any other id returns false and
        // changes nothing. The value is cast without a check, so a wrong type under a known id
        // throws ClassCastException.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
            return true;
        }
        return false;
    }
}
