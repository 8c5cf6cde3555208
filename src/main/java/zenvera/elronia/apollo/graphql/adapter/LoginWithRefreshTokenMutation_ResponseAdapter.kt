/*
 * Reads the refresh-token login mutation's JSON response into LoginWithRefreshTokenMutation
 * objects and writes them back. Data reads the loginWithRefreshToken field and hands its object to
 * LoginWithRefreshToken, which collects the access and refresh token strings.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import zenvera.elronia.apollo.graphql.LoginWithRefreshTokenMutation

class LoginWithRefreshTokenMutation_ResponseAdapter {
  object Data : Adapter<LoginWithRefreshTokenMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginWithRefreshTokenMutation.Data {
      var _loginWithRefreshToken: LoginWithRefreshTokenMutation.LoginWithRefreshToken? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here, or a response without this key, leaves loginWithRefreshToken null
          // instead of failing.
          0 -> _loginWithRefreshToken = LoginWithRefreshToken.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoginWithRefreshTokenMutation.Data(
        loginWithRefreshToken = _loginWithRefreshToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginWithRefreshTokenMutation.Data,
    ) {
      writer.name("loginWithRefreshToken")
      LoginWithRefreshToken.obj().nullable().toJson(writer, customScalarAdapters,
          value.loginWithRefreshToken)
    }

    val RESPONSE_NAMES: List<String> = listOf("loginWithRefreshToken")
  }

  object LoginWithRefreshToken : Adapter<LoginWithRefreshTokenMutation.LoginWithRefreshToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginWithRefreshTokenMutation.LoginWithRefreshToken {
      var _accessToken: String? = null
      var _refreshToken: String? = null
      while (true) {
        // selectName returns the key's position in RESPONSE_NAMES, which picks the branch. Any
        // result other than 0 or 1 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both tokens must have been read, or the matching !! throws once the object has been fully
      // consumed.
      return LoginWithRefreshTokenMutation.LoginWithRefreshToken(
        accessToken = _accessToken!!,
        refreshToken = _refreshToken!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginWithRefreshTokenMutation.LoginWithRefreshToken,
    ) {
      // The field order here follows RESPONSE_NAMES, so the reader above parses this output back
      // into an equal object.
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }

    val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken")
  }
}
