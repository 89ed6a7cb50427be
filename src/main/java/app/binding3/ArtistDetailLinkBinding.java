/*
 * Binds a link row to the theme: the icon gets the disclosure_indicator image from a Drawables
 * source, and the frame and label get windowBackground and textColorSecondary from a Colors
 * source. bindColors and bindDrawables, also reached through setVariable, store the source,
 * register it in observable slot 1 or 0 and set a dirty bit. onFieldChange sets the same bits when
 * a registered source reports a change. executeBindings then takes and clears the bits under the
 * binding's lock and re-applies only the groups whose bit, or the full-refresh bit from
 * invalidateAll, is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.galritro.app.R;
import app.binding.BackgroundBindingAdapter;
import tint.ImageViewTintBindingAdapters;

public final class ArtistDetailLinkBinding extends TextDrawablesBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 3 comes after the three tagged views at 0 to 2 (frame, label, icon), and the icon
    // image found by id takes 4, so mapBindings is asked for 5 slots.
    sViewsWithIds.put(R.id.artist_detail_link_background, 3);
    sViewsWithIds.put(R.id.artist_detail_link_icon_image, 4);
  }

  // dirty bits: 0x1 drawables, 0x2 colors, 0x4 everything
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final android.widget.FrameLayout frameLayout;
  @NonNull
  public final android.widget.ImageView iconImage;

  public ArtistDetailLinkBinding(@NonNull View root) {
    this(root, mapBindings(null, root, 5, null, sViewsWithIds));
  }
  private ArtistDetailLinkBinding(View root, Object[] bindings) {
    super(root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // views that are only looked up by id; the casts check their types
    android.view.View linkBackground = (android.view.View) bindings[3];
    android.widget.ImageView linkIconImage = (android.widget.ImageView) bindings[4];
    // The layout tags that let mapBindings find these views are cleared once each view is held in
    // a field.
    this.label.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.iconImage = (android.widget.ImageView) bindings[2];
    this.iconImage.setTag(null);
    // Stores this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    // Every group starts dirty, so the first executeBindings applies the icon and both colors even
    // if no setter is called; with null sources the icon receives null and the views receive color
    // 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
   * Returns false for any id other than 1 or 3 so the caller knows the value was not taken; a
   * value of the wrong type for a known id fails its cast with ClassCastException.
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
    synchronized(this) {
      // Reading and clearing under one lock means a setter that runs while the views are being
      // updated leaves its bit for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawables drawables = this.drawables;
    Colors colors = this.colors;
    Image drawablesDisclosureIndicator = null;
    int colorsWindowBackground = 0;
    int colorsTextColorSecondary = 0;

    // Mask 0x5 is the drawables bit plus the full-refresh bit. Example: after only bindColors the
    // flags are 0x2; 0x2 & 0x5 is 0, so the image is neither read nor applied.
    if ((dirtyFlags & 0x5L) != 0) {
                if (drawables != null) {
                    // read drawables.disclosureIndicator
                    drawablesDisclosureIndicator = drawables.image(getRoot().getContext(), "disclosure_indicator");
                }
    }
    // Mask 0x6 is the colors bit plus the full-refresh bit; if colors is null both locals stay 0
    // and 0 is still applied below.
    if ((dirtyFlags & 0x6L) != 0) {
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.color(getRoot().getContext(), "windowBackground");
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.color(getRoot().getContext(), "textColorSecondary");
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        ImageViewTintBindingAdapters.setSrcCompat(this.iconImage, drawablesDisclosureIndicator);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.frameLayout);
        this.label.setTextColor(colorsTextColorSecondary);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are the slots given to updateRegistration, 0 for drawables and 1 for colors;
    // any other slot returns false.
    if (localFieldId != 0) {
      boolean changed = false;
      if (localFieldId != 1) {
        return false;
      }
      Colors changedColors = (Colors) object;
      // Only a notification with field id 0 marks the colors dirty; any other property id leaves
      // the flags unchanged and returns false.
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
          changed = true;
        }
      }
      return changed;
    }
    Drawables changedDrawables = (Drawables) object;
    return onChangeDrawables(fieldId);
  }

  @Override
  public void bindColors(@Nullable Colors colors) {
    // Re-registering slot 1 moves the change listener from the previous Colors to this one, so its
    // later notifications reach onFieldChange with local field id 1.
    updateRegistration(1, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void bindDrawables(@Nullable Drawables drawables) {
    updateRegistration(0, drawables);
    this.drawables = drawables;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  /**
   * Called from onFieldChange for slot 0; sets the drawables bit and returns true only for field
   * id 0.
   */
  public final boolean onChangeDrawables(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
}
