/*
 * Colors a LinearLayout that hosts a search view and a recycler view with the
 * secondaryGroupedBackground color. The constructor maps three views, tags the root with this
 * binding and seeds mDirtyFlags with 0x2. setColors and j add bit 0x1. d takes and clears the
 * flags, then sets the background when either bit is present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.playback.ViewBackgroundAdapter;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MapMenusBinding extends ColorsOnlyBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 and 2 of the bindings array hold these two views; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.map_menus_search_view, 1);
    sViewsWithIds.put(R.id.spot_categories_recycler_view, 2);
  }

  // views
  public final LinearLayout mRoot;

  // dirty flag
  public long mDirtyFlags = -1;

public MapMenusBinding(View root) {
    this(root, r4.i_2.h(root, 3, sViewsWithIds));
  }

  private MapMenusBinding(View root, Object[] bindings) {
    super(root, 1, null
        );
    // The children are cast into locals only and are not kept.
    final SearchView searchView = (SearchView) bindings[1];
    final RecyclerView recyclerView = (RecyclerView) bindings[2];

    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);

    root.setTag(R.id.dataBinding, this);

    // mark everything dirty for the first binding pass
    synchronized (this) {
        // 0x2 lies inside the 0x3 mask in d, so the first pass runs without a Colors object.
        mDirtyFlags = 0x2L;
    }
    k();
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      // Any remaining bit, including the initial 0x2, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors Colors) {
    // m receives slot 0 and the object before the field is written and bit 0x1 is set under the
    // lock.
    m(0, Colors);
    super.colors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }
  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing in one locked step keeps later bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsSecondaryGroupedBackgroundAndroidColorLong10 = 0;

    // Example: 0x1 & 0x3 = 0x1 after setColors. With colors null the background color stays 0.
    if ((dirtyFlags & 0x3L) != 0 && colors != null) {
          colorsSecondaryGroupedBackgroundAndroidColorLong10 = colors.getColor(e.getContext(), "secondaryGroupedBackground"
          );
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBackgroundAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundAndroidColorLong10, mRoot);
    }
  }
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        case 0 : {
            Colors colors = (Colors) object;
            // Only field id 0 of the slot-0 Colors sets bit 0x1; everything else returns false.
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
    }
    return false;
  }
}
