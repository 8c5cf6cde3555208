/*
 * Declares the BigDecimal custom scalar mapped to kotlin.Any, so its values carry no fixed numeric
 * Kotlin type.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class BigDecimal {
  companion object {
    val type: CustomScalarType = CustomScalarType("BigDecimal", "kotlin.Any")
  }
}
