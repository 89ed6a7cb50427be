/*
 * Contract for a fragment that sets up a toolbar with a menu callback and may handle back presses,
 * extending the tag-selection callback. The nested helper lets a host act on its child fragment
 * back stack when back is pressed.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

public interface MenuHost extends TagDialogListener {
    boolean isBackHandled();

    void initToolbar(Toolbar toolbar, j.a_2 menuCallback, LayoutInflater layoutInflater);

    public static final class MenuBackStackHelper {
        /**
         * Returns false when the host is not a Fragment or its child back stack is empty.
         * Otherwise it calls I() on the child fragment manager and returns true.
         */
        public static boolean popChildBackStack(MenuHost menuHost) {
            Fragment fragment = null;
            if (menuHost instanceof Fragment) {
                fragment = (Fragment) menuHost;
            }
            if (fragment == null) {
                return false;
            }
            if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                fragment.getChildFragmentManager().I();
                return true;
            }
            return false;
        }
    }
}
