/*
 * Abstract binding base holding a FrameLayout, a TabLayout, a ViewPager and a public Colors field;
 * concrete subclasses implement setColors, and the constructor passes the root view, the count 1
 * and null to its superclass.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

public abstract class TabsBinding extends r4.i_2 {
    public final FrameLayout frame;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public Colors colors;
    public abstract void setColors(Colors colors);

    public TabsBinding(View view, FrameLayout frame, TabLayout tabLayout, ViewPager viewPager) {
        super(view, 1, null);
        this.frame = frame;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
