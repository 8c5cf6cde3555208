package com.elronia.webbridge

/**
 * Request to disable biometric authentication; carries no fields.
 */
class DisableBiometricRequest
