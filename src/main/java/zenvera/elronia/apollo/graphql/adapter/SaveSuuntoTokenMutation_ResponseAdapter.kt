/*
 * Converts the JSON response of SaveSuuntoTokenMutation into its Data and SaveSuuntoToken models,
 * and back. Data reads the top-level "saveSuuntoToken" key and hands its value to SaveSuuntoToken,
 * which reads the required "success" boolean. Each fromJson loops over the keys of an object that
 * is already open, matching them against its own RESPONSE_NAMES. The obj() wrapper opens and
 * closes the braces, not these adapters.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.SaveSuuntoTokenMutation

class SaveSuuntoTokenMutation_ResponseAdapter {
  object Data : Adapter<SaveSuuntoTokenMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSuuntoTokenMutation.Data {
      var _saveSuuntoToken: SaveSuuntoTokenMutation.SaveSuuntoToken? = null
      while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES, so keys are accepted
        // in any order. Any other result, such as reaching the end of the object, ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _saveSuuntoToken = SaveSuuntoToken.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, or carried JSON null, saveSuuntoToken stays null and no error
      // is raised.
      return SaveSuuntoTokenMutation.Data(saveSuuntoToken = _saveSuuntoToken)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSuuntoTokenMutation.Data
    ) {
      writer.name("saveSuuntoToken")
      SaveSuuntoToken.obj().nullable().toJson(writer, customScalarAdapters, value.saveSuuntoToken)
    }

    val RESPONSE_NAMES = listOf("saveSuuntoToken")
  }

  object SaveSuuntoToken : Adapter<SaveSuuntoTokenMutation.SaveSuuntoToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSuuntoTokenMutation.SaveSuuntoToken {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // success is required. An absent key leaves _success null, so the !! throws
      // NullPointerException and the parse is aborted.
      return SaveSuuntoTokenMutation.SaveSuuntoToken(
        success = _success!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSuuntoTokenMutation.SaveSuuntoToken
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    val RESPONSE_NAMES = listOf("success")
  }
}
