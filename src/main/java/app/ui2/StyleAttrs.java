/*
 * Single-entry attribute array, so index 0 of any TypedArray read with it is
 * fb_state_list_animator.
 */
package app.ui2;

import com.galritro.app.R;

public final class StyleAttrs {
    public static final int[] styleAttrs = new int[]{R.attr.fb_state_list_animator};
}
