/*
 * Reads and writes the response of ThirdPartySvcLoginMutation. Data picks out the
 * "thirdPartySvcLogin" key and hands the nested object to ThirdPartySvcLogin through
 * obj().nullable(), so a JSON null yields a null login result. ThirdPartySvcLogin reads the
 * required "accessToken" string. toJson writes the same keys in the same nesting.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.ThirdPartySvcLoginMutation

class ThirdPartySvcLoginMutation_ResponseAdapter {
  object Data : Adapter<ThirdPartySvcLoginMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThirdPartySvcLoginMutation.Data {
      var _thirdPartySvcLogin: ThirdPartySvcLoginMutation.ThirdPartySvcLogin? = null
      while (true) {
        // Only "thirdPartySvcLogin" is matched. Any other selectName result breaks the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _thirdPartySvcLogin = ThirdPartySvcLogin.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ThirdPartySvcLoginMutation.Data(thirdPartySvcLogin = _thirdPartySvcLogin)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ThirdPartySvcLoginMutation.Data
    ) {
      writer.name("thirdPartySvcLogin")
      ThirdPartySvcLogin.obj().nullable().toJson(writer, customScalarAdapters, value.thirdPartySvcLogin)
    }

    val RESPONSE_NAMES = listOf("thirdPartySvcLogin")
  }

  object ThirdPartySvcLogin : Adapter<ThirdPartySvcLoginMutation.ThirdPartySvcLogin> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThirdPartySvcLoginMutation.ThirdPartySvcLogin {
      var _accessToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing accessToken key makes the !! throw NullPointerException, so every login result
      // that is built carries a token.
      return ThirdPartySvcLoginMutation.ThirdPartySvcLogin(
        accessToken = _accessToken!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ThirdPartySvcLoginMutation.ThirdPartySvcLogin
    ) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
    }

    /**
     * This single name must stay in step with branch 0 in fromJson, because selectName reports its
     * position in this list.
     */
    val RESPONSE_NAMES = listOf("accessToken")
  }
}
