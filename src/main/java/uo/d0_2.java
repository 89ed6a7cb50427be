/*
 * Holds a single value c that is encoded as itself. Its toString prints up to two of its bytes as
 * one hexadecimal number.
 */
package uo;

public final class d0_2 extends vn.n_2 {
   public vn.t0_2 c;

   @Override
   public final vn.t_2 e() {
      return c;
   }

   // Combines up to two bytes, the second one as the high byte.
   @Override
   public final String toString() {
      byte[] bytes = c.G();
      StringBuilder builder;
      int value;
      if (bytes.length == 1) {
         builder = new StringBuilder("KeyUsage: 0x");
         value = bytes[0] & 0xff;
      } else {
         builder = new StringBuilder("KeyUsage: 0x");
         int high = (bytes[1] & 0xff) << 8;
         // With bytes {0x86, 0x01} this gives 0x0186, printed as "KeyUsage: 0x186". A single byte
         // 0x05 prints "KeyUsage: 0x5", with no leading zeros.
         value = bytes[0] & 0xff | high;
      }

      return builder.append(Integer.toHexString(value)).toString();
   }
}
