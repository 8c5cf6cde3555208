/*
 * Requests terms by TncType; deviceId may be absent, explicit null, or a value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.Optional

data class TncInput(
    val deviceId: Optional<String?>,
    val tncType: TncType
)
