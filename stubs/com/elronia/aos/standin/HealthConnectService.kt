/*
 * Stand-in for Health Connect on the phone: the platform's "healthconnect" system service
 * (IHealthConnectService, asService) that HealthConnectManager, and through it connect-client's
 * HealthConnectClient.getOrCreate, talks to. Only the two calls the app's reads reach are here:
 * readRecords and aggregateRecords. The store holds the records that tracker apps wrote (insert);
 * a read needs the app's read permission for the record type (granted in the package manager, as
 * the platform's permission screen does), as the platform enforces. Time
 * filters in local time compare each record's local time (instant + its zone offset).
 */
package com.elronia.aos.standin

import android.content.AttributionSource
import android.content.pm.PackageManager
import android.app.ActivityThread
import android.health.connect.AggregateRecordsResponse
import android.health.connect.AggregateResult
import android.health.connect.HealthConnectException
import android.health.connect.HealthPermissions
import android.health.connect.aidl.AggregateDataRequestParcel
import android.health.connect.aidl.AggregateDataResponseParcel
import android.health.connect.aidl.HealthConnectExceptionParcel
import android.health.connect.aidl.IAggregateRecordsResponseCallback
import android.health.connect.aidl.IHealthConnectService
import android.health.connect.aidl.IReadRecordsResponseCallback
import android.health.connect.aidl.ReadRecordsRequestParcel
import android.health.connect.aidl.ReadRecordsResponseParcel
import android.health.connect.aidl.RecordsParcel
import android.health.connect.datatypes.DistanceRecord
import android.health.connect.datatypes.ExerciseSessionRecord
import android.health.connect.datatypes.IntervalRecord
import android.health.connect.datatypes.Record
import android.health.connect.datatypes.SleepSessionRecord
import android.health.connect.datatypes.StepsRecord
import android.health.connect.datatypes.units.Length
import android.os.IBinder
import android.os.IInterface
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.time.ZoneId
import java.util.UUID

class HealthConnectService : IInterface {

    override fun asBinder(): IBinder? = null

    /**
     * This store as the platform's IHealthConnectService (what ServiceManager hands out under
     * "healthconnect"): the calls defined here run; any other call is refused.
     */
    fun asService(): IHealthConnectService = Proxy.newProxyInstance(
        IHealthConnectService::class.java.classLoader, arrayOf(IHealthConnectService::class.java)
    ) { _, method, args ->
        val own = try {
            javaClass.getMethod(method.name, *method.parameterTypes)
        } catch (e: NoSuchMethodException) {
            throw UnsupportedOperationException("${method.name} is not in the Health Connect stand-in")
        }
        try {
            own.invoke(this, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    } as IHealthConnectService

    /** Records of the given type whose interval overlaps [start, end) in the filter's time. */
    private fun overlapping(type: Class<out Record>, start: Long, end: Long, local: Boolean) =
        synchronized(records) { records.toList() }.filterIsInstance<IntervalRecord>()
            .filter { type.isInstance(it) && from(it, local) < end && to(it, local) > start }

    fun readRecords(source: AttributionSource, request: ReadRecordsRequestParcel, callback: IReadRecordsResponseCallback) {
        val type = TYPES.values.firstOrNull { it.recordType == request.recordType }
        if (type == null || !granted(source, type.permission)) return callback.onError(denied(request.recordType))
        val found = overlapping(type.record, request.startTime, request.endTime, request.usesLocalTimeFilter())
            .map { record ->
                record.toRecordInternal().apply {
                    setUuid(record.metadata.id.ifEmpty { UUID.nameUUIDFromBytes("$record".toByteArray()).toString() })
                    setPackageName(record.metadata.dataOrigin.packageName)
                }
            }
        callback.onResult(ReadRecordsResponseParcel(RecordsParcel(found), -1))
    }

    fun aggregateRecords(source: AttributionSource, request: AggregateDataRequestParcel, callback: IAggregateRecordsResponseCallback) {
        val results = HashMap<Int, AggregateResult<*>>()
        for (id in request.aggregateIds) {
            val type = TYPES[id] ?: return callback.onError(
                HealthConnectExceptionParcel(HealthConnectException(HealthConnectException.ERROR_UNSUPPORTED_OPERATION, "aggregate $id")))
            if (!granted(source, type.permission)) return callback.onError(denied(type.recordType))
            val start = request.startTime
            val end = request.endTime
            val local = request.useLocalTimeFilter()
            val contributing = overlapping(type.record, start, end, local)
            if (contributing.isEmpty()) continue
            // An interval record counts in proportion to the part of it inside the window.
            val total = contributing.sumOf { record ->
                val from = from(record, local)
                val to = to(record, local)
                val share = if (to > from) (minOf(to, end) - maxOf(from, start)).toDouble() / (to - from) else 1.0
                type.value(record) * share
            }
            val value: Any = if (id == DistanceRecord.DISTANCE_TOTAL.aggregationTypeIdentifier) Length.fromMeters(total) else Math.round(total)
            results[id] = AggregateResult(value)
                .setZoneOffset(contributing.first().startZoneOffset)
                .setDataOrigins(contributing.map { it.metadata.dataOrigin.packageName }.distinct())
        }
        callback.onResult(AggregateDataResponseParcel(listOf(AggregateRecordsResponse<Any>(results))))
    }

    private fun granted(source: AttributionSource, permission: String) = source.packageName?.let {
        ActivityThread.currentApplication().packageManager.checkPermission(permission, it) == PackageManager.PERMISSION_GRANTED
    } == true

    private fun denied(recordType: Int) = HealthConnectExceptionParcel(
        HealthConnectException(HealthConnectException.ERROR_SECURITY, "Caller doesn't have permission to read record type $recordType"))

    /** A record kind the reads reach: its read permission and the value an aggregate sums. */
    private class Kind(val record: Class<out Record>, val recordType: Int, val permission: String, val value: (IntervalRecord) -> Double)

    companion object {
        internal val records = ArrayList<Record>()

        /** Adds a record to the phone's store, as a tracker app writing to Health Connect would. */
        @JvmStatic
        fun insert(record: Record) {
            synchronized(records) { records.add(record) }
        }

        @JvmStatic
        fun clear() {
            synchronized(records) { records.clear() }
        }

        private fun millis(record: IntervalRecord, instant: java.time.Instant, local: Boolean): Long {
            val offset = record.startZoneOffset ?: ZoneId.systemDefault().rules.getOffset(instant)
            return instant.toEpochMilli() + if (local) offset.totalSeconds * 1000L else 0L
        }

        private fun from(record: IntervalRecord, local: Boolean) = millis(record, record.startTime, local)
        private fun to(record: IntervalRecord, local: Boolean) = millis(record, record.endTime, local)

        private fun duration(record: IntervalRecord) = (record.endTime.toEpochMilli() - record.startTime.toEpochMilli()).toDouble()

        /** Aggregation id to the record kind it sums. */
        private val TYPES: Map<Int, Kind> by lazy {
            mapOf(
                StepsRecord.STEPS_COUNT_TOTAL.aggregationTypeIdentifier to
                    Kind(StepsRecord::class.java, StepsRecord.STEPS_COUNT_TOTAL.applicableRecordTypeIds[0], HealthPermissions.READ_STEPS) { (it as StepsRecord).count.toDouble() },
                DistanceRecord.DISTANCE_TOTAL.aggregationTypeIdentifier to
                    Kind(DistanceRecord::class.java, DistanceRecord.DISTANCE_TOTAL.applicableRecordTypeIds[0], HealthPermissions.READ_DISTANCE) { (it as DistanceRecord).distance.inMeters },
                ExerciseSessionRecord.EXERCISE_DURATION_TOTAL.aggregationTypeIdentifier to
                    Kind(ExerciseSessionRecord::class.java, ExerciseSessionRecord.EXERCISE_DURATION_TOTAL.applicableRecordTypeIds[0], HealthPermissions.READ_EXERCISE, ::duration),
                SleepSessionRecord.SLEEP_DURATION_TOTAL.aggregationTypeIdentifier to
                    Kind(SleepSessionRecord::class.java, SleepSessionRecord.SLEEP_DURATION_TOTAL.applicableRecordTypeIds[0], HealthPermissions.READ_SLEEP, ::duration),
            )
        }
    }
}
