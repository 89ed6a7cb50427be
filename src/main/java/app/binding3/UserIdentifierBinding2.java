/*
 * Sets one title TextView's text from a LocalizableStrings object and its color from a Colors
 * object, each guarded by its own change bit. The constructors clear the FrameLayout and title
 * tags, store the binding on the root and mark a full rebind with bit 0x4. bindColors raises 0x1
 * and bindStrings raises 0x2. d() takes and clears the pending bits under the instance lock and
 * updates only the parts whose own bit, or the rebind bit, was set.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class UserIdentifierBinding2 extends ColorsStringsHolderBinding {

  public long dirtyFlags = -1L;
  public final TextView titleLabel;

  public UserIdentifierBinding2(View root_) {
    this(root_, r4.i_2.h(root_, 2, null));
  }

  // Takes the views found in the layout once, so they are mapped before the super constructor runs.
  private UserIdentifierBinding2(View root_, Object[] bindings) {
    super(root_, 2, null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.titleLabel = (TextView) bindings[1];
    this.titleLabel.setTag(null);
    root_.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Colors colors = this.colors;
    final LocalizableStrings strings = this.strings;
    int titleColor = 0;
    String titleText = null;

    // Mask 0x5 is colors or rebind: after a bindStrings alone the flags are 0x2, 0x2 & 0x5 is 0,
    // and the color step is skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      if(colors != null) {
        // read colors.c(e.getContext(), "textColorTertiary")
        titleColor = colors.c(e.getContext(), "textColorTertiary");
      }
    }
    // Mask 0x6 is strings or rebind; the initial 0x4 passes both masks, so the first d() sets both
    // text and color.
    if ((dirtyFlags & 0x6L) != 0) {
      if(strings != null) {
        // read strings.c(e.getContext(), "user_identifier_title")
        titleText = strings.c(e.getContext(), "user_identifier_title");
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      s4.a_2.a(this.titleLabel, titleText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.titleLabel.setTextColor(titleColor);
    }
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
    switch(localFieldId) {
        case 0 :
            final Colors colors = (Colors) object;
            return onChangeColors(fieldId);
        case 1 :
            return onChangeStrings((LocalizableStrings) object, fieldId);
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

  private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void bindColors(Colors colors) {
    m(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }
  @Override
  public final void bindStrings(LocalizableStrings strings) {
    // The reference is stored before bit 0x2 is raised, so a d() that consumes the bit reads this
    // value.
    m(1, strings);
    this.strings = strings;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    c(5);
    k();
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
      flag 2 (0x4L): rebind all
    flag mapping end*/
}
