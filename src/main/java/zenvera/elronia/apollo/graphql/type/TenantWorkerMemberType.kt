/*
 * Lists worker member tiers with their wire strings and decodes incoming strings back to
 * constants.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class TenantWorkerMemberType(val rawValue: String) {
    ADVANCED("ADVANCED"),
    STANDARD("STANDARD"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type = EnumType(
            name = "TenantWorkerMemberType"
        )

        /**
         * Linear search over values(); any unmatched or differently cased string, such as
         * "advanced", yields UNKNOWN__ rather than throwing.
         */
        fun fromRawValue(rawValue: String): TenantWorkerMemberType {
            return values().find {
              it.rawValue == rawValue
            } ?: UNKNOWN__
        }
    }
}
