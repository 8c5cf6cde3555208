/*
 * Contract for resetting a store, verifying chunk arrays and fetching its ByteBundle.
 */
package com.assaabloy.mobilekeys.api.internal.crypto;

public interface BundleStore {
   void reset();

   boolean verify(byte[][] chunks);

   ByteBundle getBundle();
}
