/*
 * Shared static values: a Page filter list built from ALL then MY, a name prefix, and a
 * CarouselViewFactory set to a TextColorBinder at class load. prefix and logger are not final, so
 * any code can replace them later.
 */
package app.ui2;

import app.binding.Page;

import nj.CarouselViewFactory;

import text.TextColorBinder;

import m2.t_2;

import java.util.List;

public final class AppConstants {
    public static final List<? extends Page> filters = t_2.s(new Page[]{Page.ALL, Page.MY});
    public static CarouselViewFactory logger;
    public static String prefix;

    static {
        prefix = "fespli";
        logger = new TextColorBinder();
    }
}
