/*
 * Static helpers for sorted primitive arrays and growable containers. They cover binary searches
 * that return either the index of a match or the bitwise complement of the insertion point, size
 * rounding for int and long arrays, and a null-tolerant equality test. The class also holds shared
 * empty arrays and attribute id arrays.
 */
package app.arrays;

public final class ContainerHelpers {
   public static final int[] ATTRS_PRIMARY;
   public static final int[] ATTRS_SECONDARY;
   public static final int[] EMPTY_INT_ARRAY;
   public static final Object[] EMPTY_OBJECT_ARRAY;

   static {
      EMPTY_INT_ARRAY = new int[0];
      EMPTY_OBJECT_ARRAY = new Object[0];
      ATTRS_PRIMARY = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
      ATTRS_SECONDARY = new int[]{android.R.attr.name, android.R.attr.tag};
   }

   /**
    * Searches only the first size elements, which must be sorted ascending. On a miss it returns
    * ~low, and applying ~ again gives the insertion point: in [1,3,5], searching 4 ends with low 2
    * and returns -3.
    */
   public static int binarySearchInts(int[] array, int size, int value) {
      int high = size - 1;
      int low = 0;

      int next;
      for(int midValue; low <= high; low = next) {
         // The unsigned shift halves the sum correctly even if low + high overflows int.
         int mid = low + high >>> 1;
         midValue = array[mid];
         if(midValue < value) {
            next = mid + 1;
         } else {
            if(midValue <= value) {
               return mid;
            }

            next = low;
            high = mid - 1;
         }
      }

      return ~low;
   }

   /**
    * Same contract as binarySearchInts, for long arrays; size 0 returns ~0, which is -1.
    */
   public static int binarySearchLongs(long[] array, int size, long value) {
      int high = size - 1;
      int low = 0;

      while(true) {
         int result;
         if(low <= high) {
            result = low + high >>> 1;
            long midValue = array[result];
            if(midValue < value) {
               low = result + 1;
               continue;
            }

            if(midValue > value) {
               high = result - 1;
               continue;
            }
         } else {
            result = ~low;
         }

         return result;
      }
   }

   /**
    * True when both are the same reference, including both null, or when first.equals(second)
    * holds.
    */
   public static boolean objectsEqual(Object first, Object second) {
      boolean equal;
      if(first != second && (first == null || !first.equals(second))) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   /**
    * Rounds up so that size*4 bytes plus 12 fills a power of two. For 5 ints, 20 bytes fits
    * 32-12=20 and gives 5; for 6 ints, 24 bytes needs 64-12=52 and gives 13.
    */
   public static int idealIntArraySize(int size) {
      size *= 4;
      int shift = 4;

      int bytes;
      while(true) {
         if(shift >= 32) {
            bytes = size;
            break;
         }

         int candidate = (1 << shift) - 12;
         if(size <= candidate) {
            bytes = candidate;
            break;
         }

         ++shift;
      }

      return bytes / 4;
   }

   /**
    * Same rounding with 8 bytes per element: 3 longs are 24 bytes, which round to 52 and return 6.
    */
   public static int idealLongArraySize(int size) {
      size *= 8;
      int shift = 4;

      int bytes;
      while(true) {
         if(shift >= 32) {
            bytes = size;
            break;
         }

         int candidate = (1 << shift) - 12;
         if(size <= candidate) {
            bytes = candidate;
            break;
         }

         ++shift;
      }

      return bytes / 8;
   }
}
