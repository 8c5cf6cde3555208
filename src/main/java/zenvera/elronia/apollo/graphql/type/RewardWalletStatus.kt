/*
 * Maps the reward wallet states to constants, each keeping its exact wire string as rawValue.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class RewardWalletStatus(val rawValue: String) {
    VALID("VALID"),
    USED("USED"),
    EXPIRED("EXPIRED"),
    READY("READY"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Descriptor carries only the enum's schema name.
         */
        val type = EnumType(
            name = "RewardWalletStatus"
        )
    }
}
