/*
 * Binds a congestion card made of a LinearLayout container, a status TextView and an
 * AppCompatButton, coloring them from a Colors source and labeling them from a LocalizableStrings
 * source. bindColors and bindStrings store their source and set a dirty bit. d() takes and clears
 * the bits under the lock, looks up colors and strings by key, and applies only the groups whose
 * bits are set. The constructor sets bit 0x8, which matches both groups, so the first pass applies
 * everything.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import strings.TextViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class CongestionBinding extends ButtonStringBinding  {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps the recycler view id to slot 3 of the four-slot array built in the constructor; that
    // slot is not kept in a field here.
    final SparseIntArray viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.home_congestion_recycler_view, 3);
    sViewsWithIds = viewsWithIds;
  }

  public final LinearLayout congestionContainer;
  public final TextView statusText;

  /**
   * Bits are 0x1 for drawables changes, 0x2 for colors, 0x4 for strings and 0x8 for a full pass;
   * the constructor replaces the initial -1 with 0x8.
   */
  public long dirtyFlags = -1L;

  public CongestionBinding(View root) {
    this(root, r4.i_2.h(root, 4, sViewsWithIds));
  }

  /**
   * Slot 0 is the container, slot 1 the status text and slot 2 the button handed to the
   * superclass.
   */
  private CongestionBinding(View root, Object[] bindings) {
    super(root, (AppCompatButton) bindings[2]);
    this.button.setTag(null);
    this.congestionContainer = (LinearLayout) bindings[0];
    this.congestionContainer.setTag(null);
    this.statusText = (TextView) bindings[1];
    this.statusText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 0x8L;
    }
    this.k();
  }

  @Override
  public final boolean f() {
    // Reports pending work whenever any bit is set, reading the flags under the same lock the
    // setters use.
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags;
    // Snapshot and clear happen in one locked step, so a bit set by another thread after this
    // point survives for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors colors = this.mColors;
    final LocalizableStrings strings = this.mStrings;

    // 0xa covers colors (0x2) and a full pass (0x8): after bindColors alone dirtyFlags is 0x2, 0x2
    // & 0xa = 2 so colors are read, while 0x2 & 0xc = 0 leaves the texts untouched.
    final long dirtyFlagsOrNot = (dirtyFlags & 0xaL);
    int primaryColor = 0;
    int windowBackgroundColor = 0;
    int secondaryTextColor = 0;
    // With no Colors source the three values stay 0 and are still applied below whenever the mask
    // matches.
    if (dirtyFlagsOrNot != 0 && colors != null) {
      primaryColor = colors
          .getColor(e.getContext(), "colorPrimary");
      windowBackgroundColor = colors
          .getColor(e.getContext(), "windowBackground");
      secondaryTextColor = colors
          .getColor(e.getContext(), "textColorSecondary");
    }
    java.lang.String viewDetailButtonText = null;
    java.lang.String congestionTitleText = null;
    final long dirtyFlagsOrNot1 = (dirtyFlags & 0xcL);
    if (dirtyFlagsOrNot1 != 0 && strings != null) {
      viewDetailButtonText = strings.getString(e.getContext(), "view_detail_button");
      congestionTitleText = strings.getString(e.getContext(), "congestion_title");
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapters.setText(this.button, viewDetailButtonText);
      TextViewBindingAdapters.setText(this.statusText, congestionTitleText);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.button.setTextColor(primaryColor);
      ViewBackgroundAdapter.applyBackgroundColor(windowBackgroundColor, this.congestionContainer);
      this.statusText.setTextColor(secondaryTextColor);
    }
  }

  @Override
  public final void bindDrawables(Drawables Drawables) {}

  @Override
  public final void bindColors(Colors Colors) {
    // Slot 1 pairs with case 1 in j, so later changes reported for that slot reach onChangeColors
    // and set the same 0x2 bit.
    this.m(1, Colors);
    this.mColors = Colors;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    this.c(1);
    this.k();
  }

  @Override
  public final void bindStrings(LocalizableStrings Strings) {
    // Slot 2 pairs with case 2 in j, which routes changes of the strings object to onChangeStrings
    // and bit 0x4.
    this.m(2, Strings);
    this.mStrings = Strings;
    synchronized(this) {
      this.dirtyFlags |= 0x4L;
    }
    this.c(5);
    this.k();
  }
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    // Slots 0 to 2 dispatch to their handlers; any other slot returns false. Each handler marks a
    // bit and returns true only for field id 0.
    switch(localFieldId)  {
      case 0 :
        return onChangeDrawables(fieldId);
      case 1 :
        return onChangeColors(fieldId);
      case 2 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeColors(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeDrawables(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
}
