/*
 * Binds theme colors and localized strings to a photo detail layout with a root LinearLayout, a
 * bar container and four MaterialButtons held by the FourButtonBinding base. Colors and strings
 * each have a setter and an observed slot, 0 and 1, and each marks its own dirty bit; the
 * constructor sets only the initial bit 0x4. executeBindings snapshots and clears the flags,
 * recomputes colors when bit 0x1 or 0x4 is set, and recomputes texts when bit 0x2 or 0x4 is set.
 * So a colors change does not rewrite button texts, a strings change does not repaint, and the
 * first pass updates both groups.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.style.TextColorBinder;
import app.text.TextBindingAdapter;
import app.view.ViewBackgroundAdapter;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

final public class PhotoDetailBinding extends FourButtonBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.photo_detail_photo_container, 6);
        viewIds.put(R.id.photo_detail_photo, 7);
        viewIds.put(R.id.photo_detail_watermark, 8);
    }
    // 0x1: colors changed, 0x2: strings changed, 0x4: initial binding pending.
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public PhotoDetailBinding(final View root) {
        // Nine slots: 0 is the root, 1 to 5 feed the base constructor, and 6 to 8 are the viewIds
        // entries.
        this(root, mapBindings(root, 9, viewIds));
    }

    private PhotoDetailBinding(final View root, final Object[] bindings) {
        // Slots go to the base constructor in the order 5, 4, 2, 1, 3, with slot 4 cast to
        // LinearLayout and the rest to MaterialButton; a different order would fail a cast or bind
        // a different view.
        super(root, (MaterialButton)bindings[5], (LinearLayout)bindings[4],
            (MaterialButton)bindings[2], (MaterialButton)bindings[1], (MaterialButton)bindings[3]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.container.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        // Tags on the root, the container and all four buttons are cleared before the binding is
        // stored under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial bit, which both the color mask 0x5 and the string mask 0x6 contain.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        final boolean dirty;
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are read and reset under one lock, so a setter running after this keeps its
            // bit for the next pass.
            this.dirtyFlags = 0L;
        }
        final int androidColorsColorPrimaryColor;
        final int androidColorsTextColorPrimaryColor;
        final int androidColorsTabBarBackgroundColor;
        final int androidColorsWindowBackgroundColor;
        final String localizableStringsProductListPhotoTitleString;
        final String localizableStringsDownloadString;
        final String localizableStringsShareString;
        final Colors colors = this.colors;
        final LocalizableStrings localizedStrings = this.strings;
        // 0x5 is the colors bit plus the initial bit; a strings-only change (flags 2) leaves dirty
        // false and skips every color lookup.
        dirty = (dirtyFlags & 0x5L) != 0L;
        androidColorsColorPrimaryColor =
            dirty && colors != null ? colors.getColor(mRoot.getContext(), "colorPrimary") : 0;
        androidColorsTextColorPrimaryColor =
            dirty && colors != null ? colors.getColor(mRoot.getContext(), "textColorPrimary") : 0;
        androidColorsTabBarBackgroundColor =
            dirty && colors != null ? colors.getColor(mRoot.getContext(), "tabBarBackground") : 0;
        androidColorsWindowBackgroundColor =
            dirty && colors != null ? colors.getColor(mRoot.getContext(), "windowBackground") : 0;
        // Strings use mask 0x6: flags 2 or 4 refresh the texts and flags 1 does not; a null
        // strings object gives null texts.
        localizableStringsProductListPhotoTitleString =
            (dirtyFlags & 0x6L) != 0L && localizedStrings != null ?
                localizedStrings.getString(mRoot.getContext(), "product_list_photo_title") : null;
        localizableStringsDownloadString =
            (dirtyFlags & 0x6L) != 0L && localizedStrings != null ?
                localizedStrings.getString(mRoot.getContext(), "download") : null;
        localizableStringsShareString =
            (dirtyFlags & 0x6L) != 0L && localizedStrings != null ?
                localizedStrings.getString(mRoot.getContext(), "share") : null;
        if (dirty) {
            // Window background goes to the root and tabBarBackground to the container;
            // firstButton gets textColorPrimary as its text color and colorPrimary through
            // TextColorBinder.
            ViewBackgroundAdapter.applyBackgroundColor(androidColorsWindowBackgroundColor, this.rootLayout);
            this.firstButton.setTextColor(androidColorsTextColorPrimaryColor);
            TextColorBinder.applyButtonColor(this.firstButton, androidColorsColorPrimaryColor);
            ViewBackgroundAdapter.applyBackgroundColor(androidColorsTabBarBackgroundColor, this.container);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // The second, third and fourth buttons receive the download, product_list_photo_title
            // and share texts, in that order.
            TextBindingAdapter.setText(this.secondButton, localizableStringsDownloadString);
            TextBindingAdapter.setText(this.thirdButton, localizableStringsProductListPhotoTitleString);
            TextBindingAdapter.setText(this.fourthButton, localizableStringsShareString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public boolean onFieldChange(final int localFieldId, final int fieldId,
                                           final Object value) {
        // Slot 1 is the strings object that setStrings registers; any slot other than 0 or 1
        // returns false.
        if (localFieldId != 0) {
            boolean dirtyFlag = false;
            if (localFieldId != 1) {
                return false;
            }
            final LocalizableStrings strings =  (LocalizableStrings) value;
            // Field 0 of the strings object sets bit 0x2; other field ids report no change.
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                    dirtyFlag = true;
                }
            }
            return dirtyFlag;
        }
        final Colors colors =  (Colors) value;
        // Slot 0 is the colors object, and setColorsDirty handles its dirty bit.
        return setColorsDirty(fieldId);
    }

    @Override
    public void setColors(final Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setStrings(final LocalizableStrings strings) {
        // Slot 1 sends this object's events to the strings branch of onFieldChange and so to bit
        // 0x2.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Sets the colors bit and returns true only for field id 0; any other id leaves the flags
     * unchanged and returns false.
     */
    public final boolean setColorsDirty(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
