/*
 * Converts the JSON response of GetMemberProfileQuery into GetMemberProfileQuery.Data and back.
 * Data holds one optional memberProfile object and passes it to the MemberProfile adapter wrapped
 * in obj().nullable(), so a JSON null yields a null profile rather than an error. MemberProfile
 * reads a required member number and an optional marketing flag.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import zenvera.elronia.apollo.graphql.GetMemberProfileQuery

object GetMemberProfileQuery_ResponseAdapter {

  object Data : Adapter<GetMemberProfileQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("memberProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMemberProfileQuery.Data {
      var _memberProfile: GetMemberProfileQuery.MemberProfile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the object's braces around MemberProfile.fromJson, and nullable()
          // returns null for a JSON null without calling it.
          0 -> _memberProfile = MemberProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMemberProfileQuery.Data(
        memberProfile = _memberProfile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMemberProfileQuery.Data
    ) {
      writer.name("memberProfile")
      MemberProfile.obj().nullable().toJson(writer, customScalarAdapters, value.memberProfile)
    }
  }

  object MemberProfile : Adapter<GetMemberProfileQuery.MemberProfile> {
    val RESPONSE_NAMES: List<String> = listOf("memberNumber", "receiveMarketing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMemberProfileQuery.MemberProfile {
      var _memberNumber: String? = null
      var _receiveMarketing: Boolean? = null
      // The two fields may arrive in either order. Each selectName index picks the matching
      // branch, an index outside 0..1 ends the loop, and a repeated name keeps the last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _receiveMarketing = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // memberNumber is required, so if it is absent, _memberNumber!! throws NullPointerException.
      // receiveMarketing stays null when missing, so null means "not sent or sent as null", not
      // false.
      return GetMemberProfileQuery.MemberProfile(
        memberNumber = _memberNumber!!,
        receiveMarketing = _receiveMarketing
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMemberProfileQuery.MemberProfile
    ) {
      writer.name("memberNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.memberNumber)

      writer.name("receiveMarketing")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.receiveMarketing)
    }
  }
}
