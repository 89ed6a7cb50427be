/*
 * Holds two required parts and one optional part, c, d and q. It can be built from a tagged source
 * or an existing instance, and can be encoded back in the same order. The factory q validates the
 * element count and fills the fields by position; e() writes c, d and, when set, q into a g1_2.
 */
package uo;

import vn.g1_2;

public final class a0_2 extends vn.n_2 {
   public x_2 c;
   public vn.l_2 d;
   public vn.t0_2 q;

   public static a0_2 q(vn.c0_2 tagged, boolean explicit) {
      vn.v_2 sequence = vn.v_2.I(tagged, explicit);
      a0_2 result;
      if ((Object) sequence instanceof a0_2) {
         result = (a0_2) (Object) sequence;
      } else if (sequence != null) {
         vn.v_2 elements = vn.v_2.G(sequence);
         result = new a0_2();
         // Two mandatory elements, the third is optional.
         if (elements.size() != 2 && elements.size() != 3) {
            throw new IllegalArgumentException(ho.f_2.a(elements, new StringBuilder("Bad sequence size: ")));
         }

         // Elements are read by position, so element 0 is always c and element 1 is always d.
         result.c = x_2.q(elements.K(0));
         result.d = vn.l_2.G(elements.K(1));
         if (elements.size() == 3) {
            result.q = vn.t0_2.K(elements.K(2));
         }
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final vn.t_2 e() {
      vn.f_2 vector = new vn.f_2(3);
      vector.a(c);
      vector.a(d);
      vn.t0_2 q = this.q;
      // Leaving q out when it is null keeps the output at two elements, which q() accepts when
      // reading it back.
      if (q != null) {
         vector.a(q);
      }

      return new g1_2(vector);
   }
}
