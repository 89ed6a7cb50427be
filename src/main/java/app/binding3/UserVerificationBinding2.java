/*
 * Applies Colors and LocalizableStrings to a form inside a LinearLayout that holds four text
 * inputs, three Material buttons and a title. It sets the background, text colors, a button tint,
 * a rounded-rect title color and two button labels. The constructor maps nine views into the
 * superclass fields, clears their tags, tags the root with this binding and seeds mDirtyFlags with
 * 0x4. setColors and setStrings store the value in the superclass and OR in bits 0x1 and 0x2. d
 * takes and clears all bits under the lock, refreshing colors under mask 0x5 and labels under mask
 * 0x6, so a change to one input leaves the other group untouched.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import text.ViewBindingAdapters;
import app.playback.ViewBackgroundAdapter;

public final class UserVerificationBinding2 extends LoginFormBinding {
  // views
  public final LinearLayout mRoot;

  // dirty flag
  public long mDirtyFlags = -1;

public UserVerificationBinding2(View root) {
    // Nine slots, matching indices 0 to 8 used below.
    this(root, r4.i_2.h(root, 9, null));
  }

  private UserVerificationBinding2(View root, Object[] bindings) {
    // The array order differs from the parameter order: slot 8 goes first, then the inputs from
    // slots 2 to 5, then slots 7, 6 and 1.
    super(root
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (android.widget.TextView) bindings[1]
        );

    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    this.primaryButton.setTag(null);
    this.nameInput.setTag(null);
    this.emailInput.setTag(null);
    this.phoneInput.setTag(null);
    this.addressInput.setTag(null);
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.titleView.setTag(null);

    root.setTag(R.id.dataBinding, this);

    // mark everything dirty for the first binding pass
    synchronized (this) {
        // Bit 0x4 is inside both 0x5 and 0x6, so the first pass sets every color and both labels,
        // with 0 and null when nothing has been set.
        mDirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      // Pending while any bit remains, including the initial 0x4.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors Colors) {
    // m receives slot 0 and the object before the field is written and bit 0x1 is set under the
    // lock that d reads with.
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
    // Uses slot 1 and bit 0x2, and passes 5 to c where setColors passes 1.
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
    int colorsGroupedBackgroundAndroidColorLong10 = 0;
    int colorsColorLinkAndroidColorLong20 = 0;
    int colorsSecondaryGroupedBackgroundAndroidColorLong30 = 0;
    int colorsButtonPrimaryAndroidColorLong40 = 0;
    int colorsTextColorPrimaryAndroidColorLong50 = 0;
    int colorsTextColorSecondaryAndroidColorLong60 = 0;
    String stringsUserVerificationConfirmAuthString70 = null;
    String stringsUserVerificationConfirmResendString80 = null;
    synchronized(this) {
      // Reading and zeroing in one locked step keeps any later bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    LocalizableStrings strings = this.strings;

    // All six colors are fetched together whenever 0x1 or 0x4 is set. With colors null, all six
    // stay 0.
    if ((dirtyFlags & 0x5L) != 0 && colors != null) {
          colorsGroupedBackgroundAndroidColorLong10 = colors.getColor(e.getContext(), "groupedBackground"
          );
          colorsColorLinkAndroidColorLong20 = colors.getColor(e.getContext(), "colorLink"
          );
          colorsSecondaryGroupedBackgroundAndroidColorLong30 = colors.getColor(e.getContext(), "secondaryGroupedBackground"
          );
          colorsButtonPrimaryAndroidColorLong40 = colors.getColor(e.getContext(), "colorPrimary"
          );
          colorsTextColorPrimaryAndroidColorLong50 = colors.getColor(e.getContext(), "textColorPrimary"
          );
          colorsTextColorSecondaryAndroidColorLong60 = colors.getColor(e.getContext(), "textColorSecondary"
          );
    }
    // Example: after setStrings alone the flags are 0x2. 0x2 & 0x6 = 0x2 fetches both labels,
    // while 0x2 & 0x5 = 0 skips all color work.
    if ((dirtyFlags & 0x6L) != 0 && strings != null) {
          stringsUserVerificationConfirmAuthString70 = strings.getString(e.getContext(), "user_verification_confirm_auth"
          );
          stringsUserVerificationConfirmResendString80 = strings.getString(e.getContext(), "user_verification_confirm_resend"
          );
    }
    // With strings null, both buttons receive null labels.
    if ((dirtyFlags & 0x6L) != 0) {
      s4.a_2.a(this.primaryButton, stringsUserVerificationConfirmAuthString70
      );
      s4.a_2.a(this.confirmButton, stringsUserVerificationConfirmResendString80
      );
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBackgroundAdapter.setBackgroundColor(colorsGroupedBackgroundAndroidColorLong10, this.mRoot
      );
      // primaryButton uses textColorPrimary for its text and colorPrimary for its tint. The four
      // inputs share textColorSecondary, and the cancel and confirm buttons share colorLink.
      this.primaryButton.setTextColor(colorsTextColorPrimaryAndroidColorLong50);
      ViewBindingAdapters.setButtonTint(this.primaryButton, colorsButtonPrimaryAndroidColorLong40);
      this.nameInput.setTextColor(colorsTextColorSecondaryAndroidColorLong60);
      this.emailInput.setTextColor(colorsTextColorSecondaryAndroidColorLong60);
      this.phoneInput.setTextColor(colorsTextColorSecondaryAndroidColorLong60);
      this.addressInput.setTextColor(colorsTextColorSecondaryAndroidColorLong60);
      this.cancelButton.setTextColor(colorsColorLinkAndroidColorLong20);
      this.confirmButton.setTextColor(colorsColorLinkAndroidColorLong20);
      // The title's rounded-rect background takes secondaryGroupedBackground, its text takes
      // textColorSecondary, and the root takes groupedBackground.
      ViewBindingAdapters.setRoundRectColor(colorsSecondaryGroupedBackgroundAndroidColorLong30, this.titleView);
      this.titleView.setTextColor(colorsTextColorSecondaryAndroidColorLong60);
    }
  }
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    // Slot 0 goes to onColorsChanged, and slot 1 sets bit 0x2 only for field id 0. Unknown slots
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
      // Only field id 0 marks the colors bit 0x1; other ids return false.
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
