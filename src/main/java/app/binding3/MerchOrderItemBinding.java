/*
 * Binds an image, a title, a subtitle and theme colors onto an item with an image inside a frame
 * and two text views. Each input has its own bit (colors 0x1, strings 0x2, title 0x4, image 0x8,
 * subtitle 0x10), and 0x20 marks the first bind. Setters raise their bit, and d clears all bits
 * under the lock and reruns only the view updates whose masks match.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding2.ImageViewBindingAdapters;
import app.binding3.text.ViewBindingAdapters;

public final class MerchOrderItemBinding extends ArtistInfoBinding {

    // views
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public MerchOrderItemBinding(View root) {
        super(root, 2, null);
        Object[] bindings = r4.i_2.h(root, 4, null);
        final FrameLayout imageContainerView = (FrameLayout) bindings[0];
        imageContainerView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x20 is part of every mask in d() (0x21, 0x28, 0x24, 0x30), so the first pass writes the
        // image, tint, colors and both texts.
        synchronized (this) {
            this.dirtyFlags = 0x20L;
        }
        k();
    }
    // change bits not yet bound; the highest bit forces the first full bind
    public long dirtyFlags = -1L;

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only colors and strings, local fields 0 and 1, are observed; title, subtitle and image are
     * plain values whose setters raise their own bits.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) obj;
                return onChangeColors(fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) obj, fieldId);
        }
        return false;
    }
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(LocalizableStrings mStrings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors mColors) {
        m(0, mColors);
        this.colors = mColors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    /**
     * Image is not passed to m and has no case in j, so only a new call to setImage raises 0x8.
     */
    @Override
    public final void setImage(Image mImage) {
        this.image = mImage;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        c(4);
        k();
    }
    @Override
    public final void setLocalizedStrings(LocalizableStrings mLocalizedStrings) {
    }
    @Override
    public final void setSubtitle(String mSubtitle) {
        this.subtitle = mSubtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        c(2);
        k();
    }
    @Override
    public final void setTitle(String mTitle) {
        this.title = mTitle;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        c(6);
        k();
    }

    @Override
    public final void d() {
        // The flags are swapped to 0 under the lock so that a setter running during this pass
        // leaves its bit for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsGetColorColorsColorPrimaryRootContextJavaLangInt = 0;
        // Fields are read once into locals so every view update in this pass uses the same values.
        String subtitleString = subtitle;
        Image imageImage = image;
        Colors colorsObj = colors;
        int colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = 0;
        String titleString = title;

        // 0x21 is a colors change or the first bind; colorPrimary tints the image and
        // textColorSecondary colors both texts, each 0 when colors is null.
        if ((dirtyFlags & 0x21L) != 0) {
            if (colorsObj != null) {
                colorsGetColorColorsColorPrimaryRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "colorPrimary");
                colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ImageViewBindingAdapters.setImage(this.imageView, imageImage);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindingAdapters.setImageTint(this.imageView, colorsGetColorColorsColorPrimaryRootContextJavaLangInt);
            this.titleView.setTextColor(colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
            this.subtitleView.setTextColor(colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
        }
        // Example: after setTitle alone the flags are 0x4; 0x4 & 0x24 is nonzero so the title is
        // rewritten, while 0x4 & 0x21, 0x28 and 0x30 are all 0 and nothing else changes.
        if ((dirtyFlags & 0x24L) != 0) {
            s4.a_2.a(this.titleView, titleString);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            s4.a_2.a(this.subtitleView, subtitleString);
        }
    }
}
