/*
 * Binds a Colors palette to the background of a single mapped FrameLayout. Bit 1 in mDirtyFlags
 * marks a colours change from setColors or from the registered Colors object, and bit 2 forces a
 * full bind and is set once in the constructor. executeBindings clears both bits under the lock
 * and applies the groupedBackground colour when either is set.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import databinding.ViewDataBinding;
import app.binding.BackgroundBindingAdapter;

public final class FrameBinding5 extends ColorsBaseBinding6 {
    public long mDirtyFlags;
    
    public final FrameLayout frame;
    
    public FrameBinding5(View root) {
        // One view is mapped and no ids are looked up, so slot 0 is the frame itself.
        this(root, ViewDataBinding.mapBindings(root, 1, null));
    }
    
    private FrameBinding5(View root, Object[] mapBindings) {
        super(root, 1, null);
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) mapBindings[0];
        this.frame = frameLayout;
        frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass set the background even while colors is still null.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long flag;
        int frameLayoutViewBackgroundColor;
        synchronized(this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Colors colors = this.colors;
        // A null colors gives 0 instead of a lookup, so the frame's background is still written,
        // as 0, whenever bit 1 or 2 is set.
        if ((3L & flag) != 0L) {
            if (colors != null) {
                frameLayoutViewBackgroundColor = colors.getColor(this.mRoot.getContext(), "groupedBackground");
            } else {
                frameLayoutViewBackgroundColor = 0;
            }
        } else {
            frameLayoutViewBackgroundColor = 0;
        }
        if ((flag & 3L) != 0L) {
            BackgroundBindingAdapter.setBackgroundColor(frameLayoutViewBackgroundColor, this.frame);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, int dirtyFlags, Object object) {
        boolean result = false;
        switch(localFieldId) {
            case 0:
                Colors changedColors = (Colors) object;
                // Marks bit 1 and returns true only for local field 0 with dirtyFlags 0; any other
                // combination returns false without touching the mask.
                if (dirtyFlags == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                        result = true;
                    }
                }
                break;
            default:
                break;
        }
        return result;
    }
    
    @Override
    public final void setColors(Colors colors) {
        // Registers the new palette as local field 0, the field onFieldChange handles, before
        // marking bit 1 and requesting a rebind.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }
}
