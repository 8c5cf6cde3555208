package com.elronia.aos.dataobject

/**
 * Enum of the keys used to retrieve natively stored information
 */
enum class GetNativeStorageType (val type:String){
    /**
     * The type string, not the constant name, is the key, so CURRENT_LANGUAGE uses
     * "preferLanguage".
     */
    USERTOKEN("userToken"),
    CURRENT_LANGUAGE("preferLanguage"),
    ONBOARDING("onboarding"),
    PUSH_TOKEN("pushToken"),
    DEVICE_ID("deviceId"),
    HEALTH_CHANNEL_LINKED("healthLinkedChannel"),
    PLATFORM("platform")
}
