/*
 * Converts the JSON response of GetMemberQrCodeQuery into GetMemberQrCodeQuery.Data and back. Data
 * has three top-level fields: an optional QR code object, an optional member profile with three
 * required strings, and a required my object. my nests through Workspace down to Profile, so the
 * member type is reached as data.my.workspace?.profile?.memberType, with either link possibly
 * null. Each adapter reads fields by name in any order, with a later duplicate overwriting an
 * earlier one. toJson writes every field in a fixed order and relies on the caller, or the obj()
 * wrapper, to open and close each object.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import zenvera.elronia.apollo.graphql.GetMemberQrCodeQuery
import zenvera.elronia.apollo.graphql.type.TenantWorkerMemberType

object GetMemberQrCodeQuery_ResponseAdapter {

  object Data : Adapter<GetMemberQrCodeQuery.Data> {
    /**
     * Positions here are the branch indices in fromJson: memberNumberQrCode is 0, memberProfile is
     * 1 and my is 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("memberNumberQrCode", "memberProfile", "my")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMemberQrCodeQuery.Data {
      var _memberNumberQrCode: GetMemberQrCodeQuery.MemberNumberQrCode? = null
      var _memberProfile: GetMemberQrCodeQuery.MemberProfile? = null
      var _my: GetMemberQrCodeQuery.My? = null
      // The loop stops once selectName returns an index outside 0..2.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberNumberQrCode = MemberNumberQrCode.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _memberProfile = MemberProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          // Unlike the other two fields, my has no nullable() wrapper, so a JSON null here fails
          // instead of producing null.
          2 -> _my = My.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // my is required, so if the response omits it, _my!! throws NullPointerException. The other
      // two fields default to null.
      return GetMemberQrCodeQuery.Data(
        memberNumberQrCode = _memberNumberQrCode,
        memberProfile = _memberProfile,
        my = _my!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMemberQrCodeQuery.Data
    ) {
      writer.name("memberNumberQrCode")
      MemberNumberQrCode.obj().nullable().toJson(writer, customScalarAdapters, value.memberNumberQrCode)

      writer.name("memberProfile")
      MemberProfile.obj().nullable().toJson(writer, customScalarAdapters, value.memberProfile)

      writer.name("my")
      // This is written without nullable(), matching the required read of my.
      My.obj().toJson(writer, customScalarAdapters, value.my)
    }
  }

  object MemberNumberQrCode : Adapter<GetMemberQrCodeQuery.MemberNumberQrCode> {
    val RESPONSE_NAMES: List<String> = listOf("qrCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMemberQrCodeQuery.MemberNumberQrCode {
      var _qrCode: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _qrCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // qrCode is required, so a missing qrCode makes _qrCode!! throw, and every
      // MemberNumberQrCode built here carries a code.
      return GetMemberQrCodeQuery.MemberNumberQrCode(
        qrCode = _qrCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMemberQrCodeQuery.MemberNumberQrCode
    ) {
      writer.name("qrCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.qrCode)
    }
  }

  /**
   * This adapter is separate from GetMemberProfileQuery's MemberProfile adapter. It reads first
   * name, last name and member number, and all three are required.
   */
  object MemberProfile : Adapter<GetMemberQrCodeQuery.MemberProfile> {
    val RESPONSE_NAMES: List<String> = listOf("firstName", "lastName", "memberNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMemberQrCodeQuery.MemberProfile {
      var _firstName: String? = null
      var _lastName: String? = null
      var _memberNumber: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firstName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _memberNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the three strings is missing, its !! throws, which fails this profile read and,
      // with it, the enclosing Data read.
      return GetMemberQrCodeQuery.MemberProfile(
        firstName = _firstName!!,
        lastName = _lastName!!,
        memberNumber = _memberNumber!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMemberQrCodeQuery.MemberProfile
    ) {
      writer.name("firstName")
      StringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("memberNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.memberNumber)
    }
  }

  object My : Adapter<GetMemberQrCodeQuery.My> {
    val RESPONSE_NAMES: List<String> = listOf("workspace")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMemberQrCodeQuery.My {
      var _workspace: GetMemberQrCodeQuery.Workspace? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // workspace may be null, and in that case the chain to Profile ends here.
          0 -> _workspace = Workspace.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMemberQrCodeQuery.My(
        workspace = _workspace
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMemberQrCodeQuery.My
    ) {
      writer.name("workspace")
      Workspace.obj().nullable().toJson(writer, customScalarAdapters, value.workspace)
    }
  }

  object Profile : Adapter<GetMemberQrCodeQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("memberType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMemberQrCodeQuery.Profile {
      var _memberType: TenantWorkerMemberType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum comes from its raw string. nextString()!! throws on a JSON null, and
          // _memberType!! below requires the fromRawValue result.
          0 -> _memberType = TenantWorkerMemberType.fromRawValue(reader.nextString()!!)
          else -> break
        }
      }
      return GetMemberQrCodeQuery.Profile(
        memberType = _memberType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMemberQrCodeQuery.Profile
    ) {
      writer.name("memberType")
      // The enum's rawValue string is written, which is the same form fromJson passes to
      // fromRawValue.
      writer.value(value.memberType.rawValue)
    }
  }

  object Workspace : Adapter<GetMemberQrCodeQuery.Workspace> {
    val RESPONSE_NAMES: List<String> = listOf("profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMemberQrCodeQuery.Workspace {
      var _profile: GetMemberQrCodeQuery.Profile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // profile is optional, so a workspace without a profile gives profile = null instead of
          // failing.
          0 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMemberQrCodeQuery.Workspace(
        profile = _profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMemberQrCodeQuery.Workspace
    ) {
      writer.name("profile")
      // A null profile is written as JSON null rather than left out, so the "profile" name always
      // appears in the output.
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }
}
