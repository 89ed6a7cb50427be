/*
 * Binds a tenant list item's title and description text views to a Colors source and a
 * LocalizableStrings source. Setters and change callbacks set bits in mDirtyFlags, f reports
 * whether any are pending, and d takes and clears them under the lock. d then sets both texts when
 * strings or the initial bind are flagged, and both text colors when colors or the initial bind
 * are flagged.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding3.strings.TextViewBindingAdapters;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class TenantListItemBinding extends AbstractColorsStringsTwoTextBinding {
  // dirty flag: 0x1 colors, 0x2 strings, 0x4 initial bind
  public long mDirtyFlags = -1L;

  public TenantListItemBinding(View root) {
    this(root, r4.i_2.h(root, 3, null));
  }

  private TenantListItemBinding(View root, Object[] bindings) {
    // Slots 2 and 1 are passed to the superclass in that order; the root LinearLayout at slot 0
    // only has its tag cleared.
    super(root, (TextView) bindings[2], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.descriptionView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Replaces the -1 start value with 0x4, which passes both the 0x5 and 0x6 masks, so the
      // first d pass sets texts and colors.
      mDirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
      // Slot 0 is the colors source and slot 1 the strings source; a field-0 change on slot 1
      // marks 0x2 so the texts are reread.
      switch (localFieldId) {
          case 0: {
              return onColorsChanged(fieldId);
          }
          case 1: {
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
  @Override
  public final boolean f() {
      synchronized (this) {
          return mDirtyFlags != 0;
      }
  }

  /**
   * fieldId 0 sets 0x1 and returns true; other ids return false.
   */
  public final boolean onColorsChanged(int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized (this) {
                  mDirtyFlags |= 0x1L;
                  return true;
              }
          }
      }
      return false;
  }

  @Override
  public final void d() {
      long dirtyFlags = 0;
      synchronized (this) {
          // The locked copy-and-reset keeps bits set while views are being updated for the next
          // pass.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      Colors colors = mColors;
      LocalizableStrings strings = mStrings;

      int colorsTextColorSecondary = 0;
      java.lang.String stringsDescription = null;
      java.lang.String stringsTitle = null;

      if (((dirtyFlags & 0x5L) != 0) && (colors != null)) {
          // One color, textColorSecondary, serves both text views; with null colors it stays 0.
          colorsTextColorSecondary =
                  colors.getColor(e.getContext(), "textColorSecondary");
      }
      // Both keys are read only when strings is non-null; otherwise both texts are passed on as
      // null.
      if (((dirtyFlags & 0x6L) != 0) && (strings != null)) {
          stringsDescription = strings.getString(e.getContext(), "tenant_list_description");
          stringsTitle = strings.getString(e.getContext(), "tenant_list_title");
      }
      // Texts are applied before colors. Example: setStrings alone gives 0x2, so 0x2 & 0x6 passes
      // and the 0x5 color branch is skipped.
      if ((dirtyFlags & 0x6L) != 0) {
          TextViewBindingAdapters.setText(this.descriptionView, stringsDescription);
          TextViewBindingAdapters.setText(this.titleView, stringsTitle);
      }
      if ((dirtyFlags & 0x5L) != 0) {
          this.descriptionView.setTextColor(colorsTextColorSecondary);
          this.titleView.setTextColor(colorsTextColorSecondary);
      }
  }

  @Override
  public final void setColors(Colors colors) {
      m(0, colors);
      this.mColors = colors;
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      c(1);
      k();
  }

  @Override
  public final void setStrings(LocalizableStrings strings) {
      // Registers the strings source under slot 1, matching the case in j that marks 0x2.
      m(1, strings);
      this.mStrings = strings;
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      c(5);
      k();
  }

}
