/*
 * Wraps a byte array and its protection type for ProtectedPayload; data() returns the stored array
 * itself, not a copy.
 */
package com.assaabloy.mobilekeys.api.internal.session2

import com.crypto.envelope.ProtectedPayload

open class ProtectedData(private val data: ByteArray, private val protection: ProtectedPayload.ProtectionType) : ProtectedPayload {
    override fun data(): ByteArray {
        return data
    }
    override fun protectionType(): ProtectedPayload.ProtectionType {
        return protection
    }
}
