/*
 * Concrete binding for spot_list_cell that colours the image background and the title and subtitle
 * text from the bound Colors object. Setting colors, or an _all change from the observed Colors,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes the flags and
 * clears them under the lock. It applies colors only when bit 0x1 (colors) or bit 0x2 (full
 * refresh) is set.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class SpotListCellBindingImpl extends SpotListCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The tags container is found by its id at slot 4 of the bindings array; slots 1 to 3 are
    // found through layout tags.
    sViewsWithIds.put(R.id.spot_list_cell_tags, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SpotListCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a five-slot array: root, image, title,
    // subtitle, tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SpotListCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields; only colors, at slot 0, is observed.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.spotListCellImage.setTag(null);
    this.spotListCellSubtitle.setTag(null);
    this.spotListCellTitle.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings pass to apply colors even before setColors is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces, rather than ORs, every pending bit with the full-refresh bit 0x2, which the
        // 0x3 mask in executeBindings accepts.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id is left alone, and the false result tells the caller it was not
    // handled.
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    // Moves the change listener from the previous Colors to this one, so an _all notification from
    // it reaches onFieldChange with id 0.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    // Only schedules the rebind; the views change when executeBindings runs.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
    // Only a whole-object notification marks colors dirty; a change reported for a single property
    // returns false and leaves the views as they are.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clears the flags inside the lock, so a setColors made while this pass runs sets a fresh
      // bit and gets its own pass.
      mDirtyFlags = 0;
    }
    int AndroidTextColorTertiary = 0;
    com.solbevia.fespli.model.Colors colors = mColors;
    int AndroidTextColorSecondary = 0;
    int windowBackgroundTint3 = 0;

    // 0x3 is colors (0x1) plus full refresh (0x2); for example, after setColors the flags are 0x1,
    // and 0x1 & 0x3 is non-zero, so the colors are read.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null colors all three values stay 0, which is a fully transparent ARGB colour, so
        // the text and the background become invisible rather than keeping their earlier colours.
        if (colors != null) {
          windowBackgroundTint3 = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
          AndroidTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
          AndroidTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.spotListCellImage, androidx.databinding.adapters.Converters.convertColorToDrawable(windowBackgroundTint3));
      this.spotListCellSubtitle.setTextColor(AndroidTextColorTertiary);
      this.spotListCellTitle.setTextColor(AndroidTextColorSecondary);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
