/*
 * Holds the app's display language and its translation table as process-wide state, and looks up
 * strings in that table. initLanguage picks the language from the saved preference or, failing
 * that, the system locale, and sets the default Locale. It can then download all three translation
 * files, cache them and use the matching one; otherwise loadLanguage reads the cached file, then
 * the bundled asset. translate runs initLanguage lazily, without the network, when no table is
 * loaded yet. changeLanguage swaps the table, broadcasts the change and saves the choice, and it
 * needs languageSP, which initLanguage sets.
 */
package com.elronia.aos.util.language

import android.content.Context
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.extension.createActionIntent
import com.elronia.aos.util.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import okhttp3.Request

object Language {
    enum class LanguageType {
        SC, TC, EN
    }

    /**
     * Assigned in initLanguage; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var languageSP: LanguageSP

    val chineseSimplifiedLocale = Locale.SIMPLIFIED_CHINESE
    val chineseTraditionalLocale = Locale.TRADITIONAL_CHINESE
    val englishLocale = Locale.ENGLISH

    /**
     * Parsed table for currentLanguage only; null until a load succeeds, and translate treats null
     * as the signal to initialize.
     */
    private var currentTranslations: JsonObject? = null
    /**
     * Starts as EN; only initLanguage and changeLanguage assign it.
     */
    var currentLanguage: LanguageType = LanguageType.EN
        private set

    class LanguageSP(applicationContext: Context) {
        /**
         * Stores "preferLanguage" as "zh-CN", "zh-TW" or "en", written by changeLanguage and read
         * back by initLanguage.
         */
        val preferences = applicationContext.getSharedPreferences("language", Context.MODE_PRIVATE)
    }

    // -
    // dynamic language
    // -

    fun TextView.setTranslatedText(key: String?, withArg: String? = null) {
        // Passes the view's own context, so a lookup made before any load can still initialize the
        // table.
        this.text = translate(this.context, key, withArg)
    }

    // -
    // setup UI language
    // -

    fun initLanguage(applicationContext: Context, fetchRemote: Boolean) {
        // Everything below, including the preferences, cache and assets, goes through the
        // application context, whatever Context the caller passed.
        val context: Context = applicationContext.applicationContext

        languageSP = LanguageSP(context)
        if (languageSP.preferences.contains("preferLanguage")) {
            val codeUsedInApp =
                languageSP.preferences.getString(
                    "preferLanguage",
                    null
                ) ?: ""
            // Any other stored value, including the empty string produced by a null read, maps to
            // EN.
            currentLanguage = when (codeUsedInApp) {
                "zh-CN" -> LanguageType.SC
                "zh-TW" -> LanguageType.TC
                else -> LanguageType.EN
            }
            Logger.log("language setting was found. using language type: $currentLanguage")
        } else {
            currentLanguage = detectSystemLanguage()
            Logger.log("no language setting was found. using system language type as default: $currentLanguage")
            // isInit = true makes changeLanguage skip the reload and broadcast and only save the
            // detected language, so the next start takes the preference branch above.
            this.changeLanguage(context, currentLanguage, isInit = true)
        }

        when (currentLanguage) {
            LanguageType.SC -> Locale.setDefault(chineseSimplifiedLocale)
            LanguageType.TC -> Locale.setDefault(chineseTraditionalLocale)
            LanguageType.EN -> Locale.setDefault(englishLocale)
        }
        // Mutates the application's current Configuration in place with the default Locale set
        // just above.
        context.applicationContext.resources.configuration.setLocale(Locale.getDefault())

        if (fetchRemote) {
            // the time parameter keeps the responses from being served from a cache
            val urlSC =
                "https://www.content-host.example/i18n/locales/sc/translations.json?time=${System.currentTimeMillis()}"
            val urlTC =
                "https://www.content-host.example/i18n/locales/tc/translations.json?time=${System.currentTimeMillis()}"
            val urlEN =
                "https://www.content-host.example/i18n/locales/en/translations.json?time=${System.currentTimeMillis()}"
            val requestSC = Request.Builder()
                .url(urlSC)
                .addHeader(
                    "user-agent",
                    "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/123.0.6312.40 Mobile Safari/537.36 AppClient"
                )
                .get()
                .build()
            val requestTC = Request.Builder()
                .url(urlTC)
                .addHeader(
                    "user-agent",
                    "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/123.0.6312.40 Mobile Safari/537.36 AppClient"
                )
                .get()
                .build()
            val requestEN = Request.Builder()
                .url(urlEN)
                .addHeader(
                    "user-agent",
                    "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/123.0.6312.40 Mobile Safari/537.36 AppClient"
                )
                .get()
                .build()
            val client = ElroNiaApolloClient.httpClient
            // The three calls run one after another and block the calling thread; on Android's
            // main thread a network call throws NetworkOnMainThreadException, which the outer
            // catch absorbs, so the code falls back to loadLanguage.
            try {
                val responseSC = client.newCall(requestSC).execute()
                val jsonTextSC = responseSC.body?.string()
                val responseTC = client.newCall(requestTC).execute()
                val jsonTextTC = responseTC.body?.string()
                val responseEN = client.newCall(requestEN).execute()
                val jsonTextEN = responseEN.body?.string()
                Logger.log("language json text length -- sc: ${jsonTextSC?.length}  tc: ${jsonTextTC?.length}  en: ${jsonTextEN?.length}")
                // If any one body is null or empty, none of the three is cached, so the cache
                // files are replaced only as a set.
                if (jsonTextSC.isNullOrEmpty() || jsonTextTC.isNullOrEmpty() || jsonTextEN.isNullOrEmpty()) {
                    // nothing usable from remote; fall back to the cached or bundled files below
                } else {
                    // This checks syntax only: a body that parses as an array or primitive still
                    // passes and is written to cache. asJsonObject below then throws into the
                    // outer catch, and loadLanguage falls back from that cached file to the asset.
                    var validJson: Boolean
                    try {
                        JsonParser.parseString(jsonTextSC)
                        JsonParser.parseString(jsonTextTC)
                        JsonParser.parseString(jsonTextEN)
                        validJson = true
                    } catch (e: Exception) {
                        validJson = false
                    }

                    if (validJson) {
                        // mkdirs creates each language folder under the cache dir, and
                        // FileOutputStream with append=false overwrites any earlier content.json.
                        File(getCacheDirPath(context) + "language/sc/").mkdirs()
                        File(getCacheDirPath(context) + "language/tc/").mkdirs()
                        File(getCacheDirPath(context) + "language/en/").mkdirs()
                        val fileSC =
                            File(getCacheDirPath(context) + "language/sc/content.json")
                        val fosSC =
                            FileOutputStream(fileSC, false)
                        fosSC.use { it.write(jsonTextSC.toByteArray()) }
                        val fileTC =
                            File(getCacheDirPath(context) + "language/tc/content.json")
                        val fosTC =
                            FileOutputStream(fileTC, false)
                        fosTC.use { it.write(jsonTextTC.toByteArray()) }
                        val fileEN =
                            File(getCacheDirPath(context) + "language/en/content.json")
                        val fosEN =
                            FileOutputStream(fileEN, false)
                        fosEN.use { it.write(jsonTextEN.toByteArray()) }

                        // Reparses the text chosen for currentLanguage; the earlier validation
                        // parse results are not kept.
                        currentTranslations = when (currentLanguage) {
                            LanguageType.SC -> JsonParser.parseString(jsonTextSC).asJsonObject
                            LanguageType.TC -> JsonParser.parseString(jsonTextTC).asJsonObject
                            LanguageType.EN -> JsonParser.parseString(jsonTextEN).asJsonObject
                        }
                        responseSC.close()
                        responseTC.close()
                        responseEN.close()

                        Logger.log("remote language json fetched. language setting: $currentLanguage, total keys: ${currentTranslations?.size()}")
                        // Returning here skips loadLanguage, so a successful download takes
                        // precedence over both the cache and the assets.
                        return
                    }
                }
            } catch (e: Exception) {
                // Any network, I/O or JSON failure ends up here and falls through to loadLanguage.
                e.printStackTrace()
            }
        }

        // Reached when fetchRemote is false or the download gave nothing usable.
        this.loadLanguage(context, currentLanguage)
    }

    // check system language
    fun detectSystemLanguage(): LanguageType {
        val locale = Locale.getDefault()
        val language = locale.language
        val country = locale.country
        val script = locale.script

        // Examples: en-GB gives EN; script "Hans" gives SC and "Hant" gives TC; zh-TW with no
        // script gives TC by country; zh-HK with no script gives EN, because only the CN and TW
        // countries match. The language itself is not checked, so any locale with country CN and
        // no script becomes SC.
        val systemLanguage = if (language == Locale.ENGLISH.language) LanguageType.EN
        else {
            when (script) {
                "" -> {
                    when (country) {
                        Locale.SIMPLIFIED_CHINESE.country -> LanguageType.SC
                        Locale.TRADITIONAL_CHINESE.country -> LanguageType.TC
                        else -> LanguageType.EN
                    }
                }

                "Hans" -> LanguageType.SC
                "Hant" -> LanguageType.TC
                else -> LanguageType.EN
            }
        }

        return systemLanguage
    }

    // -
    // query language json
    // -

    fun translate(context: Context?, key: String?, withArg: String? = null): String {
        // A null or empty key returns "" before any initialization.
        if (key.isNullOrEmpty()) return ""
        // Lazy init uses fetchRemote = false, so it reads only the cache or assets. With a null
        // context and no table, every lookup misses and the key itself is returned.
        if (currentTranslations == null && context != null) {
            val context: Context = context.applicationContext
            initLanguage(context, false)
        }
        var word = currentTranslations?.get(key)?.asString
        if (word != null) {
            Logger.log("Using language: $currentLanguage -- key: $key  Result: $word")
        } else {
            Logger.log("Using language: $currentLanguage -- key: $key  [NO MATCHING KEY]")
        }
        // Every "%@" gets the same argument: "%@ items" with withArg "3" gives "3 items".
        if (withArg != null && !word.isNullOrEmpty() && word.contains("%@")) {
            word = word.replace("%@", withArg)
        }
        // A missing key returns the key text itself rather than an empty string.
        return word ?: key
    }

    fun translateOrEmpty(context: Context?, key: String?): String {
        // A null context yields "" here, where translate would return the key.
        return if (context == null) "" else Language.translate(context, key)
    }

    fun getCacheDirPath(context: Context): String {
        // The trailing slash lets callers append "language/..." directly.
        return "${context.cacheDir.path}/"
    }

    internal fun readAssetLanguageJson(context: Context, currentLanguage: LanguageType): String {
        Logger.log("trying to load $currentLanguage from ASSETS")
        val languageFilePath = when (currentLanguage) {
            LanguageType.SC -> "language/sc/content.json"
            LanguageType.TC -> "language/tc/content.json"
            LanguageType.EN -> "language/en/content.json"
        }
        // If the bundled file is missing, assets.open throws IOException, which leaves
        // loadLanguage as is instead of becoming the RuntimeException there.
        val inputStream = context.assets.open(languageFilePath)

        return inputStream.use { it.readBytes() }.toString(charset = Charsets.UTF_8)
    }

    internal fun readCachedLanguageJson(context: Context, currentLanguage: LanguageType): String? {
        Logger.log("trying to load $currentLanguage from CACHE")
        val cachedLanguageFile = when (currentLanguage) {
            LanguageType.SC -> File(getCacheDirPath(context) + "language/sc/content.json")
            LanguageType.TC -> File(getCacheDirPath(context) + "language/tc/content.json")
            LanguageType.EN -> File(getCacheDirPath(context) + "language/en/content.json")
        }
        // A missing file, or a directory at that path, returns null so loadLanguage moves on to
        // the assets.
        if (cachedLanguageFile.exists() && !cachedLanguageFile.isDirectory) {
            val inputStream = FileInputStream(cachedLanguageFile)
            return inputStream.use { it.readBytes() }.toString(charset = Charsets.UTF_8)
        } else {
            Logger.log("cache for $currentLanguage not found")
            return null
        }
    }

    // -
    // change language
    // -

    fun changeLanguage(context: Context, newType: LanguageType, isInit: Boolean) {
        // When isInit is true or the language is unchanged, only the preference write below runs:
        // no reload, broadcast or Locale change.
        if (!isInit && currentLanguage != newType) {
            currentLanguage = newType
            // The table is loaded before the broadcast, so receivers that translate in response
            // already see the new language.
            loadLanguage(context, currentLanguage)
            context.sendBroadcast(context.createActionIntent("LANGUAGE_CHANGE_ACTION"))
            when (currentLanguage) {
                LanguageType.SC -> Locale.setDefault(chineseSimplifiedLocale)
                LanguageType.TC -> Locale.setDefault(chineseTraditionalLocale)
                LanguageType.EN -> Locale.setDefault(englishLocale)
            }
            context.applicationContext.resources.configuration.setLocale(Locale.getDefault())
        }
        // These codes are exactly the ones initLanguage maps back: zh-CN to SC, zh-TW to TC,
        // anything else to EN.
        val codeUsedInApp = when (currentLanguage) {
            LanguageType.SC -> "zh-CN"
            LanguageType.TC -> "zh-TW"
            else -> "en"
        }
        val edit = Language.languageSP.preferences.edit()
        edit.putString("preferLanguage", codeUsedInApp)
        edit.apply()
    }

    /**
     * Tries the cached file, then the asset. A cached file that fails to parse or is not a JSON
     * object is ignored in favour of the asset.
     */
    private fun loadLanguage(context: Context, currentLanguage: LanguageType) {
        // check cache
        val cachedLanguageJsonText = readCachedLanguageJson(context, currentLanguage)
        if (cachedLanguageJsonText != null) {
            Logger.log("cache for $currentLanguage loaded!")
            var cachedLanguageJsonObj: JsonObject? = null
            try {
                val obj = JsonParser.parseString(cachedLanguageJsonText).asJsonObject
                cachedLanguageJsonObj = obj
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (cachedLanguageJsonObj != null) {
                Logger.log("$currentLanguage loaded from CACHE. total keys: ${cachedLanguageJsonObj.size()}")
                this.currentTranslations = cachedLanguageJsonObj
                return
            }
        }

        // check assets
        val assetsLanguageText = readAssetLanguageJson(context, currentLanguage)
        try {
            val assetsLanguageJsonObj = JsonParser.parseString(assetsLanguageText).asJsonObject
            Logger.log("$currentLanguage loaded from ASSETS. total keys: ${assetsLanguageJsonObj.size()}")
            this.currentTranslations = assetsLanguageJsonObj
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only when the asset was read but did not parse as a JSON object.
        throw RuntimeException("NO LANGUAGE ASSET FOR $currentLanguage")
    }

    /**
     * Gives "sc", "tc" or "en", the same folder names used for the cache and asset paths.
     */
    fun getLanguageCode(): String {
        return when (Language.currentLanguage) {
            Language.LanguageType.SC -> "SC".lowercase()
            Language.LanguageType.TC -> "TC".lowercase()
            else -> "EN".lowercase()
        }
    }

    /**
     * Same codes that changeLanguage stores under "preferLanguage".
     */
    fun getLanguageTag(): String =
        when (Language.currentLanguage) {
            Language.LanguageType.SC -> "zh-CN"
            Language.LanguageType.TC -> "zh-TW"
            else -> "en"
        }
}
