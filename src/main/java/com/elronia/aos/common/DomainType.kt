package com.elronia.aos.common

/**
 * The backend environments the debug screen can show: UAT or production, of either team.
 */
enum class DomainType(val type: String) {
    UAT_NF("UAT_NF"),
    UAT_GT("UAT_GT"),
    PROD_NF("PROD_NF"),
    PROD_GT("PROD_GT")
}
