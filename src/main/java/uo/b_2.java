/*
 * Holds an identifier c and an optional value d. It can be read from a source object or built
 * directly, and it encodes back as one or two elements with c first.
 */
package uo;

import vn.g1_2;

public final class b_2 extends vn.n_2 {
   public vn.o_2 c;
   public vn.e_2 d;

   public b_2(vn.o_2 c) {
      this.c = c;
   }

   /**
    * Returns the same object when it is already a b_2 and null for null. Anything else is
    * converted through vn.v_2.G and checked for size.
    */
   public static b_2 q(Object source) {
      if (source instanceof b_2) {
         return (b_2) source;
      }

      if (source != null) {
         vn.v_2 sequence = vn.v_2.G(source);
         b_2 result = new b_2();
         // One mandatory element, the second is optional.
         if (sequence.size() < 1 || sequence.size() > 2) {
            throw new IllegalArgumentException(ho.f_2.a(sequence, new StringBuilder("Bad sequence size: ")));
         }

         result.c = vn.o_2.L(sequence.K(0));
         if (sequence.size() == 2) {
            result.d = sequence.K(1);
         } else {
            result.d = null;
         }

         return result;
      }

      return null;
   }

   @Override
   public final vn.t_2 e() {
      vn.f_2 vector = new vn.f_2(2);
      vector.a(c);
      vn.e_2 d = this.d;
      if (d != null) {
         vector.a(d);
      }

      return new g1_2(vector);
   }

   public b_2(vn.o_2 c, vn.e_2 d) {
      this.c = c;
      this.d = d;
   }

   public b_2() {
   }
}
