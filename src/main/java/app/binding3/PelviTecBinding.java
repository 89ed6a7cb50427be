/*
 * Tracks change bits for colors and strings on a layout with a LinearLayout and a MaterialButton.
 * The public constructor passes the root, 2 and the static id map to r4.i_2.h and reads the
 * returned array. The private one clears the LinearLayout tag, stores the binding on the root and
 * marks a full rebind. j() routes changes of local fields 0 and 1 into bits 0x1 and 0x2, while d()
 * only clears the pending bits.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class PelviTecBinding extends ColorsAndStringsBinding {

  public long dirtyFlags = -1L;

  public PelviTecBinding(View root_) {
    this(root_, r4.i_2.h(root_, 2, sViewsWithIds));
  }

  // Takes the views found in the layout once, so they are mapped before the super constructor runs.
  private PelviTecBinding(View root_, Object[] bindings) {
    super(root_, 2, null);
    final MaterialButton actionButton = (MaterialButton) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    root_.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final void d() {
    // Clears all pending bits without updating any view, so f() reports false until a change
    // handler sets a bit again.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean f() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch(localFieldId) {
        case 0 :
            final Colors colors = (Colors) object;
            return onChangeColors(fieldId);
        case 1 :
            return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeColors(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void bindColors(Colors colors) {
  }
  @Override
  public final void bindStrings(LocalizableStrings strings) {
  }
  public static final SparseIntArray sViewsWithIds;

  static {
        // Static, so it is filled when the class initializes, before the public constructor passes
        // it to r4.i_2.h.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_picker_footer_button, 1);
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
      flag 2 (0x4L): rebind all
    flag mapping end*/
}
