/*
 * Stand-in for play-services-fitness (not served) and for the Google Fit data store on the phone:
 * only the members GoogleFitHelper calls. The store is an in-process list of records that the host
 * or a test fills through Fitness.insert; daily totals are summed from today's records. The app reads
 * them once the member has granted access on Google's sign-in screen (Fitness.grant), until
 * ConfigClient.disableFit takes the access back.
 */
package com.google.android.gms.fitness

import android.content.Context
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.time.LocalDate
import java.time.ZoneId

class Field private constructor(val name: String) {
    companion object {
        @JvmField val FIELD_STEPS = Field("steps")
        @JvmField val FIELD_DISTANCE = Field("distance")
    }
}

class DataType private constructor(val name: String, val field: Field) {
    companion object {
        @JvmField val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", Field.FIELD_STEPS)
        @JvmField val TYPE_DISTANCE_DELTA = DataType("com.google.distance.delta", Field.FIELD_DISTANCE)
    }
}

class Value(private val value: Float) {
    fun asInt(): Int = value.toInt()
    fun asFloat(): Float = value
}

class DataPoint(private val values: Map<Field, Float>) {
    fun getValue(field: Field): Value = Value(values[field] ?: 0f)
}

class DataSet(val dataPoints: List<DataPoint>)

class FitnessOptions private constructor(private val dataTypes: List<DataType>) : GoogleSignInOptionsExtension {
    override fun getExtensionType(): Int = GoogleSignInOptionsExtension.FITNESS
    override fun toBundle(): Bundle = Bundle()
    override fun getImpliedScopes(): List<Scope> =
        listOf(Scope("https://www.googleapis.com/auth/fitness.activity.read"))
            .takeIf { dataTypes.isNotEmpty() } ?: emptyList()

    class Builder {
        private val types = ArrayList<DataType>()
        fun addDataType(type: DataType, access: Int): Builder = apply { types.add(type) }
        fun build(): FitnessOptions = FitnessOptions(types.toList())
    }

    companion object {
        const val ACCESS_READ = 0
        @JvmStatic fun builder() = Builder()
    }
}

class HistoryClient internal constructor() {
    /** Sums the values of today's records of this type into one data point. */
    fun readDailyTotal(type: DataType): Task<DataSet> {
        if (!Fitness.granted) return Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val total = synchronized(Fitness.records) {
            Fitness.records.filter { it.type == type && it.timeMillis >= today }.sumOf { it.value.toDouble() }
        }
        return Tasks.forResult(DataSet(listOf(DataPoint(mapOf(type.field to total.toFloat())))))
    }
}

class ConfigClient internal constructor() {
    fun disableFit(): Task<Void?> {
        Fitness.granted = false
        return Tasks.forResult(null)
    }
}

object Fitness {
    class Record(val type: DataType, val value: Float, val timeMillis: Long)

    internal val records = ArrayList<Record>()

    @Volatile
    internal var granted = false

    /** The member allows the app to read Google Fit, as on Google's sign-in screen. */
    @JvmStatic
    fun grant() {
        granted = true
    }

    /** Adds one record to the phone's store, as a tracker app would. */
    @JvmStatic
    fun insert(type: DataType, value: Float, timeMillis: Long = System.currentTimeMillis()) {
        synchronized(records) { records.add(Record(type, value, timeMillis)) }
    }

    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount): HistoryClient = HistoryClient()

    @JvmStatic
    fun getConfigClient(context: Context, account: GoogleSignInAccount): ConfigClient = ConfigClient()
}
