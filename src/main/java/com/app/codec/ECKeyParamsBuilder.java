/*
 * Builds elliptic-curve domain parameters that can be assembled one component at a time. The
 * constructor fills five StringDecoder buffers (a, b, generator, order, prime), plus the cofactor
 * or the reduction exponents, from a named SEC curve chosen by variant and key size. Each
 * ApduCallback method overwrites one buffer with caller data. buildDomainParameters turns the
 * buffers back into a prime-field or binary-field curve. generateParameters uses those rebuilt
 * parameters once isComplete holds and otherwise falls back to the named curve.
 */
package com.app.codec;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

import app.bootstrap.ApduCallback;
import app.bootstrap.ReflectiveCaller;
import app.keys.ReflectiveLoader;

public abstract class ECKeyParamsBuilder
        extends AbstractKeyParams
        implements ApduCallback {

    /**
     * Each buffer holds one curve component written by the constructor or by a callback, and its
     * ready flag feeds isComplete.
     */
    public final StringDecoder curveA;
    public final StringDecoder curveB;
    public final StringDecoder generator;
    public final StringDecoder order;
    public final StringDecoder prime;

    /**
     * Copied from the named curve and reset to 1 by close; any nonzero value lets isComplete pass
     * without a ready prime.
     */
    public short cofactor;
    /**
     * Reduction-polynomial exponents, set only for binary-field curves; they stay 0 on the
     * prime-field path.
     */
    public short poly1;
    public short poly2;
    public short poly3;

    /**
     * Set by both the constructor and close; isComplete requires it.
     */
    public boolean ready;

    public ECKeyParamsBuilder(
            final byte variant,
            final short keySize) {

        // The int constructor of the superclass has an empty body, so keySize and variant are
        // assigned just below.
        super(0);
        this.curveA = new StringDecoder();
        this.curveB = new StringDecoder();
        this.generator = new StringDecoder();
        this.order = new StringDecoder();
        this.prime = new StringDecoder();
        super.keySize = keySize;
        super.variant = variant;

        final ECDomainParameters params =
            getCurveParameters(variant, keySize);
        final ECCurve curve = params.getCurve();

        // Coefficients are stored as 32-byte unsigned big-endian values, left-padded with zeros,
        // so a 163-bit coefficient still fills all 32 bytes.
        final byte[] a =
            BigIntegers.asUnsignedByteArray(32, curve.getA().toBigInteger());
        this.curveA.write((short) 0, (short) a.length, a);

        final byte[] b =
            BigIntegers.asUnsignedByteArray(32, curve.getB().toBigInteger());
        this.curveB.write((short) 0, (short) b.length, b);

        // Uses the uncompressed point encoding, 0x04 followed by x and y, which is 65 bytes for
        // secp256r1.
        final byte[] g =
            params.getG().getEncoded(false);
        this.generator.write((short) 0, (short) g.length, g);


        final byte[] n =
            BigIntegers.asUnsignedByteArray(32, params.getN());
        this.order.write((short) 0, (short) n.length, n);

        // shortValue keeps only the low 16 bits of h, which is enough for small SEC cofactors such
        // as 1 for secp256r1.
        this.cofactor = params.getH().shortValue();
        this.ready = true;

        // Prime-field curves store p in prime. Binary-field curves leave prime as it is and store
        // k1, k2 and k3 instead, with k2 and k3 zero for a trinomial.
        if (curve instanceof ECCurve.Fp) {
            final byte[] p =
                BigIntegers.asUnsignedByteArray(
                    32,
                    ((ECCurve.Fp) curve).getQ());
            this.prime.write((short) 0, (short) p.length, p);
        } else {
            final short k1 = (short) ((ECCurve.F2m) curve).getK1();
            final short k2 = (short) ((ECCurve.F2m) curve).getK2();
            final short k3 = (short) ((ECCurve.F2m) curve).getK3();

            this.poly1 = k1;
            this.poly2 = k2;
            this.poly3 = k3;
        }
    }

    /**
     * Maps a key size to a SEC curve name: 112, 128, 160, 192 and 256 give "secp<size>r1" and
     * expect variant 11 or 12, while 113, 131, 163 and 193 give "sect<size>r1" and expect variant
     * 9 or 10. On a mismatch ReflectiveCaller.run is called with 1 and the name is still built.
     * For example, keySize 160 with variant 11 gives "secp160r1".
     */
    public static ECDomainParameters getCurveParameters(
            final byte variant, final short keySize) {

        String name;

        switch (keySize) {
            case 112:
            case 128:
            case 160:
            case 256:
            case 192:
                if ((variant != 12)
                    & (variant != 11)) {
                    ReflectiveCaller.run((short) 1);
                }
                name = "secp" + keySize + "r1";
                break;
            case 131:
            case 163:
            case 113:
            case 193:
                if ((variant != 10)
                    & (variant != 9)) {
                    ReflectiveCaller.run((short) 1);
                }
                name = "sect" + keySize + "r1";
                break;
            default:
                ReflectiveCaller.run((short) 1);
                name = "";
                break;
        }
        // The returned parameters carry a copy of the seed made by Arrays.clone.
        final X9ECParameters x9 = SECNamedCurves.getByName(name);

        return new ECDomainParameters(
            x9.getCurve(),
            x9.getG(),
            x9.getN(),
            x9.getH(),
            Arrays.clone(x9.getSeed()));
    }

    /**
     * With cofactor 1 and ready set, the last two conditions of isComplete hold, so only the four
     * buffers remain to be ready.
     */
    @Override
    public final void close() {

        this.cofactor = 1;
        this.ready = true;
    }

    /**
     * Each callback routes its data to one buffer: sendCommand to a, sendResponse to b, sendNotify
     * to the generator and receiveData to the order.
     */
    @Override
    public final void sendCommand(
            final short dataSize, final short offset, final byte[] data) {

        this.curveA.write(dataSize, offset, data);
    }

    /**
     * The prime is written with a fixed first argument of 2 and the caller's length as the second.
     */
    @Override
    public final void onResponse(final byte[] data, final short length) {

        this.prime.write((short) 2, length, data);
    }

    @Override
    public final void sendResponse(
            final short dataSize, final short offset, final byte[] data) {

        this.curveB.write(dataSize, offset, data);
    }

    /**
     * Until every component is ready, this rebuilds the named curve from the current variant and
     * key size, which runs the variant check in getCurveParameters again.
     */
    @Override
    public final KeyGenerationParameters generateParameters(
            final SecureRandom random) {
        return isComplete()
               ? new ECKeyGenerationParameters(buildDomainParameters(), random)
               : new ECKeyGenerationParameters(
                   getCurveParameters(getVariant(), getKeySize()), random);
    }

    @Override
    public final void sendNotify(
        final short dataSize, final short offset, final byte[] data) {
        this.generator.write(dataSize, offset, data);
    }

    @Override
    public final void receiveData(
            final byte[] data,
            final short dataSize, final short offset) {
        this.order.write(dataSize, offset, data);
    }

    /**
     * The prime is optional whenever cofactor is nonzero; which of the two is present decides the
     * branch taken in buildDomainParameters.
     */
    public final boolean isComplete() {
        return this.curveA.ready
               && this.curveB.ready
               && this.generator.ready
               && this.order.ready
               && this.ready
               && (this.prime.ready
                   || this.cofactor != 0);
    }

    /**
     * The prime branch makes an Fp curve from p, a and b with no order or cofactor attached to the
     * curve. The other branch makes an F2m curve of degree keySize from the poly exponents, a, b,
     * the order and the cofactor. The generator bytes must be a valid encoding on the new curve,
     * and the result has no seed.
     */
    public final ECDomainParameters buildDomainParameters() {

        if (!isComplete()) {
            ReflectiveCaller.run((short) 2);
        }
        ECCurve curve;
        // The branch depends only on prime.ready, so components for a prime curve must leave prime
        // ready or they are read as a binary-field curve of degree keySize.
        if (this.prime.ready) {
            if (!this.prime.ready) {
                ReflectiveCaller.run((short) 2);
            }
            final BigInteger p =
                BigIntegers.fromUnsignedByteArray(this.prime.buffer);
            if (!this.curveA.ready) {
                ReflectiveCaller.run((short) 2);
            }
            final BigInteger a =
                BigIntegers.fromUnsignedByteArray(this.curveA.buffer);
            if (!this.curveB.ready) {
                ReflectiveCaller.run((short) 2);
            }
            final BigInteger b =
                BigIntegers.fromUnsignedByteArray(this.curveB.buffer);
            curve = new ECCurve.Fp(p, a, b, null, null, false);
        } else {
            if (!this.curveA.ready) {
                ReflectiveCaller.run((short) 2);
            }
            final BigInteger a =
                BigIntegers.fromUnsignedByteArray(this.curveA.buffer);
            if (!this.curveB.ready) {
                ReflectiveCaller.run((short) 2);
            }
            final BigInteger b =
                BigIntegers.fromUnsignedByteArray(this.curveB.buffer);
            if (!this.order.ready) {
                ReflectiveCaller.run((short) 2);
            }
            final BigInteger n =
                BigIntegers.fromUnsignedByteArray(this.order.buffer);
            // keySize serves as the field degree m, for example 163 for sect163r1.
            curve =
                    new ECCurve.F2m(
                getKeySize(),
                this.poly1, this.poly2, this.poly3,
                a,
                b,
                n,
                BigInteger.valueOf(this.cofactor));
        }

        if (!this.generator.ready) {
            ReflectiveCaller.run((short) 2);
        }
        // Obtains an array as long as the generator buffer, fills it with read2 from offset 0 and
        // then decodes it on the curve just built.
        final byte[] byteBuffer =
            ReflectiveLoader.readBytes(
                (byte) 1,
                (short) this.generator.buffer.length);
        this.generator.read2(byteBuffer, (short) 0);
        final ECPoint g = curve.decodePoint(byteBuffer);

        if (!this.order.ready) {
            ReflectiveCaller.run((short) 2);
        }
        // The order is read again here for the domain parameters; on the binary-field path it was
        // also passed to the curve.
        final BigInteger n =
            BigIntegers.fromUnsignedByteArray(this.order.buffer);
        final BigInteger h = BigInteger.valueOf(this.cofactor);

        return new ECDomainParameters(
            curve, g, n, h, null);
    }
}
