/*
 * Binds two models to a spot-detail header. Drawables supplies the "close" image for the close
 * button, and Colors supplies the root's background tint and the two text colors. Each model has
 * its own dirty bit, 0x1 for drawables and 0x2 for colors, and its own index in the setter calls
 * and in j; bit 0x4 marks a full rebind. d() takes and clears the flags under the lock and
 * recomputes a group only when its own bit or the 0x4 bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.galritro.app.R;

import app.binding2.ImageViewExtKt;
import tint.ViewBackgroundAdapter;

public final class SpotDetailBinding extends ImageButtonTextBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Tags and recycler view use slots 4 and 5. Slots 0 to 3 hold the root, the two texts and the
    // close button.
    sViewsWithIds.put(R.id.spot_detail_tags, 4);
    sViewsWithIds.put(R.id.spot_detail_recycler_view, 5);
  }

  public long mDirtyFlags = -1L;

  /**
   * Kept here because the base constructor receives only the button and the two text views.
   */
  public final LinearLayout rootLayout;

  public SpotDetailBinding(View root) {
    this(root, r4.i_2.h(root, 6, sViewsWithIds));
  }

  private SpotDetailBinding(View root, Object[] bindings) {
    super(root
        , (ImageButton) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.closeButton.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 0x4 is the full-bind bit here, since 0x1 and 0x2 are taken by the two models.
        mDirtyFlags = 0x4L;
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
  public final void setDrawables(Drawables drawables) {
    // Drawables use index 0 and bit 0x1. These must stay in step with case 0 of j and with mask
    // 0x5 in d().
    m(0, drawables);
    this.mDrawables = drawables;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    c(3);
    k();
  }

  @Override
  public final void setColors(Colors colors) {
    // Colors use index 1 and bit 0x2, matched by case 1 of j and mask 0x6 in d().
    m(1, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    c(1);
    k();
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    // The index picks which model changed; an unknown index returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeDrawables(fieldId);
      case 1 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeDrawables(int fieldId) {
    // Unlike onChangeColors it is public and takes no object; d() reads mDrawables directly.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshots and resets under the lock, so a change arriving mid-pass is kept for the next
      // pass.
      mDirtyFlags = 0;
    }
    Image drawablesGetImageClose = null;
    int colorsGetColorRootContextTextColorTertiary = 0;
    int colorsGetColorRootContextSecondaryGroupedBackground = 0;
    int colorsGetColorRootContextTextColorSecondary = 0;
    Drawables drawables = mDrawables;
    Colors colors = mColors;

    // Mask 0x5 means drawables or full bind. Example: after only setColors the flags are 0x2, and
    // 0x2 & 0x5 is 0, so the close image is neither read nor reloaded.
    if ((dirtyFlags & 0x5L) != 0) {

        if (drawables != null) {
          // read drawables.getImage(root.getContext(), "close")
          drawablesGetImageClose = drawables.getImage(e.getContext(), "close");
        }
    }
    // Mask 0x6 means colors or full bind. With null colors all three values stay 0 and are applied
    // as transparent.
    if ((dirtyFlags & 0x6L) != 0) {

        if (colors != null) {
          // read colors.getColor(root.getContext(), "textColorTertiary")
          colorsGetColorRootContextTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
          // read colors.getColor(root.getContext(), "secondaryGroupedBackground")
          colorsGetColorRootContextSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
          // read colors.getColor(root.getContext(), "textColorSecondary")
          colorsGetColorRootContextTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // This adapter takes the color first and the view second.
      ViewBackgroundAdapter.setBackgroundTint(colorsGetColorRootContextSecondaryGroupedBackground, this.rootLayout);
      this.titleText.setTextColor(colorsGetColorRootContextTextColorTertiary);
      this.subtitleText.setTextColor(colorsGetColorRootContextTextColorSecondary);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // If drawables is null, the image stays null and null is what loadImage receives.
      ImageViewExtKt.loadImage(this.closeButton, drawablesGetImageClose);
    }
  }
}
