/*
 * Binds a Colors object to the window background of a FrameLayout that holds a swipe-refresh
 * layout and a recycler view. Construction maps three views, tags the root with this binding and
 * seeds mDirtyFlags with the initial bit 0x2. setColors and onFieldChange add bit 0x1.
 * executeBindings takes and clears the flags, then sets the root background from the
 * windowBackground color. invalidateAll resets the flags to the initial bit, and setVariable
 * routes BR.colors to setColors.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class FragmentDrareLioTicketsBinding extends FragmentDrareLioTicketsBindingBase {
  /**
   * Maps the two layout ids to slots 1 and 2 of the bindings array; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ticket_registration_tickets_swipe_refresh_layout, 1);
    sViewsWithIds.put(R.id.ticket_registration_tickets_recycler_view, 2);
  }

  // views
  public final FrameLayout mRoot;

  // dirty flag
  public long mDirtyFlags = -1;

public FragmentDrareLioTicketsBinding(View root) {
    // Three slots: the root plus the two ids in sViewsWithIds.
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private FragmentDrareLioTicketsBinding(View root, Object[] bindings) {
    super(root, 1, null
        );
    // The two child views are cast into locals only; the binding keeps no field for them.
    final RecyclerView recyclerView = (RecyclerView) bindings[2];
    final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];

    this.mRoot = (FrameLayout) bindings[0];
    this.mRoot.setTag(null);

    root.setTag(R.id.dataBinding, this);

    // mark everything dirty for the first binding pass
    synchronized (this) {
        // 0x2 is the initial bit and falls inside the 0x3 mask of executeBindings, so the first
        // pass sets the background even with no Colors.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors Colors) {
    // Colors is registered under local field id 0, the id that onFieldChange checks.
    updateRegistration(0, Colors);
    super.colors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing in one locked step keeps any bit set afterwards for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsWindowBackgroundAndroidColorLong10 = 0;

    // Example: flags of 0x1 give 0x1 & 0x3 = 0x1, so the color is fetched. With colors null the
    // value stays 0.
    if ((dirtyFlags & 0x3L) != 0 && colors != null) {
          colorsWindowBackgroundAndroidColorLong10 = colors.getColor(getRoot().getContext(), "windowBackground"
          );
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The color int is turned into a drawable through Converters, so a null Colors yields a
      // drawable of color 0.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(mRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackgroundAndroidColorLong10));
    }
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 : {
            Colors colors = (Colors) object;
            // Only field id 0 of the Colors object marks it dirty. The method returns whether a
            // bit was set.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing into them, so any pending colors bit is
            // dropped. The initial bit alone still passes the 0x3 mask, so the next pass
            // recomputes the background.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the variable is reported as not handled here.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
