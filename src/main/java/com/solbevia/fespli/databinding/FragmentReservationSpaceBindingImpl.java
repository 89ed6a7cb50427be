/*
 * Applies three observable variables to the reservation space views and re-runs only the parts
 * whose inputs changed. Each setter and each whole-object change notification sets its own bit in
 * mDirtyFlags: drawables 0x1, colors 0x2, strings 0x4. invalidateAll sets 0x8, and executeBindings
 * then takes and clears the mask under the lock. Each group of reads and writes is guarded by its
 * variable's bit ORed with 0x8, so a full invalidate redoes everything, while setStrings alone
 * updates only the instruction text. Colors go to the root, the toolbar, the title and the map
 * button tint, drawables supply the map button image, and strings fill the instruction TextView.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.binding.ImageBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;

public class FragmentReservationSpaceBindingImpl extends FragmentReservationSpaceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The icon and content are mapped by id into slots 5 and 6. Slots 0 to 4 hold the views that
    // executeBindings writes to.
    sViewsWithIds.put(R.id.reservation_space_content_toolbar_icon, 5);
    sViewsWithIds.put(R.id.reservation_space_content, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Slot 1, the instruction TextView, which has no public field and receives the strings text.
   */
  @NonNull
  private final android.widget.TextView mboundView1;

  public FragmentReservationSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the size of the bindings array, one slot for each index from 0 to 6 used in the
    // constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentReservationSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observable slots, matching the updateRegistration indexes used by the three setters.
    super(bindingComponent, root, 3
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageButton) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Tags are reset only on the views in slots 0 to 4; the icon and content, found by id, are
    // left alone.
    this.reservationSpaceContentToolbar.setTag(null);
    this.reservationSpaceContentToolbarTitle.setTag(null);
    this.reservationSpaceMapDefaultButton.setTag(null);
    setRootTag(root);
    // Leaves the mask at 0x8, so the first rebind runs all three groups even if no setter was
    // called, using the 0 and null defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    // Returns false for any id other than drawables, colors and strings, meaning the variable is
    // not part of this layout.
    boolean variableSet = true;
    if (BR.drawables == variableId) {
      setDrawables((com.solbevia.fespli.model.Drawables) variable);
    }
    else if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else if (BR.strings == variableId) {
      setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDrawables(@Nullable Drawables Drawables) {
    // The slot 0 listener follows the new Drawables object. Bit 0x1 later selects only the image
    // lookup and the setImage call.
    updateRegistration(0, Drawables);
    this.mDrawables = Drawables;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.drawables);
    super.requestRebind();
  }
  @Override
  public void setColors(@Nullable Colors Colors) {
    // Slot 1 and bit 0x2: a colors change re-reads the three colors and reapplies backgrounds,
    // title color and tint.
    updateRegistration(1, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }
  @Override
  public void setStrings(@Nullable LocalizableStrings Strings) {
    // Slot 2 and bit 0x4: a strings change re-reads and re-sets only the instruction text.
    updateRegistration(2, Strings);
    this.mStrings = Strings;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, so these case numbers must stay in
    // step with the setters' slot numbers.
    switch (localFieldId) {
      case 0 :
        return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
      case 1 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
      case 2 :
        return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
    // Only a whole-object notification (BR._all) sets the bit and returns true; per-property
    // changes return false. The same rule holds for colors and strings below.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeColors(Colors Colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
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
      // Zeroing the mask in the same locked step means a setter that runs during this pass sets a
      // fresh bit and is applied on the next pass.
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Drawables drawables = mDrawables;
    java.lang.String stringsReservationSpaceMapInstruction = null;
    Image drawablesSpotPin = null;
    int colorsWindowBackground = 0;
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsMapButtonTint = 0;
    int colorsTextColorSecondary = 0;
    com.solbevia.fespli.model.LocalizableStrings strings = mStrings;

    // 0x9 is drawables (0x1) or invalidate (0x8). Example: after only setColors the mask is 0x2,
    // and 0x2 & 0x9 = 0, so the image lookup is skipped.
    if ((dirtyFlags & 0x9L) != 0) {

        if (drawables != null) {
          // read drawables.findImage(context, "spot_pin")
          drawablesSpotPin = drawables.findImage(getRoot().getContext(), "spot_pin");
        }
    }
    // 0xa is colors (0x2) or invalidate (0x8). With colors null, all three ints stay 0.
    if ((dirtyFlags & 0xaL) != 0) {

        if (colors != null) {
          // read colors.getColor(context, "windowBackground")
          colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
          // read colors.getColor(context, "mapButtonTint")
          colorsMapButtonTint = colors.getColor(getRoot().getContext(), "mapButtonTint");
          // read colors.getColor(context, "textColorSecondary")
          colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    // 0xc is strings (0x4) or invalidate (0x8). With strings null, the instruction text stays
    // null.
    if ((dirtyFlags & 0xcL) != 0) {

        if (strings != null) {
          // read strings.getString("reservation_space_map_instruction", context)
          stringsReservationSpaceMapInstruction = strings.getString("reservation_space_map_instruction", getRoot().getContext());
        }
    }

    // The window background color is used for both the root and the toolbar, so the two always
    // match.
    if ((dirtyFlags & 0xaL) != 0) {

        ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsWindowBackground));
        ViewBindingAdapter.setBackground(this.reservationSpaceContentToolbar, Converters.convertColorToDrawable(colorsWindowBackground));

        this.reservationSpaceContentToolbarTitle.setTextColor(colorsTextColorSecondary);

        // The map button gets its tint here and its image in the 0x9 block below, so a colors
        // change re-tints it without looking the image up again.
        ColorBindingAdapter.setTint(this.reservationSpaceMapDefaultButton, colorsMapButtonTint);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, stringsReservationSpaceMapInstruction);
    }
    // Runs only when drawables changed or everything was invalidated; with drawables null it
    // passes a null Image.
    if ((dirtyFlags & 0x9L) != 0) {

        ImageBindingAdapter.setImage(this.reservationSpaceMapDefaultButton, drawablesSpotPin);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): drawables
      flag 1 (0x2L): colors
      flag 2 (0x4L): strings
      flag 3 (0x8L): null
    flag mapping end*/
}
