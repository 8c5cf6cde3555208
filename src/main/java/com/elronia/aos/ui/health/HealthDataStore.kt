package com.elronia.aos.ui.health

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate gives one DataStore per process, stored in the file "health_prefs".
 */
val Context.healthDataStore: DataStore<Preferences> by preferencesDataStore(name = "health_prefs")
