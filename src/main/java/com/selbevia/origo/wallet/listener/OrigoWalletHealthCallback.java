/*
 * Declares a single failure callback taking an endpoint setup error response and an error passed
 * as a String rather than an exception.
 */
package com.selbevia.origo.wallet.listener;

import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;

public interface OrigoWalletHealthCallback {
    void onHealthCheckFailed(OrigoEndpointSetupErrorResponse setupErrorResponse, String exception);
}
