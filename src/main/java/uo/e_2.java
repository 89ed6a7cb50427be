/*
 * Encodes an identifier c followed by a value d as a two-element g1_2.
 */
package uo;

import vn.g1_2;

public final class e_2 extends vn.n_2 {
   public vn.o_2 c;
   public vn.y_2 d;

   @Override
   public final vn.t_2 e() {
      vn.f_2 vector = new vn.f_2(2);
      vector.a(c);
      vector.a(d);
      return new g1_2(vector);
   }
}
