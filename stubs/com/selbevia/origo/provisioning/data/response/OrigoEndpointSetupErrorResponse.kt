// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the status that a wallet health check or endpoint setup ends with.
package com.selbevia.origo.provisioning.data.response

import com.selbevia.origo.provisioning.OrigoProvisioning
import java.io.Serializable

class OrigoEndpointSetupErrorResponse(val status: OrigoProvisioning.SetupStatus) : Serializable
