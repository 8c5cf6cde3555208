/*
 * Contract for producing key-generation parameters from a random source, loading an asymmetric key
 * and exposing cipher parameters.
 */
package com.app.codec;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public interface KeyParamSource {

    KeyGenerationParameters generateParameters(SecureRandom random);

    void initFromKey(AsymmetricKeyParameter key);

    CipherParameters toCipherParameters();
}
