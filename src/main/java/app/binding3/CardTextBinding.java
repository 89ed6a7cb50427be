/*
 * Binds a Colors object onto a card layout made of a button, two text views and a CardView, and
 * recolors them when the colors change. The constructor reads five views from an array, clears
 * their tags, stores itself on the root under R.id.dataBinding and seeds mDirtyFlags with the
 * initial bit 0x4. setColors, j and onColorsChanged only OR bits into mDirtyFlags under this lock.
 * d takes and clears the flags in one locked step and then pushes colors to the views, so bits set
 * during a pass wait for the next one. Bit 0x1 marks colors, 0x2 strings and 0x4 the first pass.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import text.ViewBindingAdapters;

public final class CardTextBinding extends ColoredActionBinding {
  // views
  public final CardView mboundView2;

  // dirty flag
  public long mDirtyFlags = -1;

public CardTextBinding(View root) {
    // 5 is the number of view slots the private constructor reads, indices 0 through 4.
    this(root, r4.i_2.h(root, 5, null));
  }

  private CardTextBinding(View root, Object[] bindings) {
    super(root
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );

    this.actionButton.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.mboundView2 = (CardView) bindings[1];
    this.mboundView2.setTag(null);

    root.setTag(R.id.dataBinding, this);

    // mark everything dirty for the first binding pass
    synchronized (this) {
        // Only bit 0x4 is set, and the 0x5 mask in d includes it, so the first pass applies colors
        // even when no Colors has been set. With colors null, every view gets the color value 0.
        mDirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      // Any set bit counts as pending, including the initial 0x4. The check takes the same lock
      // the writers use.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors Colors) {
    // m receives slot 0 and the new object first. The field is written before the flag is set
    // under the lock, so a pass that reads bit 0x1 in d also sees the new object.
    m(0, Colors);
    super.colors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }
  @Override
  public final void d() {
    long dirtyFlags = 0;
    int colorsButtonPrimaryAndroidColorLong10 = 0;
    int colorsTextColorPrimaryAndroidColorLong20 = 0;
    int colorsSecondaryGroupedBackgroundAndroidColorLong40 = 0;
    int colorsTextColorSecondaryAndroidColorLong50 = 0;
    synchronized(this) {
      // Copying and zeroing happen in one locked step, so a bit that another thread sets after
      // this point survives for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;

    // 0x5 is the colors bit plus the initial bit. For example, flags of 0x1 after setColors give
    // 0x1 & 0x5 = 0x1, so all four colors are looked up by key.
    if ((dirtyFlags & 0x5L) != 0 && colors != null) {
          colorsButtonPrimaryAndroidColorLong10 = colors.getColor(e.getContext(), "colorPrimary"
          );
          colorsTextColorPrimaryAndroidColorLong20 = colors.getColor(e.getContext(), "textColorPrimary"
          );
          colorsSecondaryGroupedBackgroundAndroidColorLong40 = colors.getColor(e.getContext(), "secondaryGroupedBackground"
          );
          colorsTextColorSecondaryAndroidColorLong50 = colors.getColor(e.getContext(), "textColorSecondary"
          );
    }
    // This block runs even when colors is null and writes the zero defaults, so a null Colors
    // resets the views to 0.
    if ((dirtyFlags & 0x5L) != 0) {
      this.actionButton.setTextColor(colorsTextColorPrimaryAndroidColorLong20);
      ViewBindingAdapters.setButtonTint(this.actionButton, colorsButtonPrimaryAndroidColorLong10
      );
      // Title and subtitle share textColorSecondary, while the button text uses textColorPrimary
      // and its tint uses colorPrimary.
      this.titleView.setTextColor(colorsTextColorSecondaryAndroidColorLong50);
      this.subtitleView.setTextColor(colorsTextColorSecondaryAndroidColorLong50);
      this.mboundView2.setCardBackgroundColor(colorsSecondaryGroupedBackgroundAndroidColorLong40);
    }
  }
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    // Routes a change by registration slot: slot 0 holds Colors and slot 1 holds
    // LocalizableStrings. Only field id 0 marks anything dirty. The method returns true when a
    // flag was set and false for unknown slots.
    switch (localFieldId) {
        case 0 : {
            Colors colors = (Colors) object;
            return onColorsChanged(fieldId);
        }
        case 1 : {
            LocalizableStrings strings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
    }
    return false;
  }
  /**
   * Field id 0 sets the colors bit 0x1 and returns true. Any other id leaves the flags alone and
   * returns false.
   */
  public final boolean onColorsChanged(int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized (this) {
                  mDirtyFlags |= 0x1L;
              }
              return true;
          }
      }
      return false;
  }
}
