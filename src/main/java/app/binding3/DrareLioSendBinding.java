/*
 * Applies Colors and LocalizableStrings to a LinearLayout that holds two Material buttons: the
 * background, text colors, a button tint and the second button's label. Each setter stores the
 * value in the superclass field, ORs a bit into mDirtyFlags under this lock and then calls k. d
 * later takes and clears all bits in one locked step and updates only the views whose inputs are
 * flagged. Bit 0x1 marks colors, 0x2 strings and 0x4 the first pass, so the masks 0x5 and 0x6 both
 * include the first pass.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import app.playback.ViewBackgroundAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import text.ViewBindingAdapters;

public final class DrareLioSendBinding extends TwoButtonBindingBase {
  // views
  public final LinearLayout mRoot;

  // dirty flag
  public long mDirtyFlags = -1;

public DrareLioSendBinding(View root) {
    // 3 is the number of view slots read below: index 0 is the root layout and indices 1 and 2 are
    // the buttons.
    this(root, r4.i_2.h(root, 3, null));
  }

  private DrareLioSendBinding(View root, Object[] bindings) {
    super(root
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        );

    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);

    root.setTag(R.id.dataBinding, this);

    // mark everything dirty for the first binding pass
    synchronized (this) {
        // Bit 0x4 lies inside both 0x5 and 0x6, so the first d call fills both the colors and the
        // label even if neither setter has run, using 0 and null as values.
        mDirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      // Reports pending work while any bit remains, including the initial 0x4 before the first d
      // call.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors Colors) {
    // m receives slot 0 and the object before the field and flag change. The flag is set under the
    // same lock that d uses to read it.
    m(0, Colors);
    super.colors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }
  @Override
  public final void setStrings(LocalizableStrings Strings) {
    // Mirrors setColors, using slot 1 and bit 0x2. Here c receives 5, where setColors passes 1.
    m(1, Strings);
    super.strings = Strings;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    c(5);
    k();
  }
  @Override
  public final void d() {
    long dirtyFlags = 0;
    int colorsButtonPrimaryAndroidColorLong10 = 0;
    int colorsTextColorPrimaryAndroidColorLong30 = 0;
    int colorsWindowBackgroundAndroidColorLong40 = 0;
    String stringsDrareLioTicketsSendAllCapsString11 = null;
    synchronized(this) {
      // Copying and zeroing together means a bit set by another thread afterwards stays for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    LocalizableStrings strings = this.strings;

    // Example: after only setStrings the flags are 0x2, and 0x2 & 0x5 = 0. Colors are then neither
    // fetched nor applied, and the views keep their last colors.
    if ((dirtyFlags & 0x5L) != 0 && colors != null) {
          colorsButtonPrimaryAndroidColorLong10 = colors.getColor(e.getContext(), "colorPrimary"
          );
          colorsTextColorPrimaryAndroidColorLong30 = colors.getColor(e.getContext(), "textColorPrimary"
          );
          colorsWindowBackgroundAndroidColorLong40 = colors.getColor(e.getContext(), "windowBackground"
          );
    }
    // The label is looked up only when bit 0x2 or 0x4 is set and strings is non-null, using the
    // key ticket_registration_tickets_send.
    if ((dirtyFlags & 0x6L) != 0 && strings != null) {
          stringsDrareLioTicketsSendAllCapsString11 = strings.getString(e.getContext(), "ticket_registration_tickets_send"
          );
    }
    // This runs whenever the mask matches, even with strings null, in which case the label value
    // passed is null.
    if ((dirtyFlags & 0x6L) != 0) {
      s4.a_2.a(this.secondButton, stringsDrareLioTicketsSendAllCapsString11
      );
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The root background takes windowBackground. firstButton's text and secondButton's tint
      // share colorPrimary, while secondButton's text uses textColorPrimary.
      ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackgroundAndroidColorLong40, this.mRoot
      );
      this.firstButton.setTextColor(colorsButtonPrimaryAndroidColorLong10);
      this.secondButton.setTextColor(colorsTextColorPrimaryAndroidColorLong30);
      ViewBindingAdapters.setButtonTint(this.secondButton, colorsButtonPrimaryAndroidColorLong10);
    }
  }
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    // Slot 0 defers to onColorsChanged, and slot 1 sets bit 0x2 only for field id 0. Unknown slots
    // return false and change nothing.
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
  public final boolean onColorsChanged(int fieldId) {
      // Only field id 0 marks the colors bit; any other id returns false.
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
