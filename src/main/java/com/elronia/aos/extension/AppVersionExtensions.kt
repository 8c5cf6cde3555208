/*
 * Builds a string key from an app version's max, min and update type.
 */
package com.elronia.aos.extension

import zenvera.elronia.apollo.graphql.GetAppVersionQuery

fun GetAppVersionQuery.AppVersion.toVersionKey() = "${maxVersion}#${minVersion}#${appUpdateType?.name ?: ""}"
