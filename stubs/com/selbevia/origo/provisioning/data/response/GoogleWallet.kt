// Stand-in for the access-key SDK, which no registry serves: a card's Google Wallet pass, found by its deep link id.
package com.selbevia.origo.provisioning.data.response

class GoogleWallet(val deepLinkId: String?)
