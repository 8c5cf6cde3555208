// Stand-in for src/main/java/app/wallet/bridge/CallbackDispatcher.kt, a class of many merged
// callbacks that rests on the access-key SDK (which no registry serves) and on library internals:
// only the kind the app hands to the wallet health check (18). It keeps the status the check ends
// with in HIDAccessCardHelper.setupStatus and then runs the target, if one is given.
package app.wallet.bridge

import com.elronia.aos.helper.HIDAccessCardHelper
import com.elronia.aos.util.Logger
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback

@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : OrigoWalletHealthCallback {

    override fun onHealthCheckFailed(provisioning: OrigoEndpointSetupErrorResponse, message: String?) {
        HIDAccessCardHelper.setupStatus = provisioning.status
        Logger.log("updateGoogleWalletStatus status: " + provisioning.status + "" + message)
        val callback = target as (() -> Any?)?
        if (callback != null) {
            callback.invoke()
        }
    }
}
