/*
 * Applies the Colors variable to the picker's toolbar, tracking pending work in a bit mask.
 * setColors and whole-object change notifications set bit 0x1, and invalidateAll sets bit 0x2.
 * Each of these requests a rebind that ends in executeBindings, which takes and clears the mask
 * and then writes three named colors to the toolbar. Every method reads or writes the mask inside
 * synchronized(this), so a setter on one thread and a rebind on another do not lose bits.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class FragmentReservationOrderablePickerBindingImpl extends FragmentReservationOrderablePickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the recycler view is mapped by id, into slot 2; mapBindings fills slot 0 with the root
    // LinearLayout and slot 1 with the toolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reservation_orderable_picker_recycler_view, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentReservationOrderablePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array: index 0 is the root, 1 the toolbar and 2 the recycler
    // view, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentReservationOrderablePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // Resets the tags on the root and the toolbar after mapping; the recycler view, located by id,
    // is left alone.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.reservationOrderablePickerToolbar.setTag(null);
    setRootTag(root);
    // Leaves the mask at 0x2, so the first rebind applies colors even if setColors is never
    // called. In that case colors is null and every value is 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x2 stands for the whole layout, and the 0x3 mask in
        // executeBindings treats it the same as a colors change.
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
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setColors(@Nullable Colors Colors) {
    // Moves the slot 0 listener to the new Colors object, so onFieldChange hears from this one and
    // no longer from the previous one.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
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
  private boolean onChangeColors(Colors Colors, int fieldId) {
    // Only a notification for all properties (BR._all) sets the colors bit and returns true; a
    // change to one named property returns false and leaves the mask alone.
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
      // Zeroing the mask in the same locked step means a setColors that runs during this pass sets
      // a fresh bit and is applied on the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsWindowBackground = 0;
    int colorsNavigationBarBackground = 0;
    int colorsTextColorSecondary = 0;

    // Example: after setColors the mask is 0x1 and after invalidateAll it is 0x2; both pass the
    // 0x3 test. With colors null all three ints stay 0, and in ARGB 0 is fully transparent.
    if ((dirtyFlags & 0x3L) != 0) {

        if (colors != null) {
          // read colors.getColor(context, "windowBackground")
          colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
          // read colors.getColor(context, "navigationBarBackground")
          colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
          // read colors.getColor(context, "textColorSecondary")
          colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {

        ViewBindingAdapter.setBackground(this.reservationOrderablePickerToolbar, Converters.convertColorToDrawable(colorsNavigationBarBackground));
        this.reservationOrderablePickerToolbar.setTitleTextColor(colorsTextColorSecondary);
      // setBackgroundTintList exists only from API 21. On older devices only the background and
      // title colors are applied.
      if (getBuildSdkInt() >= 21) {

        this.reservationOrderablePickerToolbar.setBackgroundTintList(Converters.convertColorToColorStateList(colorsWindowBackground));
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
