/*
 * Manages one session with a secure-element key applet over a PacketChannel. connect first binds
 * the file system applet with a default key and runs a handshake through it. It then binds the
 * Seos applet with a key derived from the handshake parameters and marks the channel connected.
 * transmit, selectSeosApplet, resetFileSystem and getFileSystemApplet then use the bound applets,
 * and each checks the connected flag and throws SecureElementException when it is false. transmit
 * and getFileSystemApplet both go through the static dispatch method, whose selector arguments
 * choose the branch, while error messages come from decrypt and the static step counters are
 * shared by every instance.
 */
package com.assaabloy.mobilekeys.api.internal.crypto;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.selnelor.session.EncodedPayload;
import com.selnelor.session.core.PacketChannel;
import com.selnelor.session.PacketListener;
import com.selnelor.session.core.SessionController;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.util.SeosConstants;
import com.lorrivel.block.CipherState;
import com.secure.dispatch.Dispatcher;
import com.secure.files.FileSystemApplet;

import iso.aid.AppletIdentifier;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class SeosChannel {
   /**
    * The link to the applets, owned by this channel: connect binds applets on it, and
    * resetFileSystem and close close it.
    */
   private final PacketChannel transport;
   /**
    * Handed to the file system applet's handshake during connect.
    */
   private final ChannelListener listener;
   /**
    * Set to true only by connect, after both applet bindings succeed; each applet operation tests
    * it before using the transport.
    */
   private boolean connected;
   /**
    * Read by decodeName; initNameTable sets it during static setup, together with nameSeed.
    */
   private static byte[] nameTable = null;
   /**
    * Masked with 5 or 1 inside decrypt to form the start and end values passed to decodeName when
    * a method must be loaded.
    */
   private static int nameSeed;
   /**
    * Key words for decrypt; each is converted through a reflectively loaded int-to-int method
    * before use.
    */
   private static int[] cipherKeys;
   /**
    * keyFlowCounter and keyFlowState change only inside decrypt; flowCounter and flowState are
    * advanced by the instance methods and by dispatch, and are shared by all instances.
    */
   private static int keyFlowCounter;
   private static int keyFlowState;
   private static int flowCounter;
   private static int flowState;
   /**
    * Each identifier covers its whole AID array from offset 0; connect binds keys to these on the
    * transport.
    */
   private static final AppletIdentifier seosAppletId;
   private static final AppletIdentifier fileSystemAppletId;
   /**
    * Listener index 0 goes with the Seos applet and index 1 with the file system applet, both
    * passed to transform in connect.
    */
   private static final PacketListener seosListener;
   private static final PacketListener fileSystemListener;

   static {
      // The name table and cipher keys are set up before anything else, because decrypt reads
      // both. Any throwable from this block leaves through rethrow and fails class initialization.
      try {
         nameSeed = 0;
         initNameTable();
         keyFlowCounter = 0;
         keyFlowState = 1;
         flowCounter = 0;
         flowState = 1;
         initCipherKeys();
         ViewConfiguration.getPressedStateDuration();
         seosAppletId = new AppletIdentifier(SeosConstants.getSeosAppletAid(), (short)0, (byte)SeosConstants.getSeosAppletAid().length);
         fileSystemAppletId = new AppletIdentifier(SeosConstants.getSeosFileSystemAppletAid(), (short)0, (byte)SeosConstants.getSeosFileSystemAppletAid().length);
         seosListener = new AppletPacketListener(0);
         fileSystemListener = new AppletPacketListener(1);
         flowState = (flowCounter + 23) % 128;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds a fresh SessionController as the transport, so each channel created here has its own
    * session object.
    */
   public SeosChannel(ChannelListener listener) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      this(new SessionController(), listener);
   }

   /**
    * Stores the transport and listener; the channel starts disconnected because connected defaults
    * to false.
    */
   private SeosChannel(PacketChannel transport, ChannelListener listener) {
      this.transport = transport;
      this.listener = listener;
   }

   /**
    * Always starts at offset 0; the Byte argument is not used here or in dispatchToChannel.
    */
   public static void dispatchFromStart(byte[] data, Byte unused) {
      dispatchToChannel(data, Short.valueOf((short)0), unused);
   }

   /**
    * Like dispatchFromStart, but the bytes go to SecureChannel.process at offset 0.
    */
   public static void processFromStart(byte[] data, Byte unused) {
      processOnChannel(data, Short.valueOf((short)0), unused);
   }

   // The selector values pick either a transmit or a lookup of the file system applet.
   public static Object dispatch(Object[] args, int first, int second, int third) {
      // The condition below reduces to first + second. The bitwise terms are first|second, the
      // majority of the three inputs and ((first^second)&third), and they cancel so that third
      // drops out. transmit passes -968877295 and 968877296, which sum to 1 and take the else
      // branch. getFileSystemApplet passes -1594892216 and 1594892216, which sum to 0 and take the
      // lookup branch.
      int notFirst = ~first;
      int notThird = ~third;
      int notFirstOrNotThird = notFirst | notThird;
      int notSecond = ~second;
      int notThirdOrNotSecond = notThird | notSecond;
      Object result;
      if ((first | second) * 184
            + ((~notThirdOrNotSecond | (~(notFirst | notSecond) | ~notFirstOrNotThird)) * 184
            + ((~(notFirstOrNotThird | second) | ~(notThirdOrNotSecond | first)) * -184 + (second * -183 + first * -183))) != 1) {
         // In the lookup branch args needs only the channel, which matches the one-element array
         // built by getFileSystemApplet.
         SeosChannel channel = (SeosChannel)args[0];
         flowCounter = (flowState + 57) % 128;
         // The lookup is refused before connect, because the file system applet is bound to the
         // transport only in connect.
         if (!channel.connected) {
            int[] encoded = {};
            int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 21;
            Object[] out = new Object[1];
            decrypt(encoded, length, out);
            String message = ((String)out[0]).intern();
            throw new SecureElementException(message);
         }
         PacketChannel channelTransport = channel.transport;
         byte[] fileSystemAid = SeosConstants.getSeosFileSystemAppletAid();
         // Encodes the full file system AID into an identifier and resolves the bound applet
         // object for it, the same steps connect uses before its handshake.
         AppletIdentifier identifier = channelTransport.encode((byte)SeosConstants.getSeosFileSystemAppletAid().length, fileSystemAid);
         result = (FileSystemApplet)channel.transport.resolve(identifier);
         flowState = (flowCounter + 7) % 128;
      } else {
         // The transmit branch reads args[1] as an ApduCommand, so callers on this path must pass
         // a two-element array.
         result = transmitInternal(args);
      }
      return result;
   }

   private static void processOnChannel(byte[] data, Short offset, Byte unused) {
      int step = flowState + 121;
      flowCounter = step % 128;
      int parity = step % 2;
      // Hands the bytes and the unboxed offset to SecureChannel.process.
      SecureChannel.process(data, offset.shortValue());
      if (parity != 0) {
         throw null;
      }
      int nextStep = flowState + 17;
      flowCounter = nextStep % 128;
      if (nextStep % 2 != 0) {
         throw null;
      }
   }

   /**
    * Packs the bytes and offset into an argument array for Dispatcher.invoke, with the current
    * time truncated to an int as the third argument; both parity branches make the same call.
    */
   private static void dispatchToChannel(byte[] data, Short offset, Byte unused) {
      int step = flowCounter + 59;
      flowState = step % 128;
      int parity = step % 2;
      Object[] args = {data, offset.shortValue()};
      if (parity == 0) {
         Dispatcher.invoke(1422506153, -1422506151, (int)System.currentTimeMillis(), args);
         throw null;
      }
      Dispatcher.invoke(1422506153, -1422506151, (int)System.currentTimeMillis(), args);
   }

   /**
    * Wipes and re-creates the file system on a connected channel. The Seos applet is selected
    * first so that the commands after it reach that applet. A clear command is then sent, followed
    * by an initialize command carrying the current session keys' initialization data, and the
    * transport is closed.
    */
   public final void resetFileSystem() {
      int step = flowCounter + 21;
      flowState = step % 128;
      if (step % 2 == 0) {
         throw null;
      }
      if (this.connected) {
         this.selectSeosApplet();
         // Both commands use the same selector pair as transmit, so each passes through
         // transmitInternal.
         ApduResult clearResult = (ApduResult)dispatch(new Object[]{this, SeosApduFactory.clearFileSystemCommand()}, -968877295, 968877296, System.identityHashCode(this));
         ApduResult initResult = (ApduResult)dispatch(new Object[]{this, SeosApduFactory.initializeFileSystemCommand(SessionKeys.current().getInitializationData())}, -968877295, 968877296, System.identityHashCode(this));
         this.transport.close();
         flowCounter = (flowState + 101) % 128;
         return;
      }
      // Not connected: the error text is produced by decrypt and interned before it is thrown.
      int[] encoded = {};
      int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 21;
      Object[] out = new Object[1];
      decrypt(encoded, length, out);
      String message = ((String)out[0]).intern();
      throw new SecureElementException(message);
   }

   /**
    * Sends a select for the Seos applet through wrap and turns the raw response bytes into an
    * ApduResult; resetFileSystem calls this before its file system commands.
    */
   public final ApduResult selectSeosApplet() {
      int step = flowCounter + 125;
      flowState = step % 128;
      if (step % 2 == 0) {
         throw null;
      }
      if (this.connected) {
         byte[] response = this.transport.wrap(seosAppletId).getKind();
         ApduResult result = new ApduResult(response);
         int nextStep = flowState + 15;
         flowCounter = nextStep % 128;
         if (nextStep % 2 != 0) {
            int unreachable = 91 / 0;
         }
         return result;
      }
      int[] encoded = {};
      int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 21;
      Object[] out = new Object[1];
      decrypt(encoded, length, out);
      String message = ((String)out[0]).intern();
      throw new SecureElementException(message);
   }

   /**
    * Binding happens in two stages. The file system applet is bound first with SessionKeys'
    * default key, so its handshake can run with params and the listener. Only then is the Seos
    * applet bound with the key that keys derives from params' key data. connected is set after
    * both bindings, so if the handshake or the derivation throws, the channel stays disconnected.
    */
   public final void connect(SessionKeys keys, ChannelParams params) {
      flowCounter = (flowState + 109) % 128;
      this.transport.transform(fileSystemAppletId, fileSystemListener, SessionKeys.getDefaultKey(), (byte)SessionKeys.getDefaultKey().length);
      PacketChannel currentTransport = this.transport;
      byte[] fileSystemAid = SeosConstants.getSeosFileSystemAppletAid();
      // The resolved object is cast to SecureChannel for the handshake, whereas dispatch casts the
      // same lookup to FileSystemApplet.
      AppletIdentifier identifier = currentTransport.encode((byte)SeosConstants.getSeosFileSystemAppletAid().length, fileSystemAid);
      ((SecureChannel)this.transport.resolve(identifier)).performHandshake(params, this.listener);
      // The Seos key is computed after the handshake, and its length is passed to transform as a
      // byte alongside it.
      byte[] key = keys.deriveKey(params.getKeyData());
      this.transport.transform(seosAppletId, seosListener, key, (byte)key.length);
      this.connected = true;
      int step = flowCounter + 77;
      flowState = step % 128;
      if (step % 2 == 0) {
         throw null;
      }
   }

   /**
    * Serializes the command with toBytes and wraps it in an EncodedPayload. It then exchanges the
    * payload over the transport and returns the response bytes as an ApduResult. Every throwable,
    * checked or not, leaves through rethrow.
    */
   private static Object transmitInternal(Object[] args) {
      try {
         SeosChannel channel = (SeosChannel)args[0];
         ApduCommand command = (ApduCommand)args[1];
         flowCounter = (flowState + 55) % 128;
         if (channel.connected) {
            PacketChannel channelTransport = channel.transport;
            byte[] commandBytes = command.toBytes();
            byte[] response = channelTransport.exchange(new EncodedPayload(commandBytes)).getKind();
            ApduResult result = new ApduResult(response);
            int step = flowCounter + 13;
            flowState = step % 128;
            if (step % 2 == 0) {
               throw null;
            }
            return result;
         }
         int[] encoded = {};
         int length = MotionEvent.axisFromString("") + 22;
         Object[] out = new Object[1];
         decrypt(encoded, length, out);
         String message = ((String)out[0]).intern();
         throw new SecureElementException(message);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Passes the mode byte straight to the transport's setMode, without a connected check.
    */
   public final void sendByte(byte mode) {
      flowCounter = (flowState + 21) % 128;
      this.transport.setMode(mode);
      int step = flowCounter + 13;
      flowState = step % 128;
      if (step % 2 == 0) {
         throw null;
      }
   }

   /**
    * Both parity branches close the transport.
    */
   public final void close() {
      int step = flowState + 61;
      flowCounter = step % 128;
      if (step % 2 != 0) {
         this.transport.close();
         throw null;
      }
      this.transport.close();
   }

   /**
    * Routes through dispatch with selectors that sum to 1, which lands in transmitInternal; the
    * identity hash passed as the third selector has no effect on the branch.
    */
   public final ApduResult transmit(ApduCommand command) {
      return (ApduResult)dispatch(new Object[]{this, command}, -968877295, 968877296, System.identityHashCode(this));
   }

   /**
    * Builds a string by walking nameTable and subtracting each table byte from a running value,
    * storing one output byte per step and stopping when index reaches last. The output array has 1
    * - 2*size entries. When the table is null, the start value is rebuilt from size and offset
    * instead of from start.
    */
   private static String decodeName(int start, byte offset, byte size) {
      byte[] table = nameTable;
      int value = 120 - start;
      int position = offset * 2 + 4;
      int doubledSize = size * 2;
      byte[] decoded = new byte[1 - doubledSize];
      int last = 0 - doubledSize;
      int index = -1;
      if (table == null) {
         value = last + -position;
         position++;
         index = -1;
      }
      while (true) {
         index++;
         decoded[index] = (byte)value;
         if (index == last) {
            return new String(decoded, 0);
         }
         value += -table[position];
         position++;
      }
   }

   /**
    * Sets the key array decrypt reads; the static initializer calls it once.
    */
   public static void initCipherKeys() {
      cipherKeys = new int[]{};
   }

   /**
    * Sets the table decodeName reads and the seed decrypt masks, and must run before decrypt ever
    * loads a method.
    */
   public static void initNameTable() {
      nameTable = new byte[]{};
      nameSeed = 31;
   }

   // Decodes an obfuscated message block by block into out[0].
   private static void decrypt(int[] encoded, int length, Object[] out) {
      // Works in stages. First, cipherKeys entries are converted through a static int-to-int
      // method from ReflectionCache, which is loaded under a decoded name on a cache miss. Next,
      // the converted keys are copied into keyBuffer. Then each pair of ints from encoded runs
      // through 16 rounds and is written out as four chars.
      try {
         CipherState state = new CipherState();
         char[] block = new char[4];
         char[] chars = new char[encoded.length * 2];
         int[] keys = cipherKeys;
         Throwable failure;
         decode: {
            // The array from this first pass supplies only the length of keyBuffer.
            if (keys != null) {
               int keyCount = keys.length;
               int[] resolvedKeys = new int[keyCount];
               for (int index = 0; index < keyCount; index++) {
                  keyFlowCounter = (keyFlowState + 33) % 128;
                  int key = keys[index];
                  int intValue;
                  try {
                     Object[] args = {key};
                     Object method = ReflectionCache.lookup(1195423100);
                     if (method == null) {
                        int offset = 1168 - (ViewConfiguration.getTouchSlop() >> 8);
                        char seed = (char)((ViewConfiguration.getLongPressTimeout() >> 16) + 30809);
                        int size = Color.argb(0, 0, 0, 0) + 18;
                        byte nameStart = (byte)(nameSeed & 5);
                        byte nameEnd = (byte)(nameStart - 5);
                        method = ReflectionCache.load(offset, seed, size, -1109061972, false,
                              decodeName(nameStart, nameEnd, (byte)nameEnd), new Class[]{int.class});
                     }
                     // Method.invoke wraps errors from the invoked method in
                     // InvocationTargetException; the catch records the throwable and jumps past
                     // all decoding to the unwrap step.
                     intValue = (Integer)((Method)method).invoke(null, args);
                  } catch (Throwable thrown) {
                     failure = thrown;
                     break decode;
                  }
                  resolvedKeys[index] = intValue;
               }
               keys = resolvedKeys;
            }
            int keyCount = keys.length;
            int[] keyBuffer = new int[keyCount];
            // The second pass converts cipherKeys again, and this result is what fills keyBuffer;
            // both parity branches allocate an array of the same size.
            int[] staticKeys = cipherKeys;
            if (staticKeys != null) {
               int step = keyFlowCounter + 125;
               int nextState = step % 128;
               keyFlowState = nextState;
               int staticCount;
               int[] converted;
               if (step % 2 == 0) {
                  staticCount = staticKeys.length;
                  converted = new int[staticCount];
               } else {
                  staticCount = staticKeys.length;
                  converted = new int[staticCount];
               }
               nextState += 57;
               keyFlowCounter = nextState % 128;
               for (int index = 0; index < staticCount; index++) {
                  int key = staticKeys[index];
                  int intValue;
                  try {
                     Object[] args = {key};
                     Object method = ReflectionCache.lookup(1195423100);
                     if (method == null) {
                        int offset = 1216 - AndroidCharacter.getMirror('0');
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        char seed = (char)(30809 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1));
                        int size = MotionEvent.axisFromString("") + 19;
                        byte nameStart = (byte)(nameSeed & 5);
                        byte nameEnd = (byte)(nameStart - 5);
                        method = ReflectionCache.load(offset, seed, size, -1109061972, false,
                              decodeName(nameStart, nameEnd, (byte)nameEnd), new Class[]{int.class});
                     }
                     intValue = (Integer)((Method)method).invoke(null, args);
                  } catch (Throwable thrown) {
                     failure = thrown;
                     break decode;
                  }
                  converted[index] = intValue;
               }
               staticKeys = converted;
            }
            // Copies keyCount entries from the second pass. The rounds below read keyBuffer[0]
            // through [17], so at least 18 keys are needed.
            System.arraycopy(staticKeys, 0, keyBuffer, 0, keyCount);
            state.index = 0;
            blocks: while (true) {
               // The loop condition checks position against encoded.length, and the body also
               // reads encoded[position + 1], so encoded is read as pairs of ints.
               int position = state.index;
               if (position < encoded.length) {
                  int word = encoded[position];
                  char high = block[0] = (char)(word >> 16);
                  char low = block[1] = (char)word;
                  char nextHigh = block[2] = (char)(encoded[position + 1] >> 16);
                  position++;
                  char nextLow = block[3] = (char)encoded[position];
                  // Each half is rebuilt from a high and a low 16-bit char: word 0x00010002 gives
                  // high 1 and low 2, and (1 << 16) + 2 = 65538 restores the word.
                  state.left = (high << 16) + low;
                  state.right = (nextHigh << 16) + nextLow;
                  // reverseKeys is applied to keyBuffer before each block's rounds and again after
                  // its final key step, in matching pairs.
                  CipherState.reverseKeys(keyBuffer);
                  // Each round XORs left with the round key, mixes the result and passes it with
                  // the state to a loaded method; right then becomes that method's result and left
                  // takes the old right.
                  for (int round = 0; round < 16; round++) {
                     int mixed = CipherState.mix(state.left ^= keyBuffer[round]);
                     int intValue;
                     try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = ReflectionCache.lookup(1608059311);
                        if (method == null) {
                           int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1909;
                           char seed = (char)((ViewConfiguration.getKeyRepeatDelay() >> 16) + 5393);
                           float zeroLength = PointF.length(0.0F, 0.0F);
                           int size = 20 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1);
                           byte nameStart = (byte)(nameSeed & 1);
                           byte nameEnd = (byte)(nameStart - 1);
                           method = ReflectionCache.load(offset, seed, size, -1518554497, false,
                                 decodeName(nameStart, nameEnd, (byte)nameEnd),
                                 new Class[]{Object.class, int.class, Object.class, Object.class});
                        }
                        intValue = (Integer)((Method)method).invoke(null, args);
                     } catch (Throwable thrown) {
                        failure = thrown;
                        break blocks;
                     }
                     state.left = state.right;
                     state.right = intValue;
                  }
                  // After 16 rounds the halves are swapped back, then XORed with keyBuffer[16] and
                  // [17] before being split into four chars.
                  int left = state.left;
                  int right = state.left = state.right;
                  state.right = left;
                  int finalRight = left ^ keyBuffer[16];
                  state.right = finalRight;
                  int finalLeft = right ^ keyBuffer[17];
                  state.left = finalLeft;
                  block[0] = (char)(finalLeft >>> 16);
                  block[1] = (char)finalLeft;
                  block[2] = (char)(finalRight >>> 16);
                  block[3] = (char)finalRight;
                  CipherState.reverseKeys(keyBuffer);
                  // Output starts at twice state.index, so four chars land per block while the
                  // index counts ints.
                  int blockIndex = state.index;
                  chars[blockIndex * 2] = block[0];
                  chars[blockIndex * 2 + 1] = block[1];
                  chars[blockIndex * 2 + 2] = block[2];
                  chars[blockIndex * 2 + 3] = block[3];
                  // The third loaded method receives the state twice; nothing else in this loop
                  // changes state.index, so progress through encoded depends on that call.
                  try {
                     Object[] args = new Object[2];
                     args[1] = state;
                     args[0] = state;
                     Object method = ReflectionCache.lookup(1250143397);
                     if (method == null) {
                        int offset = TextUtils.indexOf("", '0', 0) + 1668;
                        char seed = (char)(ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int size = 28 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        byte nameStart = (byte)0;
                        byte nameEnd = (byte)nameStart;
                        method = ReflectionCache.load(offset, seed, size, -1339680907, false,
                              decodeName(nameStart, nameEnd, (byte)nameEnd), new Class[]{Object.class, Object.class});
                     }
                     ((Method)method).invoke(null, args);
                     continue;
                  } catch (Throwable thrown) {
                     failure = thrown;
                     break;
                  }
               }
               // The message is the first length chars of the decoded buffer.
               out[0] = new String(chars, 0, length);
               return;
            }
         }
         // Reached only from the key-conversion passes: an InvocationTargetException's cause is
         // thrown in its place, and otherwise the recorded throwable itself is thrown.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Reads the flag that connect sets before updating the shared counters.
    */
   public final boolean isConnected() {
      int state = flowState;
      boolean result = this.connected;
      int step = state + 81;
      flowCounter = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
      return result;
   }

   /**
    * Uses selectors that sum to 0, which takes dispatch's lookup branch and returns the resolved
    * file system applet.
    */
   public final FileSystemApplet getFileSystemApplet() {
      return (FileSystemApplet)dispatch(new Object[]{this}, -1594892216, 1594892216, System.identityHashCode(this));
   }

   /**
    * Throws any Throwable without wrapping it. The cast to T is unchecked and erased, so checked
    * exceptions need no declaration, and the RuntimeException return type lets callers write throw
    * rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
