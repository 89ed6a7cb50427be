/*
 * Colors the notification list screen: the root frame gets the windowBackground color and the text
 * view the textColorTertiary color from a Colors source. bindColors, also reached through
 * setVariable with id 1, stores the Colors, registers it in observable slot 0 and sets the colors
 * bit, and onFieldChange sets that bit again when the object reports a change. executeBindings
 * takes and clears the flags under the lock and applies both colors whenever any bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import app.binding.BackgroundBindingAdapter;

public final class NotificationListBinding extends ColoredTextBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The swipe refresh layout and recycler view carry no binding tag, so they take indices 2 and
    // 3 after the root at 0 and the text at 1, giving 4 slots.
    sViewsWithIds.put(R.id.notification_list_swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.notification_list_recycler_view, 3);
  }

  // dirty bits: 0x1 colors, 0x2 everything
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  public NotificationListBinding(@NonNull View root) {
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
  }
  private NotificationListBinding(View root, Object[] bindings) {
    super(root
        , (android.widget.TextView) bindings[1]
        );
    // views that are only looked up by id; the casts check their types
    androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    // The first pass always runs; without a Colors both views receive color 0.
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
    // Snapshot and clear under one lock, so a colors change arriving during the update is kept for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsWindowBackground = 0;
    int colorsTextColorTertiary = 0;

    // Mask 0x3 covers the colors bit and the full-refresh bit, so every pending pass reads both
    // colors.
    if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.color(getRoot().getContext(), "windowBackground");
                    // read colors.textColorTertiary
                    colorsTextColorTertiary = colors.color(getRoot().getContext(), "textColorTertiary");
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.rootLayout);
        this.text.setTextColor(colorsTextColorTertiary);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only slot 0 is registered by bindColors; field id 0 marks it dirty and anything else returns
    // false.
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
    // Moves the change listener to the new Colors, then announces variable 1 and schedules a
    // rebind.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
