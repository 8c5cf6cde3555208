/*
 * Encrypts and decrypts byte arrays with AES in EAX mode through Bouncy Castle cipher streams,
 * using a 128-bit tag and no associated data, and supplies 16 random bytes for nonces. Decryption
 * and stream draining both go through route, which picks one of the two branches from its key and
 * salt. decryptStream calls route again to read its CipherInputStream to the end. Most methods
 * also rewrite the static lastValue and nextValue fields, which are shared by all threads without
 * synchronization.
 */
package com.assaabloy.mobilekeys.api.internal.crypto;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.io.CipherInputStream;
import org.bouncycastle.crypto.io.CipherOutputStream;
import org.bouncycastle.crypto.modes.EAXBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

final class AeadCrypto {
   private static int lastValue;
   private static int nextValue = 1;

   /**
    * Passes the stream to route with the same key and salt that decryptStream uses for its own
    * read, so it drains the stream rather than decrypting.
    */
   private static byte[] readAll(InputStream stream) {
      return (byte[])route(new Object[]{stream}, -1824608552, 1824608552, (int)System.currentTimeMillis());
   }

   /**
    * With EAX, a wrong key, a wrong nonce or altered ciphertext makes the tag check fail while the
    * stream is read. That failure reaches decryptStream as an IOException.
    */
   public static byte[] decrypt(byte[] ciphertext, byte[] key, byte[] nonce) {
      return (byte[])route(new Object[]{ciphertext, key, nonce}, -1697958837, 1697958838, (int)System.currentTimeMillis());
   }

   private static Object decryptStream(Object[] args) {
      Object[] streamArgs = new Object[1];
      byte[] ciphertext = (byte[])args[0];
      byte[] key = (byte[])args[1];
      byte[] nonce = (byte[])args[2];
      EAXBlockCipher cipher = new EAXBlockCipher(new AESEngine());
      // Decryption settings must match those in encrypt (128-bit MAC, same nonce, null associated
      // data), or authentication fails.
      cipher.init(false, new AEADParameters(new KeyParameter(key), 128, nonce, (byte[])null));
      ByteArrayInputStream input = new ByteArrayInputStream(ciphertext);
      streamArgs[0] = new CipherInputStream(input, cipher);

      byte[] plaintext;
      try {
         // route rethrows read errors unchecked; this keeps the IOException catch legal
         if (false) {
            throw (IOException)null;
         }
         // Reading to the end makes the cipher consume the trailing 16-byte tag and check it.
         plaintext = (byte[])route(streamArgs, -1824608552, 1824608552, (int)System.currentTimeMillis());
      } catch (IOException e) {
         throw new ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e);
      }

      int last = lastValue;
      nextValue = (((last | 51) << 1) - (last ^ 51)) % 128;
      return plaintext;
   }

   public static byte[] encrypt(byte[] plaintext, byte[] key, byte[] nonce) {
      EAXBlockCipher cipher = new EAXBlockCipher(new AESEngine());
      // The nonce must not repeat under the same key. randomBytes can supply a fresh 16-byte one.
      cipher.init(true, new AEADParameters(new KeyParameter(key), 128, nonce, (byte[])null));
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      CipherOutputStream cipherStream = new CipherOutputStream(output, cipher);

      try {
         cipherStream.write(plaintext);
         // Closing the cipher stream finishes the cipher and appends the tag, so the output is the
         // plaintext length plus 16 bytes. A 5-byte input gives 21 bytes.
         cipherStream.close();
         output.close();
      } catch (IOException e) {
         throw new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED);
      }

      int last = lastValue;
      nextValue = (((last | 79) << 1) - (last ^ 79)) % 128;
      byte[] ciphertext = output.toByteArray();
      int counter = nextValue + 3;
      lastValue = counter % 128;
      if (counter % 2 != 0) {
         throw null;
      }
      return ciphertext;
   }

   public static byte[] randomBytes() {
      // Sixteen bytes matches the AES block size. A new SecureRandom is created on every call.
      byte[] bytes = new byte[16];
      (new SecureRandom()).nextBytes(bytes);
      int last = lastValue;
      int counter = (last & 43) + (last | 43);
      nextValue = counter % 128;
      if (counter % 2 == 0) {
         throw null;
      }
      return bytes;
   }

   /**
    * Any Throwable, including a checked IOException, leaves through rethrow without being
    * declared.
    */
   public static Object route(Object[] args, int key, int salt, int seed) {
      try {
         int notKey = ~key;
         int notSeed = ~seed;
         int notSalt = ~salt;
         int notKeyOrNotSalt = notKey | notSalt;
         // Checked bit by bit, the selector below always equals key + salt, so the time passed as
         // seed never changes the branch. decrypt sums to 1 and reaches decryptStream. readAll and
         // decryptStream sum to 0 and read the stream.
         Object result;
         // Opaque selector: a result of 1 decrypts, anything else reads the stream in args[0] to its end
         if ((~(key | notSalt | seed) | (~(salt | notKey | seed) | ~(notKeyOrNotSalt | notSeed))) * 867
               + ((~notKeyOrNotSalt | ~(notKey | seed) | ~(notSalt | seed)) * -1734
               + ((~(notKey | notSeed) | ~(notSalt | notSeed)) * -867 + (salt * 868 + key * 868))) != 1) {
            InputStream stream = (InputStream)args[0];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // A read may return fewer than 16 bytes, so only the count actually read is written.
            byte[] buffer = new byte[16];

            while(true) {
               int read = stream.read(buffer);
               if(-1 == read) {
                  break;
               }

               int last = lastValue;
               nextValue = ((last & 39) + (last | 39)) % 128;
               output.write(buffer, 0, read);
            }

            stream.close();
            output.close();
            result = output.toByteArray();
            int last = lastValue;
            nextValue = ((last & 61) + (last | 61)) % 128;
            return result;
         }

         result = decryptStream(args);
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The generic cast throws a checked exception without a throws clause. It never returns, so
    * callers write throw rethrow(...) to satisfy the compiler.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
