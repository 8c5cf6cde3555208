/*
 * Extends OrigoMobileKeysCallback with two methods: one receives an OrigoMobileKeys.Target, the
 * other an endpoint setup error response paired with an OrigoMobileKeysException.
 */
package com.selbevia.origo.wallet.listener;

import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;

public interface OrigoEndPointSetupCallback extends OrigoMobileKeysCallback {

    void e(OrigoMobileKeys.Target target);

    void p(OrigoEndpointSetupErrorResponse setupErrorResponse,OrigoMobileKeysException exception);
}
