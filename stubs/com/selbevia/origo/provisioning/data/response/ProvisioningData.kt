// Stand-in for the access-key SDK, which no registry serves: what a provisioned card holds for Google Wallet.
package com.selbevia.origo.provisioning.data.response

class ProvisioningData(val googleWallet: GoogleWallet?)
