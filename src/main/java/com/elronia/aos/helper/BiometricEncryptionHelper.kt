/*
 * Guards biometric authentication with an AES key kept in the Android Keystore under the alias
 * biometric_v2. createBiometricKey generates that key. authenticateWithKey later reads it back and
 * test-initializes a GCM cipher with it, so it returns false once the key is missing or no longer
 * usable. application must be assigned before authenticateWithKey runs, because the package and
 * biometric managers come from it.
 */
package com.elronia.aos.helper

import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.elronia.aos.ElroNiaApplication
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object BiometricEncryptionHelper {
    /**
     * Lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var application : ElroNiaApplication

    /**
     * Checks that biometrics are available and the biometric key can still be used,
     * then shows the prompt when [promptReady] is true
     */
    fun authenticateWithKey(
        biometricPrompt: BiometricPrompt,
        promptInfo: BiometricPrompt.PromptInfo,
        promptReady: Boolean
    ): Boolean {

        val packageManager = application.packageManager
        val biometricManager = BiometricManager.from(application)
        // The biometric manager must report success and at least one fingerprint, iris or face
        // system feature must exist. Otherwise the result is false and the Keystore is never
        // opened.
        val canUse = biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        val hasHardware: Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) ||
                packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS) ||
                packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)

        if (canUse && hasHardware) {
            val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android Keystore must be loaded, with null parameters, before any key can be
            // read from it.
            keyStore.load(null)

            // A missing alias, or an entry that is not a SecretKey, returns false.
            val key: SecretKey = keyStore.getKey("biometric_v2", null) as? SecretKey
                ?: return false

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            // the key fails to init once it was invalidated by a biometric enrollment
            try {
                cipher.init(Cipher.ENCRYPT_MODE, key)
            } catch (e: Exception) {
                return false
            }

            // True is returned once the cipher initializes, whether or not the prompt is shown.
            if(promptReady)
                biometricPrompt.authenticate(promptInfo)

            return true

        }
        return false
    }

    /**
     * Generate AES-GCM key in AndroidKeyStore
     * This key will be invalidated when new biometrics are added
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    fun createBiometricKey() {
        // The alias and GCM mode must match what authenticateWithKey reads and initializes.
        // Randomized encryption makes the Keystore choose each IV, so encrypting callers must read
        // the IV back from the cipher.
        val keyGenBuilder = KeyGenParameterSpec.Builder(
            "biometric_v2",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(true)
            .setInvalidatedByBiometricEnrollment(true)

        val keyGenParams = keyGenBuilder.build()

        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore"
        )
        keyGenerator.init(keyGenParams)
        keyGenerator.generateKey()
    }
}
