/*
 * Translates the SubmitNameCardForVerificationMutation response between JSON and its three-level
 * model. Data holds tenantCorner, TenantCorner holds submitNameCardForVerification, and that holds
 * the required isSuccess flag. Each adapter reads the keys of one object and passes nested values
 * down to the next adapter through obj().nullable(), which handles the braces and JSON null.
 * toJson walks the same chain in the opposite direction, writing one key per level.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.SubmitNameCardForVerificationMutation

class SubmitNameCardForVerificationMutation_ResponseAdapter {
  object Data : Adapter<SubmitNameCardForVerificationMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitNameCardForVerificationMutation.Data {
      var _tenantCorner: SubmitNameCardForVerificationMutation.TenantCorner? = null
      while (true) {
        // Keys are matched by their index in RESPONSE_NAMES. A result outside the when cases, such
        // as the end of the object, stops the scan.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tenantCorner = TenantCorner.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null tenantCorner leaves the field null, so callers must expect a Data
      // without it.
      return SubmitNameCardForVerificationMutation.Data(tenantCorner = _tenantCorner)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitNameCardForVerificationMutation.Data,
    ) {
      writer.name("tenantCorner")
      TenantCorner.obj().nullable().toJson(writer, customScalarAdapters, value.tenantCorner)
    }

    val RESPONSE_NAMES: List<String> = listOf("tenantCorner")
  }

  object TenantCorner : Adapter<SubmitNameCardForVerificationMutation.TenantCorner> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitNameCardForVerificationMutation.TenantCorner {
      var _submitNameCardForVerification:
          SubmitNameCardForVerificationMutation.SubmitNameCardForVerification? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nested result is nullable too. For {"submitNameCardForVerification": null}, the
          // TenantCorner is built with a null submitNameCardForVerification.
          0 -> _submitNameCardForVerification =
              SubmitNameCardForVerification.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubmitNameCardForVerificationMutation.TenantCorner(
        submitNameCardForVerification = _submitNameCardForVerification
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitNameCardForVerificationMutation.TenantCorner,
    ) {
      // Because of nullable(), a null inner value is written as JSON null under the key; the key
      // is not omitted.
      writer.name("submitNameCardForVerification")
      SubmitNameCardForVerification.obj().nullable().toJson(writer, customScalarAdapters,
          value.submitNameCardForVerification)
    }

    val RESPONSE_NAMES: List<String> = listOf("submitNameCardForVerification")
  }

  object SubmitNameCardForVerification :
      Adapter<SubmitNameCardForVerificationMutation.SubmitNameCardForVerification> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitNameCardForVerificationMutation.SubmitNameCardForVerification {
      var _isSuccess: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isSuccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isSuccess is the only non-null field in the chain. If the key is absent, the !! throws
      // NullPointerException, and the exception propagates out through the enclosing TenantCorner
      // and Data adapters.
      return SubmitNameCardForVerificationMutation.SubmitNameCardForVerification(
        isSuccess = _isSuccess!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitNameCardForVerificationMutation.SubmitNameCardForVerification,
    ) {
      writer.name("isSuccess")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccess)
    }

    val RESPONSE_NAMES: List<String> = listOf("isSuccess")
  }
}
