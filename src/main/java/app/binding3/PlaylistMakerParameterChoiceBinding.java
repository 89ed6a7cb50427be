/*
 * Binds a single choice MaterialButton inside a FrameLayout root. The button's text takes
 * textColorSecondary, and tertiaryGroupedBackground goes to ColorBindingAdapter.setBackgroundTint.
 * setColors, setVariable with BR.colors and change callbacks for slot 0 set bit 0x1, while the
 * constructor and invalidateAll set 0x2. executeBindings snapshots and clears the bits and
 * repaints the button when either bit is present; hasPendingBindings reports any set bit.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class PlaylistMakerParameterChoiceBinding extends PlaylistMakerParameterChoiceBindingBase  {
  public long dirtyFlags = -1L;

  public PlaylistMakerParameterChoiceBinding(View root) {
    // Slot 0 is the root FrameLayout and slot 1 the button passed to the superclass.
    this(root, mapBindings(null, root, 2, null, null));
  }

  private PlaylistMakerParameterChoiceBinding(View root, Object[] bindings) {
    super(root, (MaterialButton) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.button.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reading and zeroing under one lock means a setColors that races with this pass leaves its
    // bit for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors colors = this.mColors;

    final long dirtyFlagsOrNot = (dirtyFlags & 0x3L);
    int tertiaryGroupedBackgroundColor = 0;
    int secondaryTextColor = 0;
    // A null colors object leaves both values at 0, and they are still applied, since the mask
    // check below does not look at colors.
    if (dirtyFlagsOrNot != 0 && colors != null) {
      tertiaryGroupedBackgroundColor = colors
          .getColor(getRoot().getContext(), "tertiaryGroupedBackground");
      secondaryTextColor = colors
          .getColor(getRoot().getContext(), "textColorSecondary");
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.button.setTextColor(secondaryTextColor);
      com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.button, tertiaryGroupedBackgroundColor);
    }
  }

  @Override
  public final void setColors(Colors Colors) {
    this.updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    // The bit is set before requestRebind() so the next pass sees the new colors.
    this.notifyPropertyChanged(BR.colors);
    this.requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId)  {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors Colors, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are overwritten with 0x2; a pending 0x1 is not needed, since 0x2 already
            // passes the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the caller can tell the variable was not taken.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
