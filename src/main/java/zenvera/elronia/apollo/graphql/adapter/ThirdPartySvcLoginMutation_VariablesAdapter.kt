/*
 * Serializes the variables of ThirdPartySvcLoginMutation as JSON. The adapter only writes: toJson
 * emits the optional redirectUrl entry only when the caller supplied it, and fromJson always
 * throws.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import zenvera.elronia.apollo.graphql.ThirdPartySvcLoginMutation

class ThirdPartySvcLoginMutation_VariablesAdapter : Adapter<ThirdPartySvcLoginMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ThirdPartySvcLoginMutation {
        throw UnsupportedOperationException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThirdPartySvcLoginMutation) {
        value.apply {
                // If redirectUrl is Absent, the key is left out entirely. If it is Present(null),
                // "redirectUrl": null is still written, so an unset value stays distinct from an
                // explicit null.
                if (redirectUrl is Optional.Present) {
                        writer.name("redirectUrl")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, redirectUrl)
                }

        }
    }
}
