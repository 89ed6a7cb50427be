/*
 * Wraps either a v0_2 or an x_2 and keeps the encoded form chosen for each at construction. The
 * factory q picks a constructor by the runtime type of its input, and e() returns the cached
 * encoding without rebuilding it.
 */
package uo;

import vn.j1_2;

public final class c_2 extends vn.n_2 implements vn.d_2 {
   public final vn.n_2 c;
   public final vn.t_2 d;

   public c_2(x_2 value) {
      c = value;
      // The encoding is taken once here, so later changes to the wrapped x_2 are not reflected by
      // e().
      d = value.e();
   }

   public static c_2 q(vn.e_2 source) {
      // Both null and an existing c_2 fall through to the cast at the end, so null returns null.
      if (source != null && !(source instanceof c_2)) {
         if (source instanceof v0_2) {
            return new c_2(v0_2.q(source));
         }

         if (source instanceof x_2) {
            return new c_2((x_2) source);
         }

         // Checked after the v0_2 and x_2 cases; the tag is unwrapped with false and the content
         // is read as a v0_2.
         if (source instanceof vn.c0_2) {
            return new c_2(v0_2.q(vn.v_2.I((vn.c0_2) source, false)));
         }

         if (!(source instanceof vn.v_2)) {
            throw new IllegalArgumentException("unknown object in factory: ".concat(source.getClass().getName()));
         }

         return new c_2(x_2.q(source));
      }

      return (c_2) source;
   }

   @Override
   public final vn.t_2 e() {
      return d;
   }

   // Encoded as an implicitly tagged [0] object.
   public c_2(v0_2 value) {
      c = value;
      d = new j1_2(false, 0, value);
   }
}
