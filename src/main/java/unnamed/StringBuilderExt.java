/*
 * Groups static helpers that forward map-style lookups and writes to the object returned by
 * x1_2.a(). Alongside them are three callbacks: one that forwards to a listener, one that names
 * the device form factor, and one that rebuilds an x0_2 from a Bundle. The Bundle reader copies
 * each field from the bundle by its key on x0_2 and falls back to the matching field of x0_2.d2
 * when the key is absent. The class holds no state, so the helpers can be called in any order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import g0.o0_2;
import g0.x1_2;

import g9.s_2;
import g9.v0_2;

import i7.v2_2;
import i7.x0_2;

import java.util.ArrayList;
import java.util.Set;

public final class StringBuilderExt implements i7.m_2.a_2, ie.g_2.a_2, s_2.a_2 {
   public StringBuilderExt(j7.b_2.a_2 event, v2_2 state) {
   }

   /**
    * Each static helper below fetches source.a() afresh on every call and forwards the key, and
    * any record or value, unchanged.
    */
   public static o0_2.b_2 getRecord(x1_2 source, o0_2.a_2 key) {
      return source.a().G(key);
   }

   public static Set getValues(x1_2 source, o0_2.a_2 key) {
      return source.a().l(key);
   }

   public static Object getValue(x1_2 source, o0_2.a_2 key) {
      return source.a().i(key);
   }

   public static Object mergeValue(x1_2 source, o0_2.a_2 key, o0_2.b_2 record) {
      return source.a().d(key, record);
   }

   public static boolean hasEntry(x1_2 source, o0_2.a_2 key) {
      return source.a().B(key);
   }

   public static Set getAllKeys(x1_2 source) {
      return source.a().k();
   }

   public static Object putValue(x1_2 source, o0_2.a_2 key, Object value) {
      return source.a().D(key, value);
   }

   public static void registerListener(x1_2 source, c0.i_2 listener) {
      source.a().J(listener);
   }

   /**
    * Casts the argument, so it throws ClassCastException if anything other than a j7.b_2 is
    * passed.
    */
   @Override
   public final void invoke(Object listener) {
      ((j7.b_2)listener).C0();
   }

   // Reports the device form factor from the system features.
   @Override
   public final String c(Context context) {
      PackageManager packageManager = context.getPackageManager();
      // The checks run in this order and the first match wins, so a device reporting both
      // television and watch features is reported as "tv".
      if (packageManager.hasSystemFeature("android.hardware.type.television")) {
         return "tv";
      } else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
         return "watch";
      } else if (Build.VERSION.SDK_INT >= 23 && packageManager.hasSystemFeature("android.hardware.type.automotive")) {
         return "auto";
      } else if (Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded")) {
         return "embedded";
      }

      return "";
   }

   @Override
   public final i7.m_2 d(Bundle bundle) {
      x0_2.a_2 builder = new x0_2.a_2();
      x0_2 defaults = x0_2.d2;
      // A null bundle yields an x0_2 built from an untouched builder, so none of the default
      // fields from d2 are copied in.
      if (bundle != null) {
         ClassLoader classLoader = g9.b_2.class.getClassLoader();
         int ignored = v0_2.a;
         // The class loader must be set before getParcelable is called further down, so that the
         // parcelable values can be unmarshalled.
         bundle.setClassLoader(classLoader);
      } else {
         return new x0_2(builder);
      }

      String value = bundle.getString(x0_2.e2);
      String fallback = defaults.c;
      // Same pattern for every string field: a key missing from the bundle, or stored as null,
      // takes the matching field from d2.
      if (value == null) {
         value = fallback;
      }

      builder.a = value;
      value = bundle.getString(x0_2.f2);
      fallback = defaults.d;
      if (value == null) {
         value = fallback;
      }

      builder.b = value;
      value = bundle.getString(x0_2.g2);
      fallback = defaults.q;
      if (value == null) {
         value = fallback;
      }

      builder.c = value;
      builder.d = bundle.getInt(x0_2.h2, defaults.x);
      builder.e = bundle.getInt(x0_2.i2, defaults.y);
      builder.f = bundle.getInt(x0_2.j2, defaults.X);
      builder.g = bundle.getInt(x0_2.k2, defaults.Y);
      value = bundle.getString(x0_2.l2);
      fallback = defaults.D1;
      if (value == null) {
         value = fallback;
      }

      builder.h = value;
      b8.a_2 parcelable = (b8.a_2)bundle.getParcelable(x0_2.m2);
      b8.a_2 defaultParcelable = defaults.E1;
      if (parcelable == null) {
         parcelable = defaultParcelable;
      }

      builder.i = parcelable;
      value = bundle.getString(x0_2.n2);
      fallback = defaults.F1;
      if (value == null) {
         value = fallback;
      }

      builder.j = value;
      value = bundle.getString(x0_2.o2);
      fallback = defaults.G1;
      if (value == null) {
         value = fallback;
      }

      builder.k = value;
      builder.l = bundle.getInt(x0_2.p2, defaults.H1);
      // Collects a variable number of byte arrays; the element count is not stored, so it comes
      // from probing indices.
      ArrayList list = new ArrayList();

      // Byte arrays are stored under consecutive keys suffixed with a base-36 index.
      for(int i = 0; bundle.getByteArray(x0_2.q2 + "_" + Integer.toString(i, 36)) != null; ++i) {
         list.add(bundle.getByteArray(x0_2.q2 + "_" + Integer.toString(i, 36)));
      }

      builder.m = list;
      // Unlike the fields above, this parcelable and the byte array read at u have no default and
      // stay null when their keys are absent.
      builder.n = (n7.e_2)bundle.getParcelable(x0_2.r2);
      builder.o = bundle.getLong(x0_2.s2, defaults.K1);
      builder.p = bundle.getInt(x0_2.t2, defaults.L1);
      builder.q = bundle.getInt(x0_2.u2, defaults.M1);
      builder.r = bundle.getFloat(x0_2.v2, defaults.N1);
      builder.s = bundle.getInt(x0_2.w2, defaults.O1);
      builder.t = bundle.getFloat(x0_2.x2, defaults.P1);
      builder.u = bundle.getByteArray(x0_2.y2);
      builder.v = bundle.getInt(x0_2.z2, defaults.R1);
      Bundle nested = bundle.getBundle(x0_2.A2);
      // The field w is assigned only when the nested bundle exists; otherwise it keeps whatever
      // value the builder started with.
      if (nested != null) {
         builder.w = (h9.b_2)h9.b_2.F1.d(nested);
      }

      builder.x = bundle.getInt(x0_2.B2, defaults.T1);
      builder.y = bundle.getInt(x0_2.C2, defaults.U1);
      builder.z = bundle.getInt(x0_2.D2, defaults.V1);
      builder.A = bundle.getInt(x0_2.E2, defaults.W1);
      builder.B = bundle.getInt(x0_2.F2, defaults.X1);
      builder.C = bundle.getInt(x0_2.G2, defaults.Y1);
      builder.D = bundle.getInt(x0_2.I2, defaults.Z1);
      builder.E = bundle.getInt(x0_2.J2, defaults.a2);
      builder.F = bundle.getInt(x0_2.H2, defaults.b2);
      return new x0_2(builder);
   }

   /**
    * Returns the builder's whole content, including anything it already held, and leaves the
    * builder changed. For example, a builder holding "a:" with "b" and "c" gives "a:bc".
    */
   public static String joinStrings(StringBuilder builder, String first, String second) {
      builder.append(first).append(second);
      first = builder.toString();
      return first;
   }

   public StringBuilderExt() {
   }
}
