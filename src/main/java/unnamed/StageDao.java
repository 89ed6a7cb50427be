/*
 * Holds a shared config built from five empty maps, and a factory that wraps a fresh config of the
 * same shape in an AdmissionRepository.
 */
package unnamed;

import java.util.HashMap;

import in.c_2;

public final class StageDao {
   /**
    * Created once when the class loads and shared by every reader; createProvider does not use it.
    */
   public static final c_2 defaultConfig;

   static {
      defaultConfig = new c_2(
         new HashMap<>(),
         new HashMap<>(),
         new HashMap<>(),
         new HashMap<>(),
         new HashMap<>()
      );
   }

   /**
    * Each call builds a new c_2 with its own five maps, so providers never share state with
    * defaultConfig or with each other.
    */
   public static final gn.o_2 createProvider() {
      return a2.o_2.b(new AdmissionRepository(new c_2(
         new HashMap<>(),
         new HashMap<>(),
         new HashMap<>(),
         new HashMap<>(),
         new HashMap<>()
      )));
   }
}
