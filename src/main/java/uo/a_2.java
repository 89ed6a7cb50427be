/*
 * Pairs an identifier c with a w_2 value d and encodes them as two elements in that order;
 * toString shows only the identifier.
 */
package uo;

import vn.g1_2;

import unnamed.StringBuilderExt;

public final class a_2 extends vn.n_2 {
   public static final vn.o_2 q;
   public vn.o_2 c;
   public w_2 d;

   static {
      new vn.o_2("1.3.6.1.5.5.7.48.2");
      // Exposed as a shared constant built from a fixed dotted identifier string.
      q = new vn.o_2("1.3.6.1.5.5.7.48.1");
   }

   @Override
   public final vn.t_2 e() {
      vn.f_2 vector = new vn.f_2(2);
      vector.a(c);
      vector.a(d);
      return new g1_2(vector);
   }

   @Override
   public final String toString() {
      // Reads c.c, so it throws NullPointerException if c was never assigned.
      return StringBuilderExt.joinStrings(new StringBuilder("AccessDescription: Oid("), c.c, ")");
   }
}
