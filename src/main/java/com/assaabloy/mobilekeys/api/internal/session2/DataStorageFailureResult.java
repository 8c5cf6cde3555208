/*
 * Handles a data storage decryption failure for a credential source. onStorageFailure first
 * deletes the vault through the given SeosAccessClient. It then returns a TransactionResultHandler
 * that carries the caller's callback and an ApiException with DATA_STORAGE_DECRYPTION_FAILED.
 */
package com.assaabloy.mobilekeys.api.internal.session2;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.secureelement.seos.SeosAccessClient;
import com.assaabloy.mobilekeys.api.internal.retry.CredentialSource;
import com.assaabloy.mobilekeys.api.internal.retry.MemberLookup;
import com.assaabloy.mobilekeys.api.internal.retry.TransactionResultHandler;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

public final class DataStorageFailureResult implements CredentialSource {

    private final MobileKeysCallback callback;
    private final SeosAccessClient keyStorage;

    public DataStorageFailureResult(final MobileKeysCallback callback, final SeosAccessClient keyStorage) {
        this.callback = callback;
        this.keyStorage = keyStorage;
    }

    @Override
    public MemberLookup onStorageFailure() {
        // The vault is removed before the failure result is built, so it is already gone when the
        // handler reaches the caller.
        keyStorage.removeVault();

        return new TransactionResultHandler(callback,
                new ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED));
    }

}
