/*
 * Holds three callbacks. One forwards to a listener, one reports which package installed the app,
 * and one rebuilds a z0_2 from a Bundle. It also has a helper that appends a list and a suffix to
 * a StringBuilder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseCommonRegistrar;

import g9.s_2;

import i7.h2_2;
import i7.z0_2;

import java.util.ArrayList;

public final class ToStringUtils implements ae.a_2.a_3, i7.m_2.a_2, ie.g_2.a_2, s_2.a_2 {
   public ToStringUtils(j7.b_2.a_2 event, boolean flag) {
   }

   /**
    * The list is appended through its toString, so an empty list adds "[]". The result includes
    * whatever the builder already held.
    */
   public static String joinList(StringBuilder builder, ArrayList list, String suffix) {
      builder.append(list).append(suffix);
      suffix = builder.toString();
      return suffix;
   }

   @Override
   public final void invoke(Object listener) {
      ((j7.b_2)listener).a0();
   }

   // Reports the package that installed this app, or an empty string.
   @Override
   public final String c(Context context) {
      String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
      if (installer != null) {
         // A non-null installer name is returned only after passing through
         // FirebaseCommonRegistrar.a.
         return FirebaseCommonRegistrar.a(installer);
      }

      return "";
   }

   @Override
   public final i7.m_2 d(Bundle bundle) {
      // A missing key reads as -1, so only a bundle that explicitly stores 0 under this key passes
      // the value true to g9.a_2.b.
      g9.a_2.b(bundle.getInt(h2_2.c, -1) == 0);
      // If the flag is absent it counts as false and the no-argument z0_2 is used. The X value is
      // read only when the flag is set.
      if (bundle.getBoolean(z0_2.y, false)) {
         return new z0_2(bundle.getBoolean(z0_2.X, false));
      } else {
         return new z0_2();
      }
   }

   @Override
   public final void b(ae.b_2 event) {
   }

   public ToStringUtils() {
   }
}
