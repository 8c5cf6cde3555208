/*
 * Names the two Fitbit permission scopes, each paired with its lowercase raw string.
 */
package com.elronia.aos.repository.health

enum class FitbitPermissionScope(val rawValue: String) {
    Activity("activity"),
    Sleep("sleep")
}
