/*
 * Binds the map screen's header, image buttons, content frames, fab and card to theme colors and
 * icons. bindColors and bindDrawables, reached through setVariable ids 1 and 3, store their
 * source, register it in observable slot 0 or 1 and set a dirty bit; onFieldChange also handles
 * slot 2 for strings. executeBindings snapshots and clears the flags under the lock, reads four
 * colors and three images only for the dirty groups, then applies them. The constructor also
 * requires the included TBA layout, when present, to contain its message view.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import adapters.TintAdapters;
import app.binding.BackgroundBindingAdapter;
import tint.ImageViewTintBindingAdapters;

public final class MapLayoutBinding extends FabScreenBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids take indices 8 to 13, after the eight tagged views at 0 to 7, which is why
    // mapBindings is asked for 14 slots.
    sViewsWithIds.put(R.id.map_tba, 8);
    sViewsWithIds.put(R.id.map_first_bottom_sheet_shadow, 9);
    sViewsWithIds.put(R.id.map_first_bottom_sheet_drag_handle, 10);
    sViewsWithIds.put(R.id.map_second_bottom_sheet_shadow, 11);
    sViewsWithIds.put(R.id.map_second_bottom_sheet_drag_handle, 12);
    sViewsWithIds.put(R.id.map_ground_overlay_button_groups, 13);
  }

  // dirty bits: 0x1 colors, 0x2 drawables, 0x4 strings, 0x8 everything
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  public MapLayoutBinding(@NonNull View root) {
    this(root, mapBindings(null, root, 14, null, sViewsWithIds));
  }
  private MapLayoutBinding(View root, Object[] bindings) {
    // Index 3, the card view, is the one tagged view kept as a field of this class; the others go
    // to the superclass.
    super(root
        , (android.view.View) bindings[5]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.FrameLayout) bindings[2]
        );
    // views that are only looked up by id; the casts check their types
    android.widget.FrameLayout firstSheetDragHandle = (android.widget.FrameLayout) bindings[10];
    android.view.View firstSheetShadow = (android.view.View) bindings[9];
    android.widget.LinearLayout groundOverlayButtonGroups = (android.widget.LinearLayout) bindings[13];
    android.widget.FrameLayout secondSheetDragHandle = (android.widget.FrameLayout) bindings[12];
    android.view.View secondSheetShadow = (android.view.View) bindings[11];
    Object tba = bindings[8];
    // bindings[8] is null when the inflated layout has no view with the TBA id, and then the check
    // is skipped.
    if (tba != null) {
      // the included TBA layout must contain its message view
      android.view.View tbaView = (android.view.View) tba;
      // The included root must be a FrameLayout; any other type fails this cast with
      // ClassCastException.
      android.widget.FrameLayout tbaLayout = (android.widget.FrameLayout) tbaView;
      // findChildViewById searches the included layout for the message view; if it is absent,
      // construction stops here.
      if ((android.widget.TextView) ViewBindings.findChildViewById(tbaView, R.id.map_tba_message) == null) {
        // getResourceName returns the package:type/entry name of the id, so the exception message
        // names the missing view.
        String resourceName = tbaView.getResources().getResourceName(R.id.map_tba_message);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // The tags that let mapBindings find the tagged views are cleared now that each view is held
    // in a field.
    this.header.setTag(null);
    this.backButton.setTag(null);
    this.contentFrame.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.fab.setTag(null);
    this.shareButton.setTag(null);
    this.bottomFrame.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[3];
    this.cardView.setTag(null);
    setRootTag(root);
    // All groups start dirty, so the first pass applies every color and image; with null sources
    // the images are null and the colors 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning replaces any pending bits, which is enough because the full-refresh bit
        // matches both masks in executeBindings.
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

  /**
   * Only ids 1 and 3 are accepted; strings have no id here, and every other id returns false.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // variable ids: 1 colors, 3 drawables
      if (1 == variableId) {
        bindColors((Colors) variable);
      }
      else if (3 == variableId) {
        bindDrawables((Drawables) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under one lock, so a bit set while the views are being updated survives
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    Drawables drawables = this.drawables;
    int colorsMapButtonBackground = 0;
    int colorsMapButtonDivider = 0;
    int colorsWindowBackground = 0;
    int colorsMapButtonTint = 0;
    Image drawablesLocation = null;
    Image drawablesMenu = null;
    Image drawablesSpotPin = null;

    // Mask 0x9 is the colors bit plus the full-refresh bit.
    if ((dirtyFlags & 0x9L) != 0) {
                if (colors != null) {
                    // read colors.mapButtonBackground
                    colorsMapButtonBackground = colors.color(getRoot().getContext(), "mapButtonBackground");
                    // read colors.mapButtonDivider
                    colorsMapButtonDivider = colors.color(getRoot().getContext(), "mapButtonDivider");
                    // read colors.windowBackground
                    colorsWindowBackground = colors.color(getRoot().getContext(), "windowBackground");
                    // read colors.mapButtonTint
                    colorsMapButtonTint = colors.color(getRoot().getContext(), "mapButtonTint");
                }
    }
    // Mask 0xa is the drawables bit plus the full-refresh bit. Example: bindDrawables alone leaves
    // flags 0x2; 0x2 & 0x9 is 0 and 0x2 & 0xa is 0x2, so only the three images are read and
    // applied.
    if ((dirtyFlags & 0xaL) != 0) {
                if (drawables != null) {
                    // read drawables.location
                    drawablesLocation = drawables.image(getRoot().getContext(), "location");
                    // read drawables.menu
                    drawablesMenu = drawables.image(getRoot().getContext(), "menu");
                    // read drawables.spotPin
                    drawablesSpotPin = drawables.image(getRoot().getContext(), "spot_pin");
                }
    }
    // The header takes the divider color, both image buttons share mapButtonTint, and the content
    // and bottom frames share windowBackground.
    if ((dirtyFlags & 0x9L) != 0) {
        ViewBindingUtils.setBackgroundColor(colorsMapButtonDivider, this.header);
        TintAdapters.setTint(this.backButton, colorsMapButtonTint);
        BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.contentFrame);
        TintAdapters.setTint(this.shareButton, colorsMapButtonTint);
        BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.bottomFrame);
        this.cardView.setCardBackgroundColor(colorsMapButtonBackground);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // Each image is null when drawables is null and is still passed to the adapter.
        ImageViewTintBindingAdapters.setSrcCompat(this.backButton, drawablesSpotPin);
        ImageViewTintBindingAdapters.setSrcCompat(this.fab, drawablesMenu);
        ImageViewTintBindingAdapters.setSrcCompat(this.shareButton, drawablesLocation);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are observable slots, 0 colors, 1 drawables and 2 strings, matching bits
    // 0x1, 0x2 and 0x4; any other slot returns false.
    if (localFieldId != 0) {
      // Starts true and is cleared only when a strings notification carries a field id other than
      // 0.
      boolean changed = true;
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        LocalizableStrings changedStrings = (LocalizableStrings) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      Drawables changedDrawables = (Drawables) object;
      return onChangeDrawables(fieldId);
    }
    Colors changedColors = (Colors) object;
    return onChangeColors(fieldId);
  }

  @Override
  public void bindColors(@Nullable Colors colors) {
    // Re-registering slot 0 moves the change listener from the previous Colors to this one, so its
    // notifications arrive in onFieldChange as local field 0.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void bindDrawables(@Nullable Drawables drawables) {
    // Does the same for slot 1 and the Drawables, then announces variable id 3 to observers of
    // this binding.
    updateRegistration(1, drawables);
    this.drawables = drawables;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void bindStrings(@Nullable LocalizableStrings strings) {
  }
  /**
   * Sets the colors bit and returns true only for field id 0; other property ids leave the flags
   * untouched.
   */
  public final boolean onChangeColors(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  /**
   * The drawables counterpart, used by onFieldChange for slot 1.
   */
  public final boolean onChangeDrawables(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
}
