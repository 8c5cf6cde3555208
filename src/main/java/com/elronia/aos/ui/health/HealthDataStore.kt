/*
 * Persists health-linking state in a Preferences DataStore named health_prefs. It stores a JSON
 * list of linked channel raw values and two Base64-encoded JSON messages, one for Fitbit and one
 * for Suunto. Channel updates read the list, change it in memory and write the whole list back,
 * with the read and the write done as separate DataStore operations rather than one edit. Readers
 * fall back to an empty list or null when a value is missing or cannot be parsed.
 */
package com.elronia.aos.ui.health

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.elronia.aos.model.FitbitInfo
import com.elronia.aos.model.SuuntoInfo
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.util.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

/**
 * The preferencesDataStore delegate gives one DataStore instance per process for this file, and
 * every function below reaches it through a Context.
 */
val Context.healthDataStore: DataStore<Preferences> by preferencesDataStore(name = "health_prefs")

object HealthDataStore {

    // Stores a JSON array of HealthType raw values, written by addHealthChannel and
    // removeHealthChannel.
    private val healthChannelKey = stringPreferencesKey("healthLinkedChannel")

    // The save functions store the message unchanged, while the getters Base64-decode it before
    // parsing JSON, so callers must pass text that is already Base64 of the JSON.
    private val fitbitMessageKey = stringPreferencesKey("keyFitbitMessage")

    private val suuntoMessageKey = stringPreferencesKey("keySuuntoMessage")

    // Clears every key at once, including the channel list and both stored messages.
    suspend fun clearHealthDataStore(context: Context) {
        context.healthDataStore.edit { preferences ->
            preferences.clear()
        }
    }

    suspend fun saveLocalFitbitMessage(context: Context, message: String) {
        context.healthDataStore.edit { preferences ->
            preferences[fitbitMessageKey] = message
        }
    }

    suspend fun clearLocalFitbitMessage(context: Context) {
        context.healthDataStore.edit { preferences ->
            preferences.remove(fitbitMessageKey)
        }
    }

    suspend fun saveLocalSuuntoMessage(context: Context, message: String) {
        context.healthDataStore.edit { preferences ->
            preferences[suuntoMessageKey] = message
        }
    }

    suspend fun clearLocalSuuntoMessage(context: Context) {
        context.healthDataStore.edit { preferences ->
            preferences.remove(suuntoMessageKey)
        }
    }


    // Adding does not check for duplicates, so adding the same type twice stores its raw value
    // twice.
    suspend fun addHealthChannel(context: Context, type: HealthType) {
        val currentList = getHealthChannel(context).toMutableList()
        currentList.add(type.rawValue)

        val json = Gson().toJson(currentList)
        Logger.a("after addHealthChannel:" + json)

        context.healthDataStore.edit { preferences ->
            preferences[healthChannelKey] = json
        }
    }

    // Goes through getHealthChannel, so a missing or unparsable list counts as not linked.
    suspend fun checkHealthChannel(context: Context, type: HealthType): Boolean {
        return getHealthChannel(context).contains(type.rawValue)

    }

    // Reads a single snapshot with first() rather than observing later changes.
    suspend fun getHealthChannel(context: Context): List<String> {
        val preferences = context.healthDataStore.data.first()
        val jsonString = preferences[healthChannelKey]
        // Malformed JSON is caught and yields an empty list. A stored JSON "null" makes fromJson
        // return null, and the elvis below turns that into an empty list as well.
        val json = jsonString?.let {
            try {
                val listType = object : TypeToken<ArrayList<String>>() {}.type
                val json = Gson().fromJson<ArrayList<String>>(jsonString, listType)
                Logger.a("getHealthChannel:" + Gson().toJson(json))
                json
            } catch (e: Exception) {
                ArrayList()
            }
        }

        return json ?: ArrayList()
    }


    // MutableList.remove drops only the first matching value, so after a duplicate add one copy
    // stays and checkHealthChannel still returns true.
    suspend fun removeHealthChannel(context: Context, type: HealthType) {
        val currentList = getHealthChannel(context).toMutableList()
        currentList.remove(type.rawValue)

        val json = Gson().toJson(currentList)
        Logger.a("after removeHealthChannel:" + json)

        context.healthDataStore.edit { preferences ->
            preferences[healthChannelKey] = json
        }

    }


    suspend fun getLocalFitbitMessage(context: Context): FitbitInfo? {
        val preferences = context.healthDataStore.data.first()
        val jsonString = preferences[fitbitMessageKey]

        // A missing or empty value returns null without decoding. Invalid Base64 or JSON throws
        // inside the try and also yields null.
        return if (!jsonString.isNullOrEmpty()) {
            try {
                Gson().fromJson(
                    Base64.decode(
                        jsonString,
                        Base64.NO_PADDING
                    ).toString(Charsets.UTF_8),
                    FitbitInfo::class.java
                )
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    // Follows the same decode path as getLocalFitbitMessage, but parses into SuuntoInfo from the
    // Suunto key.
    suspend fun getLocalSuuntoMessage(context: Context): SuuntoInfo? {
        val preferences = context.healthDataStore.data.first()
        val jsonString = preferences[suuntoMessageKey]

        return if (!jsonString.isNullOrEmpty()) {
            try {
                Gson().fromJson(
                    Base64.decode(
                        jsonString,
                        Base64.NO_PADDING
                    ).toString(Charsets.UTF_8),
                    SuuntoInfo::class.java
                )
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
