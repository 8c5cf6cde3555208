/*
 * Converts the EnableBiometricAuth mutation response between JSON and
 * EnableBiometricAuthMutation.Data. Data's adapter reads an optional enableBiometricAuth object
 * and passes its contents to the nested EnableBiometricAuth adapter, which reads one required
 * biometricToken string. toJson walks the same path in reverse and writes each key, even when the
 * outer object is null.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.EnableBiometricAuthMutation

object EnableBiometricAuthMutation_ResponseAdapter {
  object Data : Adapter<EnableBiometricAuthMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("enableBiometricAuth")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableBiometricAuthMutation.Data {
      var _enableBiometricAuth: EnableBiometricAuthMutation.EnableBiometricAuth? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for enableBiometricAuth is returned as null without calling the nested
          // adapter; an object is handed to EnableBiometricAuth.
          0 -> _enableBiometricAuth = EnableBiometricAuth.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EnableBiometricAuthMutation.Data(
        enableBiometricAuth = _enableBiometricAuth
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableBiometricAuthMutation.Data) {
      writer.name("enableBiometricAuth")
      EnableBiometricAuth.obj().nullable().toJson(writer, customScalarAdapters, value.enableBiometricAuth)
    }
  }

  object EnableBiometricAuth : Adapter<EnableBiometricAuthMutation.EnableBiometricAuth> {
    val RESPONSE_NAMES: List<String> = listOf("biometricToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableBiometricAuthMutation.EnableBiometricAuth {
      var _biometricToken: String? = null
      // The loop ends once selectName yields something other than 0, so a body that lacks
      // biometricToken leaves _biometricToken null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _biometricToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A null token reaches !! and throws, so an enableBiometricAuth object must contain the
      // token; for example {"biometricToken":"t"} yields EnableBiometricAuth(biometricToken =
      // "t").
      return EnableBiometricAuthMutation.EnableBiometricAuth(
        biometricToken = _biometricToken!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableBiometricAuthMutation.EnableBiometricAuth) {
      writer.name("biometricToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.biometricToken)
    }
  }
}
