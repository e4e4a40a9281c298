/*
 * Object that equals null and itself and nothing else, and prints as "null"; both constructors
 * produce identical instances.
 */
package unnamed;

final class NullMarker {
   private NullMarker(byte b) {
   }
   
   public final boolean equals(Object obj) {
      if(obj != null && obj != this) {
         return false;
      }
      return true;
   }
   
   public final String toString() {
      return "null";
   }
   
   NullMarker() {
      this((byte) 0);
   }
}
