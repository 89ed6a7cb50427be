/*
 * Contract for a fragment that supplies a menu resource, sets up its toolbar, can be reset, takes
 * a UrlLink state listener and may handle back presses, extending the tag-selection callback. Its
 * nested helper repeats the back-stack logic of MenuHost's helper.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.binding.UrlLink;

public interface ToolbarHost extends TagDialogListener {
    int getMenuResId();

    boolean isBackHandled();

    void initToolbar(Toolbar toolbar, j.a_2 menuCallback, LayoutInflater layoutInflater);
    void reset();

    void setStateListener(UrlLink link);

    public static final class BackStackHelper {
        /**
         * Returns false when the host is not a Fragment or its child back stack is empty.
         * Otherwise it calls I() on the child fragment manager and returns true.
         */
        public static boolean popChildBackStack(ToolbarHost toolbarHost) {
            Fragment fragment = null;
            if (toolbarHost instanceof Fragment) {
                fragment = (Fragment) toolbarHost;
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
