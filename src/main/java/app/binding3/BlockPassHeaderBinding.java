/*
 * Applies four theme colors from a Colors model to a header made of text views and an image view.
 * setColors stores the model and sets bit 0x1, and j turns changes reported on local field 0 or 1
 * into bit 0x1 or 0x2. The constructor sets 0x4 so the first pass always paints. d takes the bits,
 * rereads the colors when 0x1 or 0x4 is pending, and repaints. setStrings accepts its value and
 * does nothing.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class BlockPassHeaderBinding extends ProductItemBinding {
  /**
   * Maps view ids to slots in the bindings array; here it holds only the artist image layout in
   * slot 7, which no field keeps.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    viewIdIndices.put(R.id.block_pass_header_artist_image_layout, 7);
  }

  public BlockPassHeaderBinding(View root) {
    // Eight slots: slot 0 is the root layout, slots 1 to 6 go to the superclass, and slot 7 is the
    // id listed in viewIdIndices.
    this(root, r4.i_2.h(root, 8, viewIdIndices));
  }

  private BlockPassHeaderBinding(View root, Object[] bindings) {
    super(root, (TextView) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.labelView.setTag(null);
    this.valueView.setTag(null);
    this.captionText.setTag(null);
    this.footerView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final boolean f() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    // Local field 0 is routed to onChangeColors; local field 1 sets bit 0x2 directly, and only
    // when fieldId is 0. Any other id returns false and changes nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeColors(fieldId);
      case 1 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  public final boolean onChangeColors(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int colorsTextColorPrimaryInt0 = 0;
    int colorsArtistImageBackgroundInt1 = 0;
    int colorsTextColorSecondaryInt2 = 0;
    int colorsTextColorTertiaryInt3 = 0;
    com.solbevia.fespli.model.Colors colors = mColors;

    // Mask 0x5 covers the colors bit and the initial bit. After construction 0x4 & 0x5 = 4, so the
    // colors are read. After setColors 0x1 & 0x5 = 1. A lone 0x2 gives 0, so nothing is read or
    // painted.
    if ((dirtyFlags & 0x5L) != 0) {

        // With a null model every color stays 0, which is fully transparent as an Android ARGB
        // int, and that value is still applied to the views.
        if (colors != null) {
          // read colors.artistImageBackground
          colorsArtistImageBackgroundInt1 = colors.getColor(e.getContext(), "artistImageBackground");
          // read colors.textColorPrimary
          colorsTextColorPrimaryInt0 = colors.getColor(e.getContext(), "textColorPrimary");
          // read colors.textColorTertiary
          colorsTextColorTertiaryInt3 = colors.getColor(e.getContext(), "textColorTertiary");
          // read colors.textColorSecondary
          colorsTextColorSecondaryInt2 = colors.getColor(e.getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.titleView.setTextColor(colorsTextColorPrimaryInt0);
      this.iconView.setBackground(new ColorDrawable(colorsArtistImageBackgroundInt1));
      // The secondary text color is shared by the label, caption and footer views; the tertiary
      // color goes only to the value view.
      this.labelView.setTextColor(colorsTextColorSecondaryInt2);
      this.valueView.setTextColor(colorsTextColorTertiaryInt3);
      this.captionText.setTextColor(colorsTextColorSecondaryInt2);
      this.footerView.setTextColor(colorsTextColorSecondaryInt2);
    }
  }

  @Override
  public final void setColors(Colors colors) {
    // Setting bit 0x1 under the lock makes the next d pass reread every color from the new model;
    // a null model repaints everything with 0.
    m(0, colors);
    this.mColors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }

  @Override
  public final void setStrings(LocalizableStrings strings) {
  }
}
