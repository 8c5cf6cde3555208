/*
 * Enumerates the terms and consent document kinds, each constant keeping its exact wire string as
 * rawValue.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class TncType(val rawValue: String) {
    APP_TNC("APP_TNC"),

    PICS("PICS"),

    LOYALTY_TNC("LOYALTY_TNC"),

    MERCHANT_APP_TNC("MERCHANT_APP_TNC"),

    PRIVACY_POLICY("PRIVACY_POLICY"),

    PARKING_TNC("PARKING_TNC"),

    TENANT_CORNER_TNC("TENANT_CORNER_TNC"),

    AGE_CONFIRMATION("AGE_CONFIRMATION"),

    BICYCLE_TNC("BICYCLE_TNC"),

    PIPL_TNC("PIPL_TNC"),

    /**
     * Distinct wire values from plain AGE_CONFIRMATION, so all three age constants must stay
     * separate.
     */
    AGE_CONFIRMATION_BELOW_18("AGE_CONFIRMATION_BELOW_18"),

    AGE_CONFIRMATION_ABOVE_18("AGE_CONFIRMATION_ABOVE_18"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * No fromRawValue helper is defined here, unlike TenantWorkerMemberType.
     */
    companion object {
        val type = EnumType(
            name = "TncType"
        )
    }
}
