/*
 * Holds a provisioning request whose nine private properties Gson maps to the JSON keys in their
 * SerializedName annotations. Both setSeosTsm and toString first run the same state routine: they
 * find or load a static Field by the id 86474412 and read its array. If the long it stores is
 * ahead of the value from MethodTable.methods[0], they copy it; otherwise they fetch a fresh array
 * by invoking a static method through reflection. They then add a constant to the first long and
 * write the array back. Only after that does setSeosTsm assign seosTsm or toString build its text.
 */
package com.selbevia.origo.provisioning.data.request

import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.google.gson.annotations.SerializedName
import com.runtime.core.reflect.MethodTable
import com.runtime.core.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import textutil.SegmentAppender

class ProvisonDataRequest {

    @SerializedName("applicationId")
    private var applicationId: String? = null

    /**
     * The JSON key differs from the property name, so renaming the property keeps the wire format,
     * while editing the annotation changes it.
     */
    @SerializedName("deviceProperties")
    private var origoDeviceProperties: DeviceProperties? = null

    @SerializedName("googleWallet")
    private var googleWallet: GoogleWallet? = null

    @SerializedName("issuanceToken")
    private var issuanceToken: String? = null

    @SerializedName("metadata")
    private var metadata: List<String>? = null

    @SerializedName("origoSdkProperties")
    private var origoSdkProperties: OrigoSdkProperties? = null

    @SerializedName("pushIdentifier")
    private var pushIdentifier: String? = null

    @SerializedName("positioning")
    private var positioning: IdentityPositioning? = null

    @SerializedName("seosTsm")
    private var seosTsm: SeosTsm? = null

    /**
     * Companion values are shared by every instance and by both methods, with no synchronization
     * around their reads and writes.
     */
    companion object {
        /**
         * Indexed at fixed positions in both fetch branches to derive the keys handed to
         * decodeReflectionName.
         */
        private val encodedBytes: ByteArray? = null
        /**
         * Both counters are reassigned only through % 128; with non-negative inputs that keeps
         * them in 0..127.
         */
        private var primaryCounter = 0
        private var secondaryCounter = 0
        private var keyChar = '\u0000'
        private var secondKeyChar = '\u0000'
        private var thirdKeyChar = '\u0000'
    }

    @Suppress("UNCHECKED_CAST")
    fun setSeosTsm(seosTsm: SeosTsm) {
        // With primaryCounter at 0 this gives (0 + 59) % 128 = 59.
        secondaryCounter = (primaryCounter + 59) % 128
        // A null result means the Field is not cached yet, so it is loaded from a name that
        // decodeFieldName writes into a one-element array.
        var cachedField = ReflectionCache.findField(86474412)
        if (cachedField == null) {
            val index = TextUtils.indexOf("", "") + 961
            val count = TextUtils.indexOf("", '0', 0) + 20
            val key = TextUtils.getTrimmedLength("").toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zeroCopy, (zeroCopy - 1).toByte().toInt(), fieldName)
            cachedField = ReflectionCache.loadField(index, count, key, 872400752, fieldName[0] as String, null)
        }
        // get(null) reads a static field; a null array means no state exists yet, which sends
        // control to the fetch branch.
        val cachedState = (cachedField as Field).get(null) as Array<Any?>?

        // Reuse the cached state while its stored value is still ahead, otherwise fetch a fresh one
        var longValue = 0L
        var state: Array<Any?>? = null
        if (cachedState != null) {
            val counterStep = primaryCounter + 67
            secondaryCounter = counterStep % 128
            val storedValue: Long
            // Parity picks the compared slot and the call shape: primaryCounter 0 gives 67, which
            // is odd, so element 0 of slot 0 is compared and methods[0] is invoked with no
            // arguments.
            if (counterStep % 2 == 0) {
                storedValue = (cachedState[1] as LongArray)[1]
                longValue = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                storedValue = (cachedState[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            // The copy keeps the stored long in slot 0 and puts a fresh seed in an IntArray at
            // slot 1, leaving cachedState itself untouched.
            if (storedValue > longValue) {
                val newState = arrayOfNulls<Any>(2)
                val values = LongArray(1)
                newState[0] = values
                newState[1] = IntArray(1)
                values[0] = (cachedState[0] as LongArray)[0]
                // Mixing in the identity hash makes the seed differ between instances.
                val identityHashCode = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identityHashCode.inv() or 0xefffffde.toInt()).inv() or 0xf0d61c8, 576,
                    ((0xcfed73cc.toInt() or identityHashCode).inv() or 0x20128c12) * 576 + 765451469, 1555466487
                )
                // The shifts 13, 17 and 5 are the xorshift32 step, which scrambles the bits of
                // mixed before storing them.
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (newState[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = newState
            }
        }
        // Reached when no cached array exists or its stored value is not ahead of the current one.
        if (state == null) {
            // Looks up a class and a one-int static method by decoded names, invokes it with one
            // Int argument, and casts the result to the state array.
            val fetched = try {
                val args = arrayOf<Any?>(855335031)
                val bytes = encodedBytes!!
                val classKey = (bytes[76] + 1).toByte()
                val classKey2 = bytes[20]
                val className = arrayOfNulls<Any>(1)
                decodeReflectionName(112, classKey, classKey2, className)
                val clazz = Class.forName(className[0] as String)
                val methodSeed = bytes[71]
                val methodKey2 = bytes[25]
                val methodName = arrayOfNulls<Any>(1)
                decodeReflectionName(methodSeed.toInt(), (methodSeed + 1).toByte(), methodKey2, methodName)
                clazz.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            state = fetched
            longValue = (fetched[0] as LongArray)[0]
        }
        // For example, a longValue of 1000 stores 5945 in slot 0 of whichever array was chosen.
        val updatedValue = longValue + 4945L
        (state[0] as LongArray)[0] = updatedValue

        // This uses the same id and loader arguments as the lookup above, so it normally returns
        // the Field already cached there.
        var stateField = ReflectionCache.findField(86474412)
        if (stateField == null) {
            val index = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
            val minVolume = AudioTrack.getMinVolume()
            val count = 19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val complexToFloat = TypedValue.complexToFloat(0)
            val key = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zeroCopy, (zeroCopy - 1).toByte().toInt(), fieldName)
            stateField = ReflectionCache.loadField(index, count, key, 872400752, fieldName[0] as String, null)
        }
        (stateField as Field).set(null, state)
        // Assigned last, so if any reflective step throws, seosTsm keeps its previous value.
        this.seosTsm = seosTsm
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        // This repeats the state routine with fixed choices: slot 0 is always compared, methods[0]
        // is called without arguments, and 4919 is added.
        var cachedField = ReflectionCache.findField(86474412)
        if (cachedField == null) {
            val index = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 961
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val count = 19 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
            val key = TextUtils.indexOf("", "", 0).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zeroCopy, (zeroCopy - 1).toByte().toInt(), fieldName)
            cachedField = ReflectionCache.loadField(index, count, key, 872400752, fieldName[0] as String, null)
        }
        val cachedState = (cachedField as Field).get(null) as Array<Any?>?

        // Reuse the cached state while its stored value is still ahead, otherwise fetch a fresh one
        var longValue = 0L
        var state: Array<Any?>? = null
        // Each path that sets state also sets counterStep, so the value used at the modulo below
        // is never the initial 0.
        var counterStep = 0
        if (cachedState != null) {
            val storedValue = (cachedState[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedValue > longValue) {
                val newState = arrayOfNulls<Any>(2)
                val values = LongArray(1)
                newState[0] = values
                newState[1] = IntArray(1)
                values[0] = (cachedState[0] as LongArray)[0]
                val hashBits = System.identityHashCode(this).inv() or 0x3dedfa0b
                val mixed = b_2.B(hashBits, -828, (hashBits.inv() or 0x21448002) * -828 + 1182088217, -727825624)
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (newState[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = newState
                // With primaryCounter at 0, the copy path leaves secondaryCounter at 63 % 128 =
                // 63.
                counterStep = primaryCounter + 63
            }
        }
        if (state == null) {
            // primaryCounter changes only on this fetch path, which in turn affects the parity
            // test in setSeosTsm.
            primaryCounter = (secondaryCounter + 23) % 128
            val fetched = try {
                val args = arrayOf<Any?>(575865336)
                val bytes = encodedBytes!!
                val classSeed = bytes[26]
                val classKey = bytes[5]
                val classKey2 = bytes[20]
                val className = arrayOfNulls<Any>(1)
                decodeReflectionName(classSeed.toInt(), classKey, classKey2, className)
                val clazz = Class.forName(className[0] as String)
                val methodSeed = bytes[71]
                val methodKey2 = (-bytes[26]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeReflectionName(methodSeed.toInt(), (methodSeed + 1).toByte(), methodKey2, methodName)
                clazz.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            state = fetched
            longValue = (fetched[0] as LongArray)[0]
            counterStep = primaryCounter + 79
        }
        secondaryCounter = counterStep % 128
        (state[0] as LongArray)[0] = longValue + 4919L

        var stateField = ReflectionCache.findField(86474412)
        if (stateField == null) {
            val index = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 961
            val count = TextUtils.lastIndexOf("", '0') + 20
            val key = (android.os.Process.myPid() shr 22).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zeroCopy, (zeroCopy - 1).toByte().toInt(), fieldName)
            stateField = ReflectionCache.loadField(index, count, key, 872400752, fieldName[0] as String, null)
        }
        (stateField as Field).set(null, state)

        // Properties are copied to locals once, so every label is paired with the values read at
        // this point.
        val applicationId = this.applicationId
        val origoDeviceProperties = this.origoDeviceProperties
        val googleWallet = this.googleWallet
        val issuanceToken = this.issuanceToken
        val metadata = this.metadata
        val origoSdkProperties = this.origoSdkProperties
        val pushIdentifier = this.pushIdentifier
        val positioning = this.positioning
        val seosTsm = this.seosTsm
        // 307 is only the starting capacity; the builder grows when the text is longer.
        val stringBuilder = StringBuilder(307)

        val applicationIdKey = (58 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte()
        val applicationIdSeed = View.resolveSizeAndState(0, 0, 0) + 34
        val applicationIdOut = arrayOfNulls<Any>(1)
        // Each label comes back through a one-element out array, and appendPair then adds the
        // label followed by the value.
        decodeWithKey(applicationIdKey, applicationIdSeed, "", applicationIdOut)
        ReflectionHelper.appendPair(applicationIdOut[0] as String, applicationId, stringBuilder)

        val segmentKey = (TextUtils.lastIndexOf("", '0', 0, 0) + 55).toByte()
        val segmentSeed = 12 - View.combineMeasuredStates(0, 0)
        val segmentHeadOut = arrayOfNulls<Any>(1)
        decodeWithKey(segmentKey, segmentSeed, "", segmentHeadOut)
        val segmentHead = (segmentHeadOut[0] as String).intern()
        val segmentTailSeed = TextUtils.getTrimmedLength("") + 24
        val segmentTailOut = arrayOfNulls<Any>(1)
        decodeStringPairs("", segmentTailSeed, segmentTailOut)
        val segmentText = segmentHead + (segmentTailOut[0] as String).intern()

        // Seed for the segment arithmetic, taken from the IntArray at slot 1 of the state just
        // written.
        val seed = (state[1] as IntArray)[0]
        val seedSquared = seed * seed
        val firstProduct = -(2087692852 * seed)
        // Since (a and b) + (a or b) equals a + b in wrapping Int arithmetic, partialSum is seed²
        // − 2087692852·seed.
        val partialSum = (seedSquared and firstProduct) + (seedSquared or firstProduct)
        val secondProduct = -(seed * 1628024218)
        // By the same identity, polynomial is seed² − 2087692852·seed − 1628024218·seed +
        // 1924557425, wrapping on overflow.
        val polynomial = (partialSum and secondProduct) + (secondProduct or partialSum) - -1924557425
        val highBits = polynomial shr 26
        // (x xor c) + ((x and c) shl 1) equals x + c, and here c = 0xffffff81 = ~0x7e = −127, so
        // this is (highBits − 127) / 64, truncated toward zero.
        val highQuotient = ((highBits xor 0xffffff81.toInt()) + ((highBits and 0x7e.inv()) shl 1)) / 64
        val highTerm = (highQuotient and 1) + (highQuotient or 1)
        // This works out to −(highTerm xor (polynomial + highTerm)).
        val negatedMix = -(highTerm xor ((polynomial and highTerm) + (polynomial or highTerm)))
        // This is negatedMix + 7 by the same sum identity.
        val segmentBase = (negatedMix xor 7) + ((negatedMix and 7) shl 1)
        val upperHalf = segmentBase shr 16
        // 0xfffe0001 equals ~0x1fffe, which is −131071, so this is (upperHalf − 131071) / 65536.
        val upperQuotient = ((upperHalf xor 0xfffe0001.toInt()) + ((upperHalf and 0x1fffe.inv()) shl 1)) / 65536
        val upperTerm = (upperQuotient and 1) + (upperQuotient or 1)
        // For example, seed 0 gives polynomial 1924557425, highBits 28, highQuotient −1 and
        // highTerm 0. That makes segmentBase −1924557418, upperHalf −29367, upperQuotient −2 and
        // upperTerm −1, so the first argument is 0 and −1924557418, which is 0.
        SegmentAppender.appendSegment(
            (-((upperTerm xor 1) + ((upperTerm and 1) shl 1))) and segmentBase, 1086, 91224, segmentText, stringBuilder
        )
        // StringBuilder.append(Object) writes "null" for a null value and the object's toString
        // otherwise.
        stringBuilder.append(origoDeviceProperties)

        val elapsedRealtime = SystemClock.elapsedRealtime()
        // elapsedRealtime counts time since boot and is positive in practice, so the seed is 15.
        val googleWalletSeed = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 14
        val googleWalletOut = arrayOfNulls<Any>(1)
        decodeStringPairs("", googleWalletSeed, googleWalletOut)
        stringBuilder.append((googleWalletOut[0] as String).intern())
        stringBuilder.append(googleWallet)

        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val issuanceTokenKey = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 92).toByte()
        val maxVolume = AudioTrack.getMaxVolume()
        val issuanceTokenSeed = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 15
        val issuanceTokenOut = arrayOfNulls<Any>(1)
        decodeWithKey(issuanceTokenKey, issuanceTokenSeed, "", issuanceTokenOut)
        ReflectionHelper.appendPair(issuanceTokenOut[0] as String, issuanceToken, stringBuilder)

        val metadataKey = (42 - TextUtils.indexOf("", '0', 0, 0)).toByte()
        val metadataSeed = android.os.Process.getGidForName("") + 12
        val metadataOut = arrayOfNulls<Any>(1)
        decodeWithKey(metadataKey, metadataSeed, "", metadataOut)
        // append returns the same builder, so each later Builder name refers to stringBuilder
        // itself.
        val metadataBuilder = stringBuilder.append((metadataOut[0] as String).intern()).append(metadata)

        val sdkPropertiesKey = (25 - TextUtils.indexOf("", "", 0, 0)).toByte()
        val minVolume = AudioTrack.getMinVolume()
        val sdkPropertiesSeed = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 21
        val sdkPropertiesOut = arrayOfNulls<Any>(1)
        decodeWithKey(sdkPropertiesKey, sdkPropertiesSeed, "", sdkPropertiesOut)
        val sdkPropertiesBuilder = metadataBuilder.append((sdkPropertiesOut[0] as String).intern()).append(origoSdkProperties)

        val pushIdentifierKey = (112 - (ViewConfiguration.getTouchSlop() shr 8)).toByte()
        val pushIdentifierSeed = (ViewConfiguration.getEdgeSlop() shr 16) + 17
        val pushIdentifierOut = arrayOfNulls<Any>(1)
        decodeWithKey(pushIdentifierKey, pushIdentifierSeed, "", pushIdentifierOut)
        val pushIdentifierBuilder = sdkPropertiesBuilder.append((pushIdentifierOut[0] as String).intern()).append(pushIdentifier)

        val positioningSeed = 13 - android.os.Process.getGidForName("")
        val positioningOut = arrayOfNulls<Any>(1)
        decodeStringPairs("", positioningSeed, positioningOut)
        val positioningBuilder = pushIdentifierBuilder.append((positioningOut[0] as String).intern()).append(positioning)

        val seosTsmSeed = 10 - (android.os.Process.myPid() shr 22)
        val seosTsmOut = arrayOfNulls<Any>(1)
        decodeStringPairs("", seosTsmSeed, seosTsmOut)
        val seosTsmBuilder = positioningBuilder.append((seosTsmOut[0] as String).intern()).append(seosTsm)

        val closingSeed = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1
        val closingOut = arrayOfNulls<Any>(1)
        decodeStringPairs("", closingSeed, closingOut)
        // appendAndBuild receives the final text from decodeStringPairs and returns the finished
        // string.
        return ReflectionHelper.appendAndBuild(seosTsmBuilder, closingOut[0] as String)
    }
}
