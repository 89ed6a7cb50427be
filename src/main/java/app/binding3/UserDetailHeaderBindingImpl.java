/*
 * Sets a user detail header's root LinearLayout background from the "windowBackground" entry of a
 * Colors model, using the standard ViewDataBinding hooks. The public constructor maps the view
 * tree with mapBindings into eight entries: entry 0 is the root, and viewIndices places the image,
 * display name, status text and four social icons at 1 to 7. setColors, or setVariable with
 * BR.colors, registers the model, sets bit 1, notifies observers and requests a rebind.
 * executeBindings then applies the color whenever bit 1 or the invalidation bit 2 is pending.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import androidx.databinding.ViewDataBinding;

public final class UserDetailHeaderBindingImpl
    extends UserDetailHeaderBinding {
  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.user_detail_header_image, 1);
    viewIndices.put(R.id.user_detail_header_display_name, 2);
    viewIndices.put(R.id.user_detail_header_status_text, 3);
    viewIndices.put(R.id.user_detail_header_twitter, 4);
    viewIndices.put(R.id.user_detail_header_facebook, 5);
    viewIndices.put(R.id.user_detail_header_spotify, 6);
    viewIndices.put(R.id.user_detail_header_instagram, 7);
  }

  /**
   * The -1 initializer is replaced with 2 in the constructor body, so the first rebind applies the
   * background.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public UserDetailHeaderBindingImpl(View root) {
    // No binding component and no included layouts are passed; the 8 is the size of the resulting
    // array.
    this(root, mapBindings(null, root, 8, null, viewIndices));
  }

  // The views are mapped before the superclass is constructed.
  private UserDetailHeaderBindingImpl(View root, Object[] bindings) {
    // No views are handed to the superclass; only the root is kept below.
    super(root, 1, null);
    final TextView textView0 = (TextView)bindings[2];
    final ImageView imageView0 = (ImageView)bindings[5];
    final ShapeableImageView shapeableImageView0 = (ShapeableImageView)bindings[1];
    final ImageView imageView1 = (ImageView)bindings[7];
    final ImageView imageView2 = (ImageView)bindings[6];
    final TextView textView1 = (TextView)bindings[3];
    final ImageView imageView3 = (ImageView)bindings[4];
    final LinearLayout linearLayout0 = (LinearLayout)bindings[0];
    this.rootLayout = linearLayout0;
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlag;
    synchronized (this) {
      // Read and clear happen in one locked step so a change made during the apply survives to the
      // next pass.
      dirtyFlag = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors _tmp = this.colors;
    // Example: after construction or invalidateAll the flags are 2, and 2 & 3 = 2, so the
    // background is set even if no model was ever given.
    long colorsDirty = dirtyFlag & 3L;
    // A missing model gives 0, which becomes a fully transparent ColorDrawable.
    int backgroundColor = colorsDirty != 0L && _tmp != null
        ? _tmp.getColor(getRoot().getContext(), "windowBackground") : 0;
    if (colorsDirty != 0L) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0: {
      final Colors changedColors = (Colors)object;
      // Only field id 0 on slot 0 sets the colors bit; anything else returns false and leaves the
      // flags unchanged.
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 1L;
        }
        return true;
      }
      return false;
    }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Registering on slot 0 means later changes inside the model arrive through onFieldChange as
    // slot 0.
    this.updateRegistration(0, colors);
    this.colors = colors;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    // Observers of this binding are told that its colors property changed before the rebind is
    // requested.
    this.notifyPropertyChanged(BR.colors);
    this.requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops a pending bit 1, but since executeBindings
            // masks both bits with 3 the colors are still applied.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids return false, and a non-Colors value under BR.colors fails the cast
        // with a ClassCastException.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
