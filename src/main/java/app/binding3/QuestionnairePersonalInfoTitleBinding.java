/*
 * Paints one title text view with the secondary text color from a Colors object. setColors
 * registers the object under local id 0 and sets bit 0x1, and onFieldChange sets the same bit when
 * that object reports field 0. The constructor and invalidateAll set 0x2. executeBindings takes
 * and clears the bits under the lock and, when either bit is set, looks up the color and applies
 * it.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

/**
 * Only the text color is bound. 0x1 marks a colors change and 0x2 the first bind.
 */
public final class QuestionnairePersonalInfoTitleBinding extends QuestionnairePersonalInfoTitleBindingBase {

  /**
   * Starts at -1, but the constructor replaces it with 0x2 before the first pass.
   */
  public long dirtyFlags = -1;

  public QuestionnairePersonalInfoTitleBinding(View root) {
    // Index 0 is the frame root, which is untagged but not kept; index 1 is the bound text view.
    this(root, mapBindings(null, root, 2, null, null));
  }

  private QuestionnairePersonalInfoTitleBinding(View root, Object[] bindings) {
    // bindings[1] must be a TextView, or this cast fails during construction.
    super(root, (TextView) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the clear happen under one lock, so changes made while binding are kept for
    // the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsTextColorSecondaryAndroidColorTextColorSecondaryInt0 = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // With no colors object, the text is set to color 0.
        if (colors != null) {
          // read colors.textColorSecondary
          colorsTextColorSecondaryAndroidColorTextColorSecondaryInt0 = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.textView.setTextColor(colorsTextColorSecondaryAndroidColorTextColorSecondaryInt0);
    }
  }

  @Override
  public final void setColors(Colors colors) {
    updateRegistration(0, colors);
    // The field lives in the base class, and executeBindings reads it from there.
    this.mColors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1. Either bit runs the same repaint,
            // so nothing is skipped.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
