/*
 * A singleton-held set of static argument checks and small list builders. The checks throw
 * IllegalArgumentException, IllegalStateException or NullPointerException carrying the given
 * message. The builders return a shared EmptyList for empty input, a singleton list for one
 * element, an array-backed view or a fresh ArrayList, depending on the method.
 */
package app.collections;

import kotlin.jvm.internal.Intrinsics;

import h6.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pa.Handler;

import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

public class CollectionHelper implements Provider, Handler {
   public static final CollectionHelper instance;
   static {
      instance = new CollectionHelper();
   }

   /**
    * Keeps the order of the non-null elements and always returns a new mutable ArrayList, which is
    * empty when every element is null.
    */
   public static final List filterNotNullToList(Object... elements) {
      ArrayList result = new ArrayList();
      int length = elements.length;

      for(int index = 0; index < length; ++index) {
         Object element = elements[index];
         if(element != null) {
            result.add(element);
         }
      }

      return result;
   }

   /**
    * String.valueOf turns a null message into the text "null" instead of failing.
    */
   public static void checkArgument(boolean condition, Object message) {
      if(!condition) {
         throw new IllegalArgumentException(String.valueOf(message));
      }
   }

   public static int checkNonNegative(int value) {
      if(value < 0) {
         throw new IllegalArgumentException();
      } else {
         return value;
      }
   }

   public static int checkNonNegative(int value, String message) {
      if(value < 0) {
         throw new IllegalArgumentException(message);
      } else {
         return value;
      }
   }

   public static Object requireNonNull(Object value, Object message) {
      if(value != null) {
         return value;
      } else {
         throw new NullPointerException(String.valueOf(message));
      }
   }

   public static void checkState(boolean condition, String message) {
      if(!condition) {
         throw new IllegalStateException(message);
      }
   }

   /**
    * Returns -1 for an empty list.
    */
   public static final int lastIndex(List list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      return list.size() - 1;
   }

   public static final List singletonListOf(Object element) {
      List list = Collections.singletonList(element);
      Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
      return list;
   }

   /**
    * A non-empty result wraps the elements array instead of copying it, so its size is fixed and
    * writes to the array show through.
    */
   public static final List listOfElements(Object... elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      List result;
      if(elements.length > 0) {
         result = ArraysKt.asList(elements);
      } else {
         result = EmptyList.INSTANCE;
      }

      return result;
   }

   public static final List listOfNullable(Object element) {
      List result;
      if(element != null) {
         result = singletonListOf(element);
      } else {
         result = EmptyList.INSTANCE;
      }

      return result;
   }

   /**
    * Unlike listOfElements, this copies the elements into a new mutable list, including when the
    * input is empty.
    */
   public static final List newArrayListOf(Object... elements) {
      List result;
      if(elements.length == 0) {
         result = new ArrayList();
      } else {
         result = new ArrayList(Arrays.asList(elements));
      }

      return result;
   }

   // Replaces empty and single-element lists with immutable equivalents.
   public static final List simplifyList(List list) {
      // A list of two or more elements is returned as the same object, so only those lists keep
      // the caller's mutability.
      int size = list.size();
      if(size != 0) {
         if(size == 1) {
            list = singletonListOf(list.get(0));
         }
      } else {
         list = EmptyList.INSTANCE;
      }

      return list;
   }

   /**
    * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other Throwable returns
    * normally so the caller can handle it.
    */
   public static void rethrowIfFatal(Throwable error) {
      if(error instanceof VirtualMachineError) {
         throw (VirtualMachineError)error;
      } else if(error instanceof ThreadDeath) {
         throw (ThreadDeath)error;
      } else if(error instanceof LinkageError) {
         throw (LinkageError)error;
      }
   }

   public static final void throwIndexOverflow() {
      throw new ArithmeticException("Index overflow has happened.");
   }
}
