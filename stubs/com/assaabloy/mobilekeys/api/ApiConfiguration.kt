// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the SDK's configuration, as far as the app sets it (its application id).
package com.assaabloy.mobilekeys.api

class ApiConfiguration(val applicationId: String?) {

    class Builder {
        private var applicationId: String? = null

        fun setApplicationId(applicationId: String): Builder {
            this.applicationId = applicationId
            return this
        }

        fun build(): ApiConfiguration = ApiConfiguration(applicationId)
    }
}
