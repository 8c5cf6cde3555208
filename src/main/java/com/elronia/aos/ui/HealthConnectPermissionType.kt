/*
 * Defines two Health Connect permission cases, Download and Setting, as plain constants.
 */
package com.elronia.aos.ui

enum class HealthConnectPermissionType {
    Download, Setting
}
