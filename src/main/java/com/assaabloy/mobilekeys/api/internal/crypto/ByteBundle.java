/*
 * Holds a two-dimensional chunk array and a flat data array, passing both through ArrayUtils.copy
 * when they are stored and when they are returned. hasData and getData go through dispatch, whose
 * selector adds key and salt to pick the helper. Most methods also rewrite the static lastValue
 * and nextValue fields, which all instances share.
 */
package com.assaabloy.mobilekeys.api.internal.crypto;

import com.assaabloy.mobilekeys.common.tools.ArrayUtils;

final class ByteBundle {
   /**
    * Field initialisers run before the constructor body, which then overwrites both fields.
    */
   private byte[][] chunks = new byte[0][0];
   private byte[] data = new byte[0];
   private static int lastValue;
   private static int nextValue = 1;

   public ByteBundle(byte[][] chunks, byte[] data) {
      this.chunks = ArrayUtils.copy(chunks);
      this.data = ArrayUtils.copy(data);
   }

   /**
    * Gives true only for a non-null chunk array with at least one row. A zero-length outer array
    * gives false even though it is not null.
    */
   public final boolean hasChunks() {
      int next = nextValue;
      int step = (((next | 111) << 1) - (next ^ 111)) % 128;
      lastValue = step;
      byte[][] chunks = this.chunks;
      if(chunks != null) {
         nextValue = (((step | 75) << 1) - (step ^ 75)) % 128;
         if(chunks.length > 0) {
            nextValue = ((step ^ 99) + ((step & 99) << 1)) % 128;
            return true;
         }
      }

      step += 91;
      nextValue = step % 128;
      return false;
   }

   public final byte[][] getChunks() {
      int last = lastValue;
      nextValue = ((last ^ 113) + ((last & 113) << 1)) % 128;
      byte[][] copy = ArrayUtils.copy(this.chunks);
      int next = nextValue;
      lastValue = (((next | 123) << 1) - (next ^ 123)) % 128;
      return copy;
   }

   public final boolean hasData() {
      return (Boolean)dispatch(new Object[]{this}, -1795530340, 1795530341, System.identityHashCode(this));
   }

   /**
    * The length check is reached only when data is non-null. A null or zero-length array falls
    * through to the code after the labelled block.
    */
   private static Object hasData(Object[] args) {
      boolean fallback = false;
      ByteBundle bundle = (ByteBundle)args[0];
      int next = nextValue;
      int mixed = ((next | 123) << 1) - (next ^ 123);
      lastValue = mixed % 128;
      // break check skips the length test when data is null.
      check: {
         if(mixed % 2 != 0) {
            byte[] data = bundle.data;
            int trap = 49 / 0;
            if(data == null) {
               break check;
            }
         } else if(bundle.data == null) {
            break check;
         }

         int step = ((next ^ 5) + ((next & 5) << 1)) % 128;
         lastValue = step;
         if(bundle.data.length > 0) {
            int counter = ((step | 39) << 1) - (step ^ 39);
            nextValue = counter % 128;
            return counter % 2 != 0 ? true : fallback;
         }
      }

      next += 5;
      lastValue = next % 128;
      if(next % 2 != 0) {
         throw null;
      }
      return Boolean.FALSE;
   }

   private static Object copyData(Object[] args) {
      ByteBundle bundle = (ByteBundle)args[0];
      int next = nextValue;
      int mixed = (next & 21) + (next | 21);
      lastValue = mixed % 128;
      int parity = mixed % 2;
      byte[] data = bundle.data;
      if(parity != 0) {
         ArrayUtils.copy(data);
         throw null;
      }

      byte[] copy = ArrayUtils.copy(data);
      int last = lastValue;
      int counter = (last ^ 49) + ((last & 49) << 1);
      nextValue = counter % 128;
      if(counter % 2 == 0) {
         throw null;
      }
      return copy;
   }

   /**
    * The selector reduces to key + salt for any seed. A sum of 1 runs hasData and any other sum
    * runs copyData.
    */
   public static Object dispatch(Object[] args, int key, int salt, int seed) {
      int notKey = ~key;
      int notSalt = ~salt;
      int notKeyOrNotSalt = notKey | notSalt;
      // Opaque selector: a result of 1 checks for data, anything else copies it
      return ~(notKeyOrNotSalt | seed) * 345
            + ((~(key | notSalt) | ~(notKey | ~seed)) * 345 + ((~notKeyOrNotSalt | ~(notKey | seed)) * 345 + (salt * -344 + key * -344))) != 1 ? copyData(args)
            : hasData(args);
   }

   public final byte[] getData() {
      // -495505402 + 495505402 = 0, so dispatch runs copyData. hasData's pair sums to 1.
      return (byte[])dispatch(new Object[]{this}, -495505402, 495505402, System.identityHashCode(this));
   }
}
