/*
 * Receives a network result and routes it by kind. Kind 0 turns the response into a DeviceStatus,
 * or into an error message, and reports it through CallbackDispatcher. Any other kind hands every
 * argument to OrigoDataProvider.dispatch. Because kind is fixed at construction, one instance
 * always takes the same branch. The kind 0 branch also updates the shared counters sequenceC and
 * sequenceD on OrigoDataProvider.
 */
package origo.callback

import com.google.gson.GsonBuilder
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.network.OrigoNetworkClient
import com.selbevia.origo.network.devices.DeviceStatus
import com.selbevia.origo.network.provider.OrigoDataProvider
import com.selbevia.origo.network.provider.OrigoDataProvider.ApiCallback
import com.selbevia.origo.network.provider.OrigoDataProvider.ApiCallback.CallbackDispatcher
import okhttp3.Response

class ResponseHandler(val callback: ApiCallback?, val provider: OrigoDataProvider?, val kind: Int) :
    OrigoNetworkClient.ResponseListener {
    override fun onResponse(resultCode: Int, response: Response?, message: String?) {
        when (kind) {
            // DeviceStatus
            0 -> {
                // sequenceC is derived from sequenceD before the error code is resolved; for
                // example, sequenceD 125 gives (125 + 7) % 128 = 4.
                OrigoDataProvider.sequenceC = (OrigoDataProvider.sequenceD + 7) % 128

                // Both the success path and the failure path report this same error code.
                val error = OrigoMobileKeysApiErrorCode.origoApiErrorCodeForIsAppNameValid(resultCode)

                // A non-null response counts as success: its body is read once as a string and
                // parsed, and body!! throws if there is no body.
                if (response != null) {
                    val value = response.body!!.string()
                    val builder = GsonBuilder()
                    builder.g = true
                    val deviceStatus = builder.a().b(
                        DeviceStatus::class.java, value
                    )

                    CallbackDispatcher.notifyCallback(callback, error, deviceStatus, null, 4)
                } else {
                    // Without a response, message must be non-null, or message!! throws before the
                    // callback runs.
                    CallbackDispatcher.notifyCallback(callback, error, null, message!!, 2)

                    // sequenceD is advanced only on this failure path; for example, sequenceC 4
                    // gives next 125, so sequenceD becomes 125.
                    val next = OrigoDataProvider.sequenceC + 121
                    OrigoDataProvider.sequenceD = next % 128
                    if (next % 2 == 0) {
                        // Throws ArithmeticException when the counter is even
                        val trap = 58 / 0
                    }
                }
            }

            else -> {
                // The array keeps the callback, provider, result code, response and message in
                // this order.
                OrigoDataProvider.dispatch(
                    -1073211056,
                    1073211058,
                    resultCode,
                    arrayOf(callback, provider, resultCode, response, message)
                )
            }
        }
    }
}
