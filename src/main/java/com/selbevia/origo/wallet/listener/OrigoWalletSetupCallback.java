/*
 * Declares two callbacks, one receiving an OrigoProvisionResponse and the other an
 * OrigoEndpointSetupErrorResponse, each implemented separately.
 */
package com.selbevia.origo.wallet.listener;

import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse;

public interface OrigoWalletSetupCallback {

    void u(OrigoProvisionResponse response);

    void i(OrigoEndpointSetupErrorResponse errorResponse);

}
