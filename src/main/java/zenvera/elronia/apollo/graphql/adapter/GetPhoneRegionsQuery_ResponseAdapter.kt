/*
 * Converts the phone-region query's response between JSON and the GetPhoneRegionsQuery model
 * classes, in both directions. Data reads or writes the single top-level list and hands each
 * element to PhoneRegion, which handles the three string fields of one entry. Reading is driven by
 * RESPONSE_NAMES: selectName maps each incoming key to its position in that list, and the when
 * branch with that number stores the value. Neither adapter opens or closes a JSON object itself,
 * so the reader or writer must already be positioned inside the object.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetPhoneRegionsQuery

object GetPhoneRegionsQuery_ResponseAdapter {


    object Data : com.apollographql.apollo3.api.Adapter<GetPhoneRegionsQuery.Data> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetPhoneRegionsQuery.Data {
          var _phoneRegions: List<GetPhoneRegionsQuery.PhoneRegion?>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // The adapter chain reads inside-out: each element is an object that may be null,
              // the elements form a list, and the whole list may be null. So a response with
              // phoneRegions set to null decodes, and so does one whose list contains null
              // entries.
              0 -> _phoneRegions = PhoneRegion.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // If the phoneRegions key never appears, this stays null rather than failing, the same
          // result as an explicit null.
          val phoneRegions = _phoneRegions

          return GetPhoneRegionsQuery.Data(
            phoneRegions = phoneRegions
          )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetPhoneRegionsQuery.Data) {
          writer.name("phoneRegions")
          PhoneRegion.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.phoneRegions)
        }

        val RESPONSE_NAMES = listOf("phoneRegions")
    }

    object PhoneRegion : com.apollographql.apollo3.api.Adapter<GetPhoneRegionsQuery.PhoneRegion> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetPhoneRegionsQuery.PhoneRegion {
          var _region: String? = null
          var _name: String? = null
          var _value: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _region = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _value = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A response missing region, name or value leaves that variable null, and the !! here
          // throws a NullPointerException instead of building a partial entry.
          val region = _region!!
          val name = _name!!
          val value = _value!!

          return GetPhoneRegionsQuery.PhoneRegion(
            region = region,
            name = name,
            value = value
          )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetPhoneRegionsQuery.PhoneRegion) {
          writer.name("region")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.region)
          writer.name("name")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("value")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.value)
        }

        /**
         * Each name's position is the branch number in fromJson, so adding or reordering names
         * here means changing the when branches to match.
         */
        val RESPONSE_NAMES = listOf("region", "name", "value")
    }
}
