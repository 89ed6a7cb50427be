/*
 * Paints a recycler view's background with the groupedBackground color from a Colors source.
 * bindColors, also reached through setVariable with id 1, stores the Colors, registers it in
 * observable slot 0 and sets the colors bit; onFieldChange sets the same bit when that object
 * reports a change. executeBindings takes and clears the flags under the lock and, if any bit is
 * set, reads the color and installs a new ColorDrawable.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;

public final class GroupedBackgroundBinding2 extends RecyclerBinding3 {
  // dirty bits: 0x1 colors, 0x2 everything
  public long mDirtyFlags = -1L;

  public GroupedBackgroundBinding2(@NonNull View root) {
    // The recycler view is the single binding slot and no ids are mapped, hence 1 slot and a null
    // id table.
    this(root, mapBindings(null, root, 1, null, null));
  }
  private GroupedBackgroundBinding2(View root, Object[] bindings) {
    super(root
        , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
    setRootTag(root);
    // The first pass always runs; if colors is never set, the background becomes a ColorDrawable
    // of color 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // variable id 1: colors
      if (1 == variableId) {
        bindColors((Colors) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsGroupedBackground = 0;

    // Mask 0x3 covers both the colors bit and the full-refresh bit, so any pending flag leads to
    // the read.
    if ((dirtyFlags & 0x3L) != 0) {
        if (colors != null) {
            // read colors.groupedBackground
            colorsGroupedBackground = colors.color(getRoot().getContext(), "groupedBackground");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // A fresh ColorDrawable is created on each pass rather than recoloring the previous one.
        this.recyclerView.setBackground(new android.graphics.drawable.ColorDrawable(colorsGroupedBackground));
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only slot 0, where bindColors registers, is handled; field id 0 marks the colors dirty and
    // returns true, anything else returns false.
    if (localFieldId != 0) {
      return false;
    }
    Colors changedColors = (Colors) object;
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public void bindColors(@Nullable Colors colors) {
    // Re-registering slot 0 moves the change listener from the previous Colors to the new one.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
