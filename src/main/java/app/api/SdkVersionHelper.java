/*
 * Bundles unrelated helpers: an add-then-bound step, a two-int Parcel write, the app's minimum SDK
 * version as text, and a callback that calls L on a j7.b_2.
 */
package app.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Parcel;

public final class SdkVersionHelper implements g9.s_2.a_2, ie.g_2.a_2 {
    /**
     * Both arguments are ignored.
     */
    public SdkVersionHelper(j7.b_2.a_2 instance, Exception ex) {}

    /**
     * a + b is plain int addition and can wrap on overflow before yo.s_2.i sees it. minValue is
     * added to that call's result rather than passed into it.
     */
    public static int addThenClamp(int a, int b, int maxValue, int minValue) {
        return yo.s_2.i(a + b, maxValue) + minValue;
    }

    /**
     * second is unboxed, so a null Integer throws NullPointerException. A reader must take the two
     * ints back in the same order.
     */
    public static void writeIntegerToParcel(Parcel dest, int first, Integer second) {
        dest.writeInt(first);
        dest.writeInt(second);
    }

    @Override
    public String c(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        boolean hasMinSdkVersion;
        // ApplicationInfo.minSdkVersion is only read on API 24 and above
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            hasMinSdkVersion = true;
        } else {
            hasMinSdkVersion = false;
        }
        if (hasMinSdkVersion) {
            // For example, a minSdkVersion of 21 yields "21". With no ApplicationInfo, or below
            // API 24, the method returns an empty string.
            return applicationInfo.minSdkVersion + "";
        }
        return "";
    }

    @Override
    public void invoke(Object obj) {
        ((j7.b_2) obj).L();
    }

    public SdkVersionHelper() {}
}
