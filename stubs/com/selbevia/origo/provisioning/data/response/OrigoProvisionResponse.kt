// Stand-in for the access-key SDK, which no registry serves: a Google Wallet card the SDK provisioned
// (the in-tree OrigoProvisionResponse fragments run on the missing name-hiding runtime).
package com.selbevia.origo.provisioning.data.response

class OrigoProvisionResponse(val provisioningData: ProvisioningData?)
