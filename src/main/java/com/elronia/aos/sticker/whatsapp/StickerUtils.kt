/*
 * Adds a remotely hosted sticker pack to WhatsApp. It shows a loading dialog and clears the cached
 * sticker JSON preference and image folder. It then downloads fresh JSON and images, signals the
 * sticker content provider, reloads the packs and sends WhatsApp's enable-pack intent. The
 * preference key "KEY_WHATSAPP_STICKER_JSON" and the folder from getStickerDownloadFolderPath are
 * shared: cleanData empties both before downloadJsonAndFile refills them, so that order must hold.
 * Error messages reach the user only when the activity is a HomeActivity, and the loading dialog
 * needs a FragmentActivity.
 */
package com.elronia.aos.sticker.whatsapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.elronia.aos.dataobject.WhatsAppStickerData
import com.elronia.aos.dataobject.WhatsAppStickerModel
import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.base.SnackBarType
import com.elronia.aos.ui.general.LoadingDialogFragment
import com.elronia.aos.util.FileUtils
import com.elronia.aos.util.Logger
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.language.Language
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

object StickerUtils {

  /**
   * Sent as EXTRA_STICKER_PACK_AUTHORITY in the enable intent, so the receiving app knows which
   * provider authority to query for the pack.
   */
  const val CONTENT_PROVIDER_AUTHORITY = "com.elronia.aos.stickercontentprovider"
  const val EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority"
  const val EXTRA_STICKER_PACK_NAME = "sticker_pack_name"
  const val EXTRA_STICKER_PACK_ID = "sticker_pack_id"
  /**
   * Request code used by both launch paths in startActivityForResult; the result comes back to the
   * calling activity with this code.
   */
  const val ADD_PACK = 200
  const val CUSTOM_LOADING_TAG = "StickerUtils_loading"
  const val TAG = "StickerUtils"

  /**
   * Public entry point, suspend because fetching goes over the network. The finally block hides
   * the loading dialog on every path, including the early return when no pack matches.
   */
  suspend fun addStickerPackToWhatsApp(activity: Activity, identifier: String) {
    try {
      showLoading(activity)
      cleanData(activity)
      val packs = fetchStickerPacks(activity, identifier)
      // Picks the first pack the loader returns with this identifier; null means the download or
      // the provider produced no such pack.
      val stickerPack = packs.find { it.identifier == identifier }
      if (stickerPack == null) {
        showErrorSnackBar(activity, "whatsapp_sticker_jsonkey_not_find")
        return
      }
      addStickerPackToWhatsApp(activity, identifier, stickerPack.name)
    } catch (e: Exception) {
      val message = e.message
      // The stack trace is rendered into a string so that the whole trace goes out in a single log
      // call.
      val sw = StringWriter()
      val pw = PrintWriter(sw)
      e.printStackTrace(pw)
      pw.flush()
      val exceptionAsString: String = sw.toString()
      Logger.error("addStickerPackToWhatsApp, Error: $message, $exceptionAsString")
      showErrorSnackBar(activity, "whatsapp_sticker_unknown_error")
    } finally {
      hideLoading(activity)
    }
  }

  /**
   * Decision order: neither WhatsApp app installed gives an error; isWhitelisted true gives
   * "already added". Otherwise the per-app whitelist results pick the target. Neither app has the
   * pack: chooser. Only business has it: consumer package. Only consumer has it: business package.
   * Both have it: unknown error.
   */
  private fun addStickerPackToWhatsApp(
    activity: Activity,
    identifier: String,
    stickerPackName: String
  ) {
    try {
      if (!WhitelistCheck.isWhatsAppConsumerAppInstalled(activity.packageManager) && !WhitelistCheck.isWhatsAppSmbAppInstalled(activity.packageManager)) {
        showErrorSnackBar(activity, "whatsapp_sticker_wts_not_install")
        return
      }
      val whitelistedInWhatsAppConsumer =
        WhitelistCheck.isWhitelisted(activity, identifier)
      if (whitelistedInWhatsAppConsumer) {
        showErrorSnackBar(activity, "whatsapp_sticker_wts_already_added")
        return
      }

      val stickerPackWhitelistedInWhatsAppConsumer = WhitelistCheck.isStickerPackWhitelistedInWhatsAppConsumer(activity, identifier)
      val stickerPackWhitelistedInSmb = WhitelistCheck.isStickerPackWhitelistedInWhatsAppSmb(activity, identifier)
      if (!stickerPackWhitelistedInWhatsAppConsumer && !stickerPackWhitelistedInSmb) {
        launchIntentToAddPackToChooser(activity, identifier, stickerPackName)
      } else if (!stickerPackWhitelistedInWhatsAppConsumer) {
        launchIntentToAddPackToSpecificPackage(activity, identifier, stickerPackName, "com.whatsapp")
      } else if (!stickerPackWhitelistedInSmb) {
        launchIntentToAddPackToSpecificPackage(activity, identifier, stickerPackName, "com.whatsapp.w4b")
      } else {
        showErrorSnackBar(activity, "whatsapp_sticker_unknown_error")
      }
    } catch (e: Exception) {
      Logger.error("error adding sticker pack to WhatsApp, " + e.message)
      showErrorSnackBar(activity, "whatsapp_sticker_unknown_error")
    }
  }

  /**
   * Removing the preference and deleting the folder ensure that stale packs from an earlier run
   * cannot be served. apply() writes the preference asynchronously. The debug line is logged even
   * when the folder did not exist.
   */
  private fun cleanData(activity: Activity) {
    val sharePreferencesEditor = SharePreferenceUtil.getPreferences().edit()
    sharePreferencesEditor.remove("KEY_WHATSAPP_STICKER_JSON")
    sharePreferencesEditor.apply()
    val stickerDirPath = getStickerDownloadFolderPath(activity)
    try {
      val stickerDir = File(stickerDirPath)
      if (stickerDir.exists()) {
        stickerDir.deleteRecursively()
      }
      Logger.debug("deleteFolder, deleted: $stickerDirPath")
    } catch (e: Exception) {
      Logger.error("deleteFolder, Error: ${e.message}")
    }
  }

  /**
   * Builds an implicit intent with WhatsApp's enable action and the pack id, authority and name
   * extras; the activity parameter is not read.
   */
  private fun createIntentToAddStickerPack(
    activity: Activity,
    identifier: String,
    stickerPackName: String
  ): Intent {
    val intent = Intent()
    intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
    intent.putExtra(EXTRA_STICKER_PACK_ID, identifier)
    intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, CONTENT_PROVIDER_AUTHORITY)
    intent.putExtra(EXTRA_STICKER_PACK_NAME, stickerPackName)
    return intent
  }

  private suspend fun downloadJsonAndFile(activity: Activity, identifier: String) {
    try {
      val remoteModel: WhatsAppStickerModel? = RetrofitClientV2.service.getWhatsAppStickerJson()
      val remoteData: WhatsAppStickerData? = remoteModel?.data
      // the last pack with a matching identifier wins
      val remoteStickerPack = remoteData?.stickerPacks?.lastOrNull { it.identifier == identifier }
        ?: throw Exception("Sticker json identifier not match")

      // The stored JSON is the list produced by toStickerPackList for this identifier, written
      // before any image is downloaded.
      val sharePreferencesEditor = SharePreferenceUtil.getPreferences().edit()
      val gson = Gson()
      val stickerPackList = remoteData?.toStickerPackList(identifier)
      sharePreferencesEditor.putString(
        "KEY_WHATSAPP_STICKER_JSON",
        gson.toJson(stickerPackList)
      )
      sharePreferencesEditor.apply()

      // download file
      val stickerDirPath = getStickerDownloadFolderPath(activity)
      // Each file is saved under its declared file name in the cache folder. Any null URL or name
      // makes requireNotNull throw, which the catch below turns into a snackbar.
      FileUtils.downloadFile(
        requireNotNull(remoteStickerPack.trayImageUrl),
        stickerDirPath,
        requireNotNull(remoteStickerPack.trayImageFile)
      )
      requireNotNull(remoteStickerPack.stickers).forEach { remoteSticker ->
        FileUtils.downloadFile(
          requireNotNull(remoteSticker.imageUrl),
          stickerDirPath,
          requireNotNull(remoteSticker.imageFile)
        )
      }
    } catch (e: Exception) {
      showErrorSnackBar(activity, "whatsapp_sticker_load_json_error")
    }
  }

  private suspend fun fetchStickerPacks(
    activity: Activity,
    identifier: String
  ): ArrayList<StickerPack> {
    // Files and preference must be in place before the provider is signalled and the loader reads
    // the packs.
    downloadJsonAndFile(activity, identifier)
    // Passes an empty ContentValues and the "update_sticker" selection to the provider's update;
    // whatever the provider does with it happens before StickerPackLoader runs.
    activity.contentResolver.update(
      StickerContentProvider.AUTHORITY_URI,
      ContentValues(),
      "update_sticker",
      null
    )
    return StickerPackLoader.fetchStickerPacks(activity)
  }

  private fun hideLoading(activity: Activity) {
    // Cast throws ClassCastException when the activity is not a FragmentActivity; the same holds
    // in showLoading.
    LoadingDialogFragment.dismissByTag(activity as FragmentActivity, CUSTOM_LOADING_TAG)
  }

  private fun launchIntentToAddPackToChooser(
    activity: Activity,
    identifier: String,
    stickerPackName: String
  ) {
    val intent = createIntentToAddStickerPack(activity, identifier, stickerPackName)
    try {
      // Wrapping the intent in a chooser lets the user pick either WhatsApp app, with a translated
      // title.
      activity.startActivityForResult(
        Intent.createChooser(
          intent,
          Language.translate(null, "whatsapp_sticker_add_to_whatsapp_title", null)
        ), ADD_PACK
      )
    } catch (e: ActivityNotFoundException) {
      showErrorSnackBar(activity, "whatsapp_sticker_unknown_error")
    }
  }

  private fun launchIntentToAddPackToSpecificPackage(
    activity: Activity,
    identifier: String,
    stickerPackName: String,
    whatsappPackageName: String
  ) {
    val intent = createIntentToAddStickerPack(activity, identifier, stickerPackName)
    // Restricting the intent to one package means that app must handle it; otherwise
    // ActivityNotFoundException leads to the error snackbar.
    intent.setPackage(whatsappPackageName)
    try {
      activity.startActivityForResult(intent, ADD_PACK)
    } catch (e: ActivityNotFoundException) {
      showErrorSnackBar(activity, "whatsapp_sticker_unknown_error")
    }
  }

  private fun showErrorSnackBar(activity: Activity, stringKey: String) {
    // Safe cast: on any other activity type the error is silently dropped.
    val homeActivity = activity as? HomeActivity
    homeActivity?.showSnackBar(
      Language.translate(null, stringKey, null),
      SnackBarType.Error
    )
  }

  private fun showLoading(activity: Activity) {
    LoadingDialogFragment.show(activity as FragmentActivity, CUSTOM_LOADING_TAG)
  }

  fun getStickerDownloadFolderPath(context: Context): String {
    // For example, a cache directory at /cache gives "/cache/whatsSticker"; cleanData and the
    // downloads both use this path.
    return context.cacheDir.path + File.separator + "whatsSticker"
  }
}
