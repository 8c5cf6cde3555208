/*
 * Converts the queuing subscription's JSON response to and from typed objects, with one adapter
 * for each level of nesting. Data holds an optional queuingRecord; that record's optional list
 * holds optional ticket entries, and each entry may carry an fnbDetail with a required mall. Each
 * fromJson calls selectName against its RESPONSE_NAMES, stores the value for the matched index,
 * and builds the result once selectName returns anything else. Nested levels are reached through
 * obj(), which opens and closes the JSON object around the inner adapter. Each toJson writes its
 * fields in RESPONSE_NAMES order, whatever order they were read in.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.FnBQueuingSubscription

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RemoveRedundantQualifierName"
)
object FnBQueuingSubscription_ResponseAdapter {
  object Data: Adapter<FnBQueuingSubscription.Data> {
    /**
     * A name's position in this list is the branch number in fromJson's when, so adding or
     * reordering names means renumbering the branches to match.
     */
    val RESPONSE_NAMES = listOf("queuingRecord")
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FnBQueuingSubscription.Data {
      // Starts as null, so a response with no queuingRecord key still yields Data, with a null
      // record. If the key appears twice, the later value wins.
      var queuingRecord: FnBQueuingSubscription.QueuingRecord? = null
      // Any selectName result other than a listed index falls to the else branch and ends the
      // loop; that is how reading stops at the end of the object.
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            queuingRecord = QueuingRecord.obj().nullable().fromJson(reader, customScalarAdapters) as FnBQueuingSubscription.QueuingRecord?          }
          else -> break@loop
        }
      }
      return FnBQueuingSubscription.Data(queuingRecord = queuingRecord)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FnBQueuingSubscription.Data) {
      writer.name("queuingRecord")
      QueuingRecord.obj().nullable().toJson(writer, customScalarAdapters, value.queuingRecord)      }
  }

  object QueuingRecord: Adapter<FnBQueuingSubscription.QueuingRecord> {
    val RESPONSE_NAMES = listOf("list")
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FnBQueuingSubscription.QueuingRecord {
      // This field has two nullable layers. The outer nullable() lets the whole list be null, and
      // the inner one lets each element be null. For example, "list": [null, {...}] reads as a
      // two-element list whose first entry is null.
      var list: kotlin.collections.List<FnBQueuingSubscription.List?>? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            list = List.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) as kotlin.collections.List<FnBQueuingSubscription.List?>?          }
          else -> break@loop
        }
      }
      return FnBQueuingSubscription.QueuingRecord(list = list)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FnBQueuingSubscription.QueuingRecord) {
      writer.name("list")
      List.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.list)      }
  }

  object List: Adapter<FnBQueuingSubscription.List> {
    /**
     * selectName returns the position of the matched name, so "ticketStatus" comes back as 3 and
     * is read by branch 3 with the nullable string adapter.
     */
    val RESPONSE_NAMES = listOf("ticketId", "ticketLabel", "currentTicket", "ticketStatus", "fnbDetail")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FnBQueuingSubscription.List {
      var ticketId: String? = null
      var ticketLabel: String? = null
      var currentTicket: String? = null
      var ticketStatus: String? = null
      var fnbDetail: FnBQueuingSubscription.FnbDetail? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> ticketId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> ticketLabel = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> currentTicket = StringAdapter.fromJson(reader, customScalarAdapters)
          // ticketStatus is the only string here read through NullableStringAdapter, so a JSON
          // null is accepted for it but not for the three ticket strings above.
          3 -> ticketStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> fnbDetail = FnbDetail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // ticketId, ticketLabel and currentTicket are required: if any of them never arrived, its !!
      // throws NullPointerException once the loop has read all fields. ticketStatus and fnbDetail
      // may stay null.
      return FnBQueuingSubscription.List(
        ticketId = ticketId!!,
        ticketLabel = ticketLabel!!,
        currentTicket = currentTicket!!,
        ticketStatus = ticketStatus,
        fnbDetail = fnbDetail
      )
    }

    /**
     * Writes only name/value pairs; the surrounding braces come from the obj() wrapper that the
     * list adapter in QueuingRecord uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FnBQueuingSubscription.List) {
      writer.name("ticketId")
      StringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
      writer.name("ticketLabel")
      StringAdapter.toJson(writer, customScalarAdapters, value.ticketLabel)
      writer.name("currentTicket")
      StringAdapter.toJson(writer, customScalarAdapters, value.currentTicket)
      writer.name("ticketStatus")
      // A null ticketStatus is written as a JSON null rather than left out, so the output always
      // has all five keys.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticketStatus)
      writer.name("fnbDetail")
      FnbDetail.obj().nullable().toJson(writer, customScalarAdapters, value.fnbDetail)      }
  }

  object FnbDetail: Adapter<FnBQueuingSubscription.FnbDetail> {
    val RESPONSE_NAMES = listOf("name", "mall")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FnBQueuingSubscription.FnbDetail {
      var name: String? = null
      var mall: FnBQueuingSubscription.Mall? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the other nested objects in this file, mall is read without nullable(), and the
          // !! below makes it required alongside name.
          1 -> mall = Mall.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return FnBQueuingSubscription.FnbDetail(
        name = name!!,
        mall = mall!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FnBQueuingSubscription.FnbDetail) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("mall")
      // mall is written without nullable(), which matches its non-null field.
      Mall.obj().toJson(writer, customScalarAdapters, value.mall)      }
  }

  object Mall: Adapter<FnBQueuingSubscription.Mall> {
    val RESPONSE_NAMES = listOf("mallId", "name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FnBQueuingSubscription.Mall {
      // AnyAdapter yields a plain Kotlin value of whatever JSON type arrives, so mallId's concrete
      // type depends on the response; the !! below requires it to be present.
      var mallId: Any? = null
      var name: String? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> mallId = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return FnBQueuingSubscription.Mall(
        mallId = mallId!!,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FnBQueuingSubscription.Mall) {
      writer.name("mallId")
      // Writes mallId back in whatever shape AnyAdapter read it in, such as a string, number, map
      // or list.
      AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)      }
  }
}
