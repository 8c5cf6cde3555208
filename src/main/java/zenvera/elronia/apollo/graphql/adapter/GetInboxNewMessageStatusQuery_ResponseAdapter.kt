/*
 * Reads the inbox-status query's response into GetInboxNewMessageStatusQuery.Data and writes it
 * back. Data carries an optional UserInboxNewMessageStatus, which wraps one required boolean.
 * Data.fromJson hands the nested object to UserInboxNewMessageStatus through obj() and nullable(),
 * and toJson mirrors that path. Each fromJson loops over selectName with its responseKeys list, so
 * field order in the input does not matter.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.GetInboxNewMessageStatusQuery

object GetInboxNewMessageStatusQuery_ResponseAdapter {

  object Data : Adapter<GetInboxNewMessageStatusQuery.Data> {
    val responseKeys: List<String> = listOf(
      "userInboxNewMessageStatus",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetInboxNewMessageStatusQuery.Data {
      var userInboxNewMessageStatus: GetInboxNewMessageStatusQuery.UserInboxNewMessageStatus? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // A null or missing userInboxNewMessageStatus leaves the field null, because the
          // nullable() wrapper accepts JSON null and no !! follows.
          0 -> userInboxNewMessageStatus = UserInboxNewMessageStatus.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetInboxNewMessageStatusQuery.Data(
        userInboxNewMessageStatus = userInboxNewMessageStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetInboxNewMessageStatusQuery.Data,
    ) {
      writer.name("userInboxNewMessageStatus")
      // The same obj().nullable() chain as in reading, so a null status is written as JSON null
      // instead of being skipped.
      UserInboxNewMessageStatus.obj().nullable().toJson(writer, customScalarAdapters,
          value.userInboxNewMessageStatus)
    }
  }

  object UserInboxNewMessageStatus : Adapter<GetInboxNewMessageStatusQuery.UserInboxNewMessageStatus> {
    val responseKeys: List<String> = listOf(
      "newMessageExists",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetInboxNewMessageStatusQuery.UserInboxNewMessageStatus {
      var newMessageExists: Boolean? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // BooleanAdapter does not accept null here. If the key never appears, the local stays
          // null.
          0 -> newMessageExists = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // newMessageExists is required. When the object lacks that key, the !! throws
      // NullPointerException, so a present status always carries a real true or false.
      return GetInboxNewMessageStatusQuery.UserInboxNewMessageStatus(
        newMessageExists = newMessageExists!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetInboxNewMessageStatusQuery.UserInboxNewMessageStatus,
    ) {
      writer.name("newMessageExists")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.newMessageExists)
    }
  }
}
