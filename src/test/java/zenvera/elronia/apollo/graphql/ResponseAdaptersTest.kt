package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.writeObject
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import zenvera.elronia.apollo.graphql.type.AppUpdateType
import zenvera.elronia.apollo.graphql.type.Os
import zenvera.elronia.apollo.graphql.type.TncInput
import zenvera.elronia.apollo.graphql.type.TncType

class ResponseAdaptersTest {
    @Test
    fun nullableFieldsStayNullAndRequiredOnesAreRead() {
        val data = GetTncStatusQuery(Optional.Absent).parseJsonResponse(
            """{"data":{"tncStatus":{"id":null,"content":null,"version":"3","agreed":null}}}"""
        ).dataAssertNoErrors

        assertEquals(GetTncStatusQuery.TncStatus(null, null, "3", null), data.tncStatus)
    }

    @Test
    fun listKeepsNullEntriesInPlace() {
        val data = GetPhoneRegionsQuery().parseJsonResponse(
            """{"data":{"phoneRegions":[null,{"region":"HK","name":"Hong Kong","value":"852"}]}}"""
        ).dataAssertNoErrors

        assertEquals(2, data.phoneRegions!!.size)
        assertNull(data.phoneRegions!![0])
        assertEquals("HK", data.phoneRegions!![1]!!.region)
    }

    @Test
    fun enumValueUnknownToTheAppBecomesUnknown() {
        val data = GetAppVersionQuery(Os.AOS).parseJsonResponse(
            """{"data":{"appVersion":{"os":"HARMONY","minVersion":"1.0.0","maxVersion":"2.0.0","url":"u","appUpdateType":"SOFT"}}}"""
        ).dataAssertNoErrors

        assertEquals(Os.UNKNOWN__, data.appVersion!!.os)
        assertEquals(AppUpdateType.UNKNOWN__, data.appVersion!!.appUpdateType)
    }

    @Test
    fun absentInputIsLeftOutWhilePresentInputIsWritten() {
        assertEquals("{}", variables(GetTncStatusQuery(Optional.Absent)))
        assertEquals(
            """{"input":{"deviceId":"d1","tncType":"PICS"}}""",
            variables(AgreeTncMutation(Optional.present(TncInput(Optional.present("d1"), TncType.PICS))))
        )
    }

    private fun variables(operation: com.apollographql.apollo3.api.Operation<*>): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).writeObject {
            operation.serializeVariables(this, com.apollographql.apollo3.api.CustomScalarAdapters.Empty)
        }
        return buffer.readUtf8()
    }
}
