/*
 * Sets up the process-wide clients and stores once at startup, assigning each into a static holder
 * that the rest of the app reads later. Order matters here: the redirect interceptor is
 * initialised before any client adds it, and the GraphQL OkHttp client is stored before the Apollo
 * client reuses it. The plain and encrypted preference stores and all REST services are also
 * assigned before Firebase, language and HID setup run. Startup also deletes any keystore entry
 * under the biometric alias, then records the Android ID once if none is stored yet.
 */
package com.elronia.aos

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.elronia.aos.apollo.AuthorizationInterceptor
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.apollo.RequestIdInterceptor
import com.elronia.aos.helper.BiometricEncryptionHelper
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.helper.HIDAccessCardHelper
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.retrofit.AuthorizationInterceptorV2
import com.elronia.aos.retrofit.BackendRedirectInterceptor
import com.elronia.aos.retrofit.RetrofitClient
import com.elronia.aos.retrofit.RetrofitService
import com.elronia.aos.retrofit.fitbit.FitbitRetrofitClient
import com.elronia.aos.retrofit.garmin.GarminRetrofitClient
import com.elronia.aos.retrofit.hid.HIDAccessRetrofitClient
import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import com.elronia.aos.retrofit.nftouchv2.RetrofitServiceV2
import com.elronia.aos.retrofit.suunto.SunntoAuthRetrofitClient
import com.elronia.aos.retrofit.suunto.SuuntoRetrofitClient
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.language.Language
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.time.Duration
import java.util.concurrent.TimeUnit

class ElroNiaApplication : Application() {
    /**
     * Runs once per process, before any activity is created, so everything assigned here is ready
     * when screens start.
     */
    override fun onCreate() {
        super.onCreate()

        //Theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Initialised before the GraphQL, REST and V2 clients below add this same object as an
        // interceptor.
        BackendRedirectInterceptor.init()
        // Each limit is 10 seconds. Interceptors run in the order added: authorization, then BASIC
        // logging of request and response lines, then redirect.
        ElroNiaApolloClient.httpClient = OkHttpClient.Builder()
        .connectTimeout(Duration.ofSeconds(10))
        .callTimeout(Duration.ofSeconds(10))
        .readTimeout(Duration.ofSeconds(10))
        .writeTimeout(Duration.ofSeconds(10))
        .addInterceptor(AuthorizationInterceptor())
        .addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }).addInterceptor(BackendRedirectInterceptor).build()

        // Reuses the OkHttp client stored just above, so that assignment must come first;
        // RequestIdInterceptor works at the Apollo layer, on top of the OkHttp chain.
        ElroNiaApolloClient.instance =
                ApolloClient.Builder().serverUrl("https://graphql.backend.example/v1/graphql")
                .addInterceptor(
                    RequestIdInterceptor(this.applicationContext)
                )
                .okHttpClient(ElroNiaApolloClient.httpClient).build()

        /**Prepare Shared Pref*/
        SharePreferenceUtil.sharedPref =
                getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // Gets the AES-256-GCM master key from the Android Keystore, creating it on first launch
        // and reusing it afterwards.
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        EncryptedSharePreferenceUtil.sharedPreferences = EncryptedSharedPreferences.create(
            packageName,
            masterKey,
            this,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        BiometricEncryptionHelper.application = this

        // On every launch, any key under the biometric alias is removed. Exceptions are caught and
        // ignored, so startup continues either way.
        try {
            val keystore = KeyStore.getInstance("AndroidKeyStore")
            keystore.load(null)
            if (keystore.containsAlias("biometric")) {
                keystore.deleteEntry("biometric")
            }
        } catch (e: Exception) {
        }


        /**
         * Init REST clients
         */
        val restHttpClient = OkHttpClient.Builder()
            .readTimeout(30L, TimeUnit.SECONDS)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(AuthorizationInterceptor())
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .addInterceptor(BackendRedirectInterceptor)
            .build()
        // Same interceptor chain as the GraphQL client, but with 30-second limits and the write
        // timeout left at OkHttp's default.
        RetrofitClient.service = Retrofit.Builder()
            .baseUrl("https://rest-api.backend.example")
            .client(restHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(RetrofitService::class.java)
        // Uses AuthorizationInterceptorV2 in place of the first authorization interceptor and has
        // no logging. Its base URL has a path, which Retrofit requires to end with a slash.
        val restHttpClientV2 = OkHttpClient.Builder()
            .readTimeout(30L, TimeUnit.SECONDS)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(AuthorizationInterceptorV2(this))
            .addInterceptor(BackendRedirectInterceptor)
            .build()
        RetrofitClientV2.service = Retrofit.Builder()
            .baseUrl("https://v2.backend.example/api/")
            .client(restHttpClientV2)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(RetrofitServiceV2::class.java)
        // Each third-party client is given the application so it can build itself.
        GarminRetrofitClient.init(this)
        FitbitRetrofitClient.init(this)
        SunntoAuthRetrofitClient.init(this)
        SuuntoRetrofitClient.init(this)
        HIDAccessRetrofitClient.init(this)

        /** Init firebase analytics */
            FirebaseAnalyticsTrackHelper.analytics = FirebaseAnalytics.getInstance(this)

        // Lets Firebase Messaging create its token automatically.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        Language.initLanguage(applicationContext, false)
        // A safe call on a null store yields null, and a missing key yields the empty default;
        // isNullOrEmpty treats both cases as "not stored yet".
        val deviceId = PushTokenManager.encryptedPrefs?.getString("androidID", "")
        if(deviceId.isNullOrEmpty()){
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // If the store is null, nothing is written, so the check repeats on the next launch.
            PushTokenManager.encryptedPrefs?.let {
                it.edit { putString("androidID", androidId) }
            }
        }
        HIDAccessCardHelper.registerHID(this)
    }
}
