/*
 * Converts TncType constants to and from their raw GraphQL strings, the same form in which
 * TncInput writes its tncType.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.TncType

/**
 * A JSON null fails at the !! in fromJson rather than mapping to UNKNOWN__.
 */
class TncType_ResponseAdapter : Adapter<TncType> {
  // Raw values without a matching constant map to UNKNOWN__
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      reader.nextString()!!.let { rawValue ->
        TncType.values().firstOrNull { it.rawValue == rawValue } ?: TncType.UNKNOWN__
      }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TncType,
  ) {
    // Writes rawValue, the string that fromJson matches against.
    writer.value(value.rawValue)
  }
}
