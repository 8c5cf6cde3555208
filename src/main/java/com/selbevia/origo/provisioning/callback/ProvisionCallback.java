/*
 * Receives the target type and the provisioning response once provisioning finishes for that
 * target.
 */
package com.selbevia.origo.provisioning.callback;

import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse;

public interface ProvisionCallback {
    void onProvisioned(OrigoMobileKeys.Target type, OrigoProvisionResponse response);
}
