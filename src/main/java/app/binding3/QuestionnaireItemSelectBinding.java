/*
 * Binds the title text of a selection list to a Colors object through the standard ViewDataBinding
 * lifecycle. setColors and setVariable store the colors and set bit 0x1, onFieldChange sets the
 * same bit on a field-0 change of the registered colors, and the constructor or invalidateAll set
 * 0x2. executeBindings takes and clears the bits and, if any were set, colors the text with the
 * tertiary text color.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireItemSelectBinding extends AbstractColorsPickTextBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The recycler view's id is mapped to index 2, so mapBindings fills that slot, though only
    // slot 1 (the text) is passed up and slot 0 (the root layout) only has its tag cleared.
    sViewsWithIds.put(R.id.questionnaire_choice_dialog_recycler_view, 2);
  }
  // dirty flag
  public long mDirtyFlags = -1L;

  public QuestionnaireItemSelectBinding(View root) {
    // 3 is the number of binding slots: index 0 root layout, 1 text, 2 the mapped recycler view.
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private QuestionnaireItemSelectBinding(View root, Object[] bindings) {
    super(root, (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The locked read-and-reset keeps any bit set during the rest of this pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = mColors;
    int colorsTextColorTertiary = 0;

    // Either bit in 0x3 triggers the update; with null colors the text color passed on is 0.
    if (((dirtyFlags & 0x3L) != 0) && (colors != null)) {
      colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.textView.setTextColor(colorsTextColorTertiary);
    }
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the colors registered by setColors, is watched, and only its field 0 marks it
    // dirty.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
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
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 discards a pending 0x1, which still passes the 0x3 mask in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
