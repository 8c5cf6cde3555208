/*
 * Maps the PaymentType enum to and from a JSON string as a singleton object, so callers use
 * PaymentType_ResponseAdapter directly without constructing it.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.PaymentType

object PaymentType_ResponseAdapter : Adapter<PaymentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentType {
    // The !! rejects a JSON null.
    val rawValue = reader.nextString()!!
    // A string matching no rawValue decodes to UNKNOWN__.
    return PaymentType.values().firstOrNull { it.rawValue == rawValue } ?: PaymentType.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentType) {
    // Writes rawValue, which fromJson matches back to a constant.
    writer.value(value.rawValue)
  }
}
