/*
 * Abstract binding base holding a FrameLayout container, a TabLayout and a ViewPager from one root
 * view, along with a Colors field; subclasses implement setColors to apply it.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

import r4.i_2;

public abstract class TabPagerBinding2 extends i_2 {
  public final FrameLayout container;

  public final TabLayout tabs;

  public final ViewPager pager;

  public Colors mColors;

  public TabPagerBinding2(View _root, FrameLayout container, TabLayout tabs, ViewPager pager) {
    super(_root, 1, null);
    this.container = container;
    this.tabs = tabs;
    this.pager = pager;
  }

  public abstract void setColors(Colors colors);
}
