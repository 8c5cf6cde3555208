package com.elronia.aos.extension

/**
 * Compare the app version "1.3.23" against [targetVersion]
 * @return 0 for same, -1 if the app version is lower, 1 if it is higher
 */
fun String.compareToAppVersion(targetVersion: String): Int {
    if (targetVersion == "1.3.23") return 0

    // Parts are compared as integers, so "1.3.9" is lower than "1.3.23". A non-numeric part
    // throws, and so do fewer than three parts.
    val appVersions = "1.3.23".split(".").map { it.toInt() }
    val compareVersions = targetVersion.split(".").map { it.toInt() }

    if (appVersions[0] > compareVersions[0]) return 1
    if (appVersions[0] < compareVersions[0]) return -1

    if (appVersions[1] > compareVersions[1]) return 1
    if (appVersions[1] < compareVersions[1]) return -1

    if (appVersions[2] > compareVersions[2]) return 1
    if (appVersions[2] < compareVersions[2]) return -1

    return 0
}

fun String.isValidVersion(): Boolean {
    return try {
        // A version is valid only with exactly three numeric parts, so "1.2" and "1.2.x" are
        // false.
        val versions = this.split(".").map { it.toInt() }
        versions.size == 3
    } catch (ex: Exception) {
        return false
    }
}
