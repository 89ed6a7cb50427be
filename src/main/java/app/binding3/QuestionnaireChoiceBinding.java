/*
 * Binds a Colors object to a questionnaire choice. Its MaterialButton gets the
 * "textColorSecondary" text color and, through ColorBindingAdapter, a "tertiaryGroupedBackground"
 * background tint. setColors registers the object and sets bit 0x1, and onFieldChange routes its
 * later changes to the same bit. invalidateAll and the constructor set bit 0x2. executeBindings
 * takes and clears the flags under the lock, then applies both colors if either bit was set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class QuestionnaireChoiceBinding extends QuestionnaireChoiceBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the choice text is looked up by id, at slot 2. Slot 1 is the button and slot 0 the
    // FrameLayout root.
    sViewsWithIds.put(R.id.questionnaire_choice_text, 2);
  }

  public long mDirtyFlags = -1L;

  public QuestionnaireChoiceBinding(View root) {
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private QuestionnaireChoiceBinding(View root, Object[] bindings) {
    super(root
        , (MaterialButton) bindings[1]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    this.actionButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only the full-bind bit is set, so the first pass colors the button even without a colors
        // object.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding that the colors variable changed, before the rebind is
    // requested.
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int fieldId) {
    // Property ids other than 0 are not handled and leave the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and resets under one lock, so no bit set during the pass is lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsGetColorRootContextTertiaryGroupedBackground = 0;
    int colorsGetColorRootContextTextColorSecondary = 0;
    Colors colors = mColors;

    // Null colors leave both values at 0: transparent text and a tint of 0.
    if ((dirtyFlags & 0x3L) != 0) {

        if (colors != null) {
          // read colors.getColor(root.getContext(), "tertiaryGroupedBackground")
          colorsGetColorRootContextTertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
          // read colors.getColor(root.getContext(), "textColorSecondary")
          colorsGetColorRootContextTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.actionButton.setTextColor(colorsGetColorRootContextTextColorSecondary);

      com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.actionButton, colorsGetColorRootContextTertiaryGroupedBackground);
    }
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1 bit rather than ORing with it. Nothing is lost, because
            // mask 0x3 makes the next pass recompute everything from mColors anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.colors is accepted and other ids return false. A value that is not a Colors
        // fails the cast.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
