/*
 * A checked exception that carries only a message.
 */
package uo;

public final class e0_2 extends Exception {
   public e0_2(String message) {
      super(message);
   }
}
