/*
 * Stateless static helpers in three groups: string builders that join numbers, OIDs, class names
 * or exception text; registrars that add entries to a ConfigurableProvider, BouncyCastleProvider
 * or a caller's HashMap; and integer helpers that sum their arguments before calling digest
 * members, plus one chained field-element call. Several registrars also append to the caller's
 * StringBuilder or return a fresh one for further appending. The file-level suppression lets calls
 * compile against library members Kotlin would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.crypto

import java.io.IOException
import java.security.spec.KeySpec
import java.util.HashMap
import kotlin.KotlinNothingValueException
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlinx.coroutines.flow.noImpl
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.digests.MD4Digest
import org.bouncycastle.crypto.digests.MD5Digest
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.crypto.digests.RIPEMD320Digest
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.math.ec.ECFieldElement
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters
import org.bouncycastle.pqc.jcajce.provider.sphincsplus.SPHINCSPlusKeyFactorySpi

// Shared helpers for string building, provider registration and digest round arithmetic.
object CryptoUtils {
    /**
     * Integer division happens before scaling, so truncation comes first: gcm(2, 3, 20, 5)
     * computes 20 / 6 = 3, then 3 * 5 = 15. A zero multiplier or value throws ArithmeticException.
     */
    @JvmStatic
    fun gcm(multiplier: Int, value: Int, product: Int, divisor: Int) =
        ((product / (multiplier * value) * divisor))

    @JvmStatic
    fun authenticationUncheckedBlockConsume(offset: Int, length: Int, ivLen: Int, inOff: Int, addend: Int) =
        MD5Digest.s(offset + length + ivLen, inOff) + addend

    /**
     * capacity only presizes the buffer, so formatMessage(8, 3, 4, "v", ":") returns "v3:4".
     */
    @JvmStatic
    fun formatMessage(capacity: Int, first: Int, second: Int, prefix: String, separator: String) =
        StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString()

    /**
     * A null message is appended as the text null. The builder itself is extended, so the result
     * also includes whatever decorator already held.
     */
    @JvmStatic
    fun asString(e: IOException, decorator: StringBuilder) =
        e.message.let { decorator.append(it); decorator.toString() }

    @JvmStatic
    fun asDescription(out: Exception, name: StringBuilder) =
        out.toString().let { name.append(it); name.toString() }

    /**
     * The registered value and the returned string share the prefix e. With e "A", s "B" and
     * suffix "C", it registers "AB" under key and returns "AC".
     */
    @JvmStatic
    fun addParseByString(e: String, s: String, spi: ConfigurableProvider, key: String, suffix: String) =
        run { spi.addAlgorithm(key, e + s); e + suffix }

    @JvmStatic
    fun tvName(e: String, originalToString: ASN1ObjectIdentifier, builderAction: String) =
        StringBuilder(e).append(originalToString).append(builderAction).toString()

    /**
     * Appending the Class object uses its toString, so a class or interface prefix comes before
     * the runtime type name.
     */
    @JvmStatic
    fun debug(keySpec: KeySpec, builderAction: StringBuilder, originalToString: String) =
        builderAction.append(keySpec::class.java).append(originalToString).toString()

    @JvmStatic
    fun initStorage(originalToString: CipherParameters, vectorValue: String) =
        vectorValue + originalToString::class.java.name

    @JvmStatic
    fun visitFormulaAnd(_do: ConfigurableProvider, ntot: String, mod: String, tot: String, originalToString: ASN1ObjectIdentifier) =
        run { _do.addAlgorithm(ntot, mod); tot + originalToString.toString() }

    @JvmStatic
    fun rulesOfGraph(prefix: String, valueSuffix: String, provider: ConfigurableProvider, key: String, initial: String) =
        run { provider.addAlgorithm(key, prefix + valueSuffix); StringBuilder(initial) }

    /**
     * The OID must be appended before registering, because the builder's full contents become the
     * key: "K." plus OID 1.2 gives "K.1.2". A fresh builder seeded with locationCode is returned.
     */
    @JvmStatic
    fun enable(originalToString: StringBuilder, builderAction: ASN1ObjectIdentifier, phoneNumberLengthCode: ConfigurableProvider, exampleInstanceEntered: String, locationCode: String) =
        run { originalToString.append(builderAction.toString()); phoneNumberLengthCode.addAlgorithm(originalToString.toString(), exampleInstanceEntered); StringBuilder(locationCode) }

    @JvmStatic
    fun importInput(provider: ConfigurableProvider, key: String, value: String, initial: String) =
        run { provider.addAlgorithm(key, value); StringBuilder(initial) }

    // noImpl() always throws, so the returned exception is never reached.
    @JvmStatic
    fun throwUnknownForGroup(): KotlinNothingValueException {
        noImpl()
        return KotlinNothingValueException()
    }

    @JvmStatic
    fun matchInt(value: ECFieldElement, action: ECFieldElement, kotlinVersion: ECFieldElement) = value.o().a(action).a(kotlinVersion)

    /**
     * Appends the tail of inOff starting at index ivLen / (lhs * rhs). With ivLen 6, lhs 1 and rhs
     * 2 that index is 3, so "abcdef" adds "def". An index past the string's length throws.
     */
    @JvmStatic
    fun writeOutput(lhs: Int, rhs: Int, ivLen: Int, inOff: String, mExists: StringBuilder) {
        mExists.append(inOff.substring(ivLen / (lhs * rhs)))
    }

    /**
     * HashMap.put overwrites, so an existing entry under ivLen is replaced.
     */
    @JvmStatic
    fun registerHistogramsUncommittedEntry(tag: Int, layers: Int, isPenaltyBox: ASN1ObjectIdentifier, modulo: HashMap<Int, XMSSMTParameters>, ivLen: Int) {
        modulo.put(ivLen, XMSSMTParameters(tag, layers, isPenaltyBox))
    }

    @JvmStatic
    fun registerOid(originalToString: Int, builderAction: String, limit: HashMap<String, DefaultXMSSMTOid>, pid: String) {
        limit.put(pid, DefaultXMSSMTOid(originalToString, builderAction))
    }

    @JvmStatic
    fun appendOidAndRegister(originalToString: StringBuilder, builderAction: ASN1ObjectIdentifier, exampleInstanceEntered: ConfigurableProvider, decorator: String) = originalToString.append(builderAction.toString()).let { exampleInstanceEntered.addAlgorithm(originalToString.toString(), decorator) }

    /**
     * Each call installs a new SPHINCSPlusKeyFactorySpi as the key info converter for the given
     * OID.
     */
    @JvmStatic
    fun addAlias(authentication: BouncyCastleProvider, field: ASN1ObjectIdentifier) = authentication.addKeyInfoConverter(field, SPHINCSPlusKeyFactorySpi())

    @JvmStatic
    fun isFieldPresent(escapedAttributes: Flags.BooleanFlagField, origin: Int, operationName: String): Boolean =
        escapedAttributes.get(origin)

    /**
     * The first three arguments are summed before the call, and Int overflow wraps silently.
     */
    @JvmStatic
    fun generateIndexSequence(txId: Int, a: Int, b: Int, c: Int) = MD4Digest.s(txId + a + b, c)

    /**
     * The helpers from here down share one shape. The leading arguments are summed (x 1, h 2, i 3
     * gives 6), and the trailing argument is added to the call's result.
     */
    @JvmStatic
    fun computeHash(x: Int, h: Int, i: Int, W: Int, a: Int) = RIPEMD160Digest.p(x + h + i, W) + a

    @JvmStatic
    fun computePairHash(e: Int, c: Int, d: Int, g: Int) = RIPEMD160Digest.p(e + c, d) + g

    @JvmStatic
    fun computeWideHash(v: Int, u: Int, w: Int, nodesEntered: Int, fieldName: Int) = RIPEMD320Digest.p(v + u + w, nodesEntered) + fieldName

    @JvmStatic
    fun getRuleId(e: Int, c: Int, d: Int, g: Int) = RIPEMD320Digest.p(e + c, d) + g

}
