/*
 * Themes a merchandise detail screen from a Colors object. The constructor passes slots 2 to 8 to
 * the base constructor, keeps the ScrollView at slot 1, stores the binding on the root view and
 * marks the rebind-all bit. setColors and j set bit 0x1 under the instance lock. d snapshots and
 * clears the flags and, when either bit is set, reads five theme colors. It paints the scroll view
 * and action frame backgrounds, colors the action button, and sets the secondary text color on
 * five detail texts.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;
import text.TextColorBinder;

public final class MerchDetailBinding extends ButtonFrameBindingBase {
    /**
     * Layout ids get slots 9 through 15, past the 0–8 range the constructor casts. The 16 passed
     * in the constructor is the highest slot plus one.
     */
    public static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();
    public final ScrollView scrollView;
    /**
     * 0x1 means colors changed and 0x2 means rebind all. The constructor replaces -1L with 0x2,
     * and every access is under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.merch_detail_swipe_refresh_layout, 9);
        VIEWS_WITH_IDS.put(R.id.merch_detail_image_recycler_view, 10);
        VIEWS_WITH_IDS.put(R.id.merch_detail_page_control, 11);
        VIEWS_WITH_IDS.put(R.id.merch_detail_tags, 12);
        VIEWS_WITH_IDS.put(R.id.merch_detail_divider, 13);
        VIEWS_WITH_IDS.put(R.id.merch_detail_footer_image, 14);
        VIEWS_WITH_IDS.put(R.id.merch_detail_action_button_container_shadow, 15);
    }
    
    public MerchDetailBinding(View view) {
        this(view, r4.i_2.h(view, 16, VIEWS_WITH_IDS));
    }
    private MerchDetailBinding(View view, Object[] bindings) {
        // The casts are positional: slot 8 is the MaterialButton, slot 7 the FrameLayout, and
        // slots 2 to 6 the five TextViews. The base constructor's parameter order decides which
        // detail field each TextView becomes.
        super(view
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.button.setTag(null);
        this.frame.setTag(null);
        this.firstDetailText.setTag(null);
        this.secondDetailText.setTag(null);
        this.thirdDetailText.setTag(null);
        this.fourthDetailText.setTag(null);
        this.fifthDetailText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask used by d, so the first pass applies every color
                // even while colors is still null.
                mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsCColorPrimary = 0;
        int colorsCTextColorPrimary = 0;
        int colorsCTabBarBackground = 0;
        int colorsCWindowBackground = 0;
        int colorsCTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // With dirty 0x1 or 0x2 this runs. With dirty 0, as when d is called twice with no change
        // between, the second call reads nothing and touches no view. A null colors leaves all
        // five ints at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read colors.c(e.getContext(),"colorPrimary")
                    colorsCColorPrimary = colors.c(e.getContext(), "colorPrimary");
                    // read colors.c(e.getContext(),"textColorPrimary")
                    colorsCTextColorPrimary = colors.c(e.getContext(), "textColorPrimary");
                    // read colors.c(e.getContext(),"tabBarBackground")
                    colorsCTabBarBackground = colors.c(e.getContext(), "tabBarBackground");
                    // read colors.c(e.getContext(),"windowBackground")
                    colorsCWindowBackground = colors.c(e.getContext(), "windowBackground");
                    // read colors.c(e.getContext(),"textColorSecondary")
                    colorsCTextColorSecondary = colors.c(e.getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The scroll view gets a new ColorDrawable on every pass, while the frame goes through
            // BackgroundBindingAdapter. The button receives textColorPrimary as its text color and
            // colorPrimary through TextColorBinder.setButtonColor.
            this.scrollView.setBackground(new ColorDrawable(colorsCWindowBackground));
            this.button.setTextColor(colorsCTextColorPrimary);
            TextColorBinder.setButtonColor(this.button, colorsCColorPrimary);
            BackgroundBindingAdapter.setBackgroundColor(colorsCTabBarBackground, this.frame);
            this.firstDetailText.setTextColor(colorsCTextColorSecondary);
            this.secondDetailText.setTextColor(colorsCTextColorSecondary);
            this.thirdDetailText.setTextColor(colorsCTextColorSecondary);
            this.fourthDetailText.setTextColor(colorsCTextColorSecondary);
            this.fifthDetailText.setTextColor(colorsCTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
