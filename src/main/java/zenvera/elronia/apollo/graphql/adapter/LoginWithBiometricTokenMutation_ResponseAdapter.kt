/*
 * Reads the biometric-token login mutation's JSON response into LoginWithBiometricTokenMutation
 * objects and writes them back. Data reads the loginWithBiometricToken field and hands its object
 * to LoginWithBiometricToken, which collects the two token strings.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import zenvera.elronia.apollo.graphql.LoginWithBiometricTokenMutation

class LoginWithBiometricTokenMutation_ResponseAdapter {
  object Data : Adapter<LoginWithBiometricTokenMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginWithBiometricTokenMutation.Data {
      var _loginWithBiometricToken: LoginWithBiometricTokenMutation.LoginWithBiometricToken? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The result is nullable, so a JSON null or a missing key gives Data with a null
          // loginWithBiometricToken instead of throwing.
          0 -> _loginWithBiometricToken = LoginWithBiometricToken.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoginWithBiometricTokenMutation.Data(
        loginWithBiometricToken = _loginWithBiometricToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginWithBiometricTokenMutation.Data,
    ) {
      writer.name("loginWithBiometricToken")
      LoginWithBiometricToken.obj().nullable().toJson(writer, customScalarAdapters,
          value.loginWithBiometricToken)
    }

    val RESPONSE_NAMES: List<String> = listOf("loginWithBiometricToken")
  }

  object LoginWithBiometricToken : Adapter<LoginWithBiometricTokenMutation.LoginWithBiometricToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginWithBiometricTokenMutation.LoginWithBiometricToken {
      var _accessToken: String? = null
      var _refreshToken: String? = null
      while (true) {
        // Keys are matched by their position in RESPONSE_NAMES, so they may arrive in either
        // order. A repeated key overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both tokens are required: if either key never appeared, its !! throws NullPointerException
      // once the whole object has been read.
      return LoginWithBiometricTokenMutation.LoginWithBiometricToken(
        accessToken = _accessToken!!,
        refreshToken = _refreshToken!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginWithBiometricTokenMutation.LoginWithBiometricToken,
    ) {
      // Writes both tokens in the order of RESPONSE_NAMES, so reading this output back gives an
      // equal object.
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }

    val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken")
  }
}
