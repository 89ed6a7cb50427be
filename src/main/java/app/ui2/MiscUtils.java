/*
 * Small helpers: join appends a list's string form and a suffix to the caller's builder, changing
 * it in place, and returns the builder's full text; failure wraps a message in an Exception.
 */
package app.ui2;

import jl.k_2;
import yk.f_2;

import java.util.List;

public final class MiscUtils {
    public static String join(StringBuilder sb, List list, String str) {
        sb.append(list);
        sb.append(str);
        String sb2 = sb.toString();
        return sb2;
    }

    public static k_2 failure(String str) {
        return f_2.j(new Exception(str));
    }
}
