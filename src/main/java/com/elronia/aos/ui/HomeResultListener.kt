/*
 * Handles fragment results sent to HomeFragment, with the handling chosen by the fixed actionType.
 * Action 1 routes a profile app link through the home activity. Action 2 applies a chosen mall,
 * resets the promotions and refetches the home content. Action 0 follows a login or registration
 * result and any redirect it carries. Any other value applies an edited mall service list. Each
 * branch reads bundle keys that the sender must have written under the same names.
 */
package com.elronia.aos.ui

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentResultListener
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.dataobject.SnackBarState
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.helper.MallServiceHelper
import com.elronia.aos.login.entity.LoginDeeplinkData
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.ui.base.SnackBarType
import com.elronia.aos.ui.base.requeststate.BaseRequestStateActivity
import com.elronia.aos.ui.mall.entity.ShoppingMall
import com.elronia.aos.util.language.Language
import java.util.ArrayList

/**
 * Fragment result listener for HomeFragment; [actionType] selects the handling.
 */
class HomeResultListener(
    private val fragment: HomeFragment,
    private val actionType: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        with(fragment) {
            when (actionType) {
                1 -> {
                    (activity as? HomeActivity)?.handleDeeplinkUri(Uri.parse(DeeplinkHelper.buildAppLink(
                        listOf("profile"),
                        mapOf("workspace" to "0")
                    )))
                }
                2 -> {
                    val shoppingMall =
                        result.getParcelable<ShoppingMall>("REQUEST_KEY_SHOPPING_MALL")

                    // Only a mall that is actually returned resets the promotions: the adapter is
                    // emptied and the scroll job is cancelled and cleared, so nothing from the
                    // previous mall keeps scrolling.
                    shoppingMall?.let {
                        MallsManager.setCurrentMall(it)
                        promotionAdapter?.setItems(ArrayList())
                        promotionScrollJob?.cancel()
                        promotionScrollJob = null
                    }
                    updateMallTheme(null)
                    // When no mall came back, the service ids are looked up with an empty mall id.
                    mallServices =
                        MallServiceHelper.getMallServiceIds(requireContext(), shoppingMall?.mallId ?: "")
                    // Falls back to the current mall id when the result carried no mall.
                    val mallID = shoppingMall?.mallId ?: MallsManager.getCurrentMallId()
                    viewModel.fetchHomeContent(mallID)
                }
                0 -> {
                    // Schedules action 3 on the main thread 500 ms later; it runs after the terms
                    // check and the snackbar below.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedFragmentAction(fragment = this, action = 3), 500L)
                    (activity as? BaseRequestStateActivity)?.checkAppTermsConditions(null)
                    val snackBarState = result.getSerializable("KEY_LOGIN_REGISTER_SNACK_BAR_VIEW") as? SnackBarState
                    // The snackbar is shown only when the activity is a HomeActivity and the
                    // result held a SnackBarState.
                    when (val act = activity) {
                        is HomeActivity -> snackBarState?.let {
                            // This when expression must cover every SnackBarState value, so adding
                            // a value needs a message here.
                            val message = when(it) {
                                SnackBarState.REGISTER -> Language.translateOrEmpty(context,
                                    "registration_succeed_message")
                                SnackBarState.LOGIN -> Language.translateOrEmpty(context,
                                    "login_succeed_message")
                            }
                            act.showSnackBar(
                                message,
                                SnackBarType.Success,
                            )
                        }
                    }

                    val deeplinkData = result.getSerializable("KEY_FRAGMENT_RESULT_LOGIN_DEEPLINK") as? LoginDeeplinkData
                    val thirdPartyRedirectUrl = deeplinkData?.redirectUrl
                    // A redirect is followed only when its URL is non-empty, which is what makes
                    // the !! below hold. A deepLink flag of true routes it as a deeplink;
                    // otherwise it opens as a third-party URL without handling the home page.
                    if (!thirdPartyRedirectUrl.isNullOrEmpty()) {
                        // Use deeplink data from Serializable object
                        if (deeplinkData?.deepLink == true) {
                            handleDeeplink(deeplinkData.redirectUrl!!)
                        } else {
                            handleThirdPartyUrl(deeplinkData?.redirectUrl!!, handleHomePage = false)
                        }
                    }
                }
                else -> {
                    // A missing list leaves mallServices null and passes an empty list to
                    // updateMallServices.
                    val mallServiceList =
                        result.getParcelableArrayList<MallService>("KEY_UPDATE_MALL_SERVICE_LIST")?.toList()
                    // Keep only the ids of the services the user selected
                    mallServices = mallServiceList?.filter { it.isClicked }?.map { it.id }
                    val mallId = MallsManager.currentMall?.mallId ?: ""
                    showMallServices(
                        MallServiceHelper.updateMallServices(requireContext(), mallId, mallServiceList ?: emptyList())
                    )
                }
            }
        }
    }
}
