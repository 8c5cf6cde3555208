/*
 * Turns server error codes into BaseErrorCode display objects. Styles are read from the
 * error_code_style_mapping.json asset into a shared map the first time a lookup finds that map
 * empty. For codes the map lacks, findErrorCode returns a no-network or fallback object, while
 * getErrorCode returns null. Loading is retried whenever the map is empty, so a failed or empty
 * asset is reread on every lookup.
 */
package com.elronia.aos.helper

import android.content.Context
import com.google.gson.JsonParser
import com.elronia.aos.R
import com.elronia.aos.extension.isNetworkAvailable
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.model.BaseErrorCode.FallbackErrorCode
import com.elronia.aos.model.BaseErrorCode.GeneralErrorCode
import com.elronia.aos.model.BaseErrorCode.NoNetworkErrorCode
import com.elronia.aos.util.Logger

/**
 * the error code mapping lookup list
 */
object ErrorCodeMapping {
    val knownErrorCodes = arrayOf<String>(
        "EU162",
        "EH003",
        "EH002"
    )


    /**
     * Keyed by each entry's code. If the asset repeats a code, the last entry read wins.
     */
    private val errorCodeMap: MutableMap<String, BaseErrorCode> = mutableMapOf()

    /**
     * find the error code style
     * @param context the context of the APP
     * @param errorCode string
     * @return error code
     */
    fun findErrorCode(context: Context, errorCode: String?, requestId: String = ""): BaseErrorCode {
        Logger.a("find error code: [${errorCode}]")
        // Null or empty codes depend on connectivity alone: offline gives NoNetworkErrorCode and
        // online gives FallbackErrorCode, each carrying requestId.
        return if (errorCode.isNullOrEmpty()) {
            if (!context.isNetworkAvailable()) {
                NoNetworkErrorCode(requestId = requestId)
            } else {
                FallbackErrorCode(requestId = requestId)
            }
        } else if (errorCode == "OS999") {
            // OS999 always yields the fallback object, even when offline, and the mapping is not
            // read.
            FallbackErrorCode(requestId = requestId)
        } else {
            if (errorCodeMap.isEmpty()) {
                initErrorCodeMapping(context)
            }
            // Unknown codes follow the same connectivity rule as empty ones. For example, an
            // unmapped code while offline yields NoNetworkErrorCode.
            val errorObject = errorCodeMap[errorCode] ?: if (!context.isNetworkAvailable()) {
                NoNetworkErrorCode(requestId = requestId)
            } else {
                FallbackErrorCode(requestId = requestId)
            }
            Logger.a("found error object: [${errorObject}]")
            errorObject
        }
    }

    /**
     * get error code object style
     * if error code object not found then it will return null
     *
     * @param context the context of the APP
     * @param errorCode string
     * @return the full style of error code
     */
    fun getErrorCode(context: Context, errorCode: String?): BaseErrorCode? {
        // A null code returns null without loading the mapping.
        return errorCode?.let {
            if (errorCodeMap.isEmpty()) {
                initErrorCodeMapping(context)
            }
            errorCodeMap[it]
        }
    }


    fun initErrorCodeMapping(context: Context) {
        try {

            val jsonString =
                context.applicationContext.assets.open("error_code_style_mapping.json")
                    .use { it.readBytes() }
                    .toString(Charsets.UTF_8)
            // Each array element needs string fields code, description_key, primary_cta_key,
            // secondary_cta_key, title_key and banner_img. If one is missing, an exception ends
            // the loop, but entries stored before it stay in the map.
            JsonParser.parseString(jsonString).asJsonArray.forEach {

                val style = it.asJsonObject

                val code = style.get("code").asString
                val desKey = style.get("description_key").asString
                val primaryCallToAction = style.get("primary_cta_key").asString
                val secondCallToAction = style.get("secondary_cta_key").asString
                val titleKey = style.get("title_key").asString
                // Any banner_img other than link_not_found, including unknown names, ends up with
                // the timeout banner.
                var banner = R.drawable.timeout_banner

                val bannerInJSON = style.get("banner_img").asString

                if (bannerInJSON == "timeout") {
                    banner = R.drawable.timeout_banner
                } else if (bannerInJSON == "link_not_found") {
                    banner = R.drawable.link_not_found_banner
                }

                val errorObj = GeneralErrorCode(
                    code = code,
                    titleLanguageKey = titleKey,
                    descriptionLanguageKey = desKey,
                    primaryCTALanguageKey = primaryCallToAction,
                    secondaryCTALanguageKey = secondCallToAction,
                    bannerImageResId = banner,
                )
                errorCodeMap[errorObj.code] = errorObj
            }

        } catch (e: Exception) {
            Logger.b("failed to init error code mapping: $e")
        }

        Logger.a("mapping list length: ${errorCodeMap.size}")
    }
}
