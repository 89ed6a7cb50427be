/*
 * HomeHeaderView variant whose only change is returning the home_overlap_header layout from
 * getLayoutId.
 */
package app.home2;

import android.content.Context;
import android.util.AttributeSet;

import com.galritro.app.R;

public final class HomeOverlapHeaderView extends HomeHeaderView {
    public HomeOverlapHeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_overlap_header;
    }
}
