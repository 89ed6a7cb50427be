/*
 * Binds a two-button row: a LinearLayout container with a primary and a secondary MaterialButton.
 * bindColors sets bit 0x1 and bindStrings bit 0x2, and the constructor sets 0x4 for a full pass.
 * d() clears the bits, then applies colors under mask 0x5 and texts under mask 0x6. The primary
 * button gets the add text in colorPrimary, and the secondary gets the leave text in colorAlert,
 * over a container painted groupedBackground.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import strings.TextViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class PartyDetailBinding extends DualButtonBinding  {
  public final LinearLayout buttonContainer;

  public long dirtyFlags = -1L;

  public PartyDetailBinding(View root) {
    // Three slots, none mapped by id: 0 is the container, 1 the primary button and 2 the secondary
    // button.
    this(root, r4.i_2.h(root, 3, null));
  }

  private PartyDetailBinding(View root, Object[] bindings) {
    super(root, (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
    this.buttonContainer = (LinearLayout) bindings[0];
    this.buttonContainer.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 0x4L;
    }
    this.k();
  }

  @Override
  public final boolean f() {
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
    // The snapshot is taken and zeroed under the lock, so bits raised by a concurrent setter wait
    // for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors colors = this.mColors;
    final LocalizableStrings strings = this.mStrings;

    // Example: after bindStrings alone dirtyFlags is 0x2, so 0x2 & 0x5 = 0 skips the colors and
    // 0x2 & 0x6 = 2 sets both texts. The constructor's 0x4 matches both masks.
    final long dirtyFlagsOrNot = (dirtyFlags & 0x5L);
    int groupedBackgroundColor = 0;
    int primaryColor = 0;
    int alertColor = 0;
    if (dirtyFlagsOrNot != 0 && colors != null) {
      groupedBackgroundColor = colors
          .getColor(e.getContext(), "groupedBackground");
      primaryColor = colors
          .getColor(e.getContext(), "colorPrimary");
      alertColor = colors
          .getColor(e.getContext(), "colorAlert");
    }
    java.lang.String leaveButtonText = null;
    java.lang.String addButtonText = null;
    final long dirtyFlagsOrNot1 = (dirtyFlags & 0x6L);
    // Without a strings source both texts stay null, yet they are still passed to
    // TextViewBindingAdapters.setText when the mask matches.
    if (dirtyFlagsOrNot1 != 0 && strings != null) {
      leaveButtonText = strings.getString(e.getContext(), "party_detail_leave_button");
      addButtonText = strings.getString(e.getContext(), "party_detail_add_button");
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBackgroundAdapter.applyBackgroundColor(groupedBackgroundColor, this.buttonContainer);
      this.primaryButton.setTextColor(primaryColor);
      this.secondaryButton.setTextColor(alertColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapters.setText(this.primaryButton, addButtonText);
      TextViewBindingAdapters.setText(this.secondaryButton, leaveButtonText);
    }
  }

  @Override
  public final void bindColors(Colors Colors) {
    // Slot 0 is the slot that j routes to onChangeColors, so both paths raise the same 0x1 bit.
    this.m(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    this.c(1);
    this.k();
  }

  @Override
  public final void bindStrings(LocalizableStrings Strings) {
    // Slot 1 matches case 1 in j, which routes changes to onChangeStrings and bit 0x2.
    this.m(1, Strings);
    this.mStrings = Strings;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    this.c(5);
    this.k();
  }
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch(localFieldId)  {
      case 0 :
        return onChangeColors(fieldId);
      case 1 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets bit 0x1 and returns true; any other id leaves the flags alone and returns
   * false.
   */
  public final boolean onChangeColors(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
}
