/*
 * Colors a tab screen: a FrameLayout holding a TabLayout, a divider View and a ViewPager. Setting
 * or changing the Colors object raises bit 0, and the constructor sets bit 1. d() then snapshots
 * and clears the flags under the lock, reads three colors, and applies them to the divider, the
 * tab strip and the pager. With no id table the four views come from fixed slots.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import adapters.ViewBindingAdapters;

public final class TabsBinding2 extends TabsBinding {
    
    // bit 0: colors changed, bit 1: initial binding
    public long dirtyFlags = -1L;
    public final View divider;

    public TabsBinding2(View root) {
        // Four slots: the frame at 0, the tabs at 1, the divider at 2 and the pager at 3.
        this(root, h(root, 4, null));
    }

    // bindings holds the layout's views, indexed by binding position
    private TabsBinding2(View root, Object[] bindings) {
        super(root,
        (FrameLayout) bindings[0],
        (TabLayout) bindings[1],
        (ViewPager) bindings[3]);
        divider = (View) bindings[2];
        divider.setTag(null);
        frame.setTag(null);
        tabLayout.setTag(null);
        viewPager.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsCInt0 = 0;
        int colorsCInt1 = 0;
        int colorsCInt2 = 0;

        // Both flags pass 0x3, so a colors change and the first pass each repaint. A null colors
        // leaves all three values at 0, a transparent color int.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // read colors.getColor(e.getContext(), "colorUnselected")
                colorsCInt0 = colors.getColor(this.e.getContext(), "colorUnselected");
                // read colors.getColor(e.getContext(), "colorPrimary")
                colorsCInt1 = colors.getColor(this.e.getContext(), "colorPrimary");
                // read colors.getColor(e.getContext(), "windowBackground")
                colorsCInt2 = colors.getColor(this.e.getContext(), "windowBackground");
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingUtils.setBackgroundColor(colorsCInt0, divider);
            // windowBackground is shared by the tab strip and the pager, each getting its own
            // ColorDrawable instance.
            tabLayout.setBackground(new ColorDrawable(colorsCInt2));
            // colorPrimary goes to setTabColor after the tab strip's background is set, and
            // colorUnselected colors the divider.
            ViewBindingAdapters.setTabColor(tabLayout, colorsCInt1);
            viewPager.setBackground(new ColorDrawable(colorsCInt2));
        }
    }
    
    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Only field id 0 marks colors dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
