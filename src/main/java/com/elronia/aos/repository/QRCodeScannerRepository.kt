/*
 * Sends QR scan results and reward requests to the backend as Apollo GraphQL queries and
 * mutations, and hands the responses back through caller-supplied callbacks. Every method builds
 * one operation and passes it to the inherited getWithLoading, together with a lambda that
 * receives the response data, which may be null. Four methods treat null data as an error by
 * throwing ErrorCodeException with code OS999. checkWithUnknownLinks instead sorts the mapping
 * result into an event or a BaseErrorCode, and it invokes neither callback when the data is
 * missing.
 */
package com.elronia.aos.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleCoroutineScope
import com.apollographql.apollo3.api.Optional
import com.elronia.aos.R
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.helper.ErrorCodeMapping
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.model.UnknownUniversalScanEvent
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.ErrorCodeException
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.language.Language
import zenvera.elronia.apollo.graphql.GetDirectRedeemMutation
import zenvera.elronia.apollo.graphql.GetQRCodeMappingQuery
import zenvera.elronia.apollo.graphql.GetRewardDetailQuery
import zenvera.elronia.apollo.graphql.GetWalletRewardDetailQuery
import zenvera.elronia.apollo.graphql.ScanQRCodeQuery
import zenvera.elronia.apollo.graphql.type.DirectRedeemInput
import zenvera.elronia.apollo.graphql.type.DirectRedemptionType
import zenvera.elronia.apollo.graphql.type.QrcodeMappingType
import zenvera.elronia.apollo.graphql.type.QrcodeScannerType
import zenvera.elronia.apollo.graphql.type.RewardDetailInput
import zenvera.elronia.apollo.graphql.type.RewardWalletStatus
import zenvera.elronia.apollo.graphql.type.ScanQrcodeInput
import zenvera.elronia.apollo.graphql.type.WalletRewardDetailInput

/**
 * The lifecycle scope and request-state view are not stored here; they are only passed on to
 * BaseStatusRepository, which runs the requests.
 */
class QRCodeScannerRepository(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    iRequestStateView: IRequestStateView,
) : BaseStatusRepository(lifecycleCoroutineScope, iRequestStateView) {

    /**
     * Sends the scanned text and the scanner entry type as ScanQrcodeInput, and passes non-null
     * response data to onNext.
     */
    fun checkQRCodeWithBackend(
        qrCodeContent: String,
        entryType: QrcodeScannerType,
        onNext: (ScanQRCodeQuery.Data) -> Unit,
    ) {
        val scanQRCodeQuery =
            ScanQRCodeQuery(input = ScanQrcodeInput(entryType, qrCodeContent))
        getWithLoading(scanQRCodeQuery) {
            // A null response never reaches onNext; it becomes the OS999 ErrorCodeException thrown
            // inside the getWithLoading callback.
            val result = it ?: throw ErrorCodeException("OS999")
            onNext(result)
        }
    }

    fun checkWithUnknownLinks(
        context: Context,
        linkString: String,
        onNext: (UnknownUniversalScanEvent) -> Unit,
        onFailed: (BaseErrorCode) -> Unit
    ) {
        // The raw link string is the whole query input, and the server decides what kind of target
        // it maps to.
        getWithLoading(GetQRCodeMappingQuery(input = linkString)) {
            // If either the data or qrcodeMapping is null, the let block is skipped, so neither
            // onNext nor onFailed is called.
            it?.qrcodeMapping?.let {
                // The lookup is keyed on the server message and may return null. Each field below
                // then falls back: an empty code, the server title and message, and the default
                // account-error banner.
                val errorCode = ErrorCodeMapping.getErrorCode(context, it.message)
                when (it.type) {
                    QrcodeMappingType.QRCODE_MAPPING_TYPE_INVITATION_CODE,
                    QrcodeMappingType.QRCODE_MAPPING_TYPE_DO_GOOD_ACTION -> {
                        if (!it.success) {
                            // On failure the server deeplink is still attached to the error, and
                            // the success CTA key is used as its primary action.
                            onFailed(
                                BaseErrorCode.WithDeeplinkActionErrorCode(
                                    errorCode?.code ?: "",
                                    errorCode?.titleLanguageKey ?: it.title,
                                    errorCode?.descriptionLanguageKey ?: it.message,
                                    "sustainable_action_scan_success",
                                    "",
                                    errorCode?.bannerImageResId
                                        ?: R.drawable.ic_banner_account_error,
                                    it.deeplink
                                )
                            )
                            // Leaves the let block, so a failed mapping never also emits a
                            // MessageEvent.
                            return@let
                        }
                        onNext(
                            UnknownUniversalScanEvent.MessageEvent(
                                deeplink = it.deeplink,
                                title = it.title,
                                message = it.message,
                                ctaButtonText = Language.translate(
                                    context, "sustainable_action_scan_success"
                                ),
                                isDoGoodAction = it.type == QrcodeMappingType.QRCODE_MAPPING_TYPE_DO_GOOD_ACTION
                            )
                        )
                    }
                    QrcodeMappingType.QRCODE_MAPPING_TYPE_DEEP_LINK -> {
                        // Only DEEP_LINK mappings are parsed and checked against the app's known
                        // navigation endpoints before being forwarded.
                        val uri = Uri.parse(it.deeplink)
                        val endpoint = DeeplinkHelper.processDeeplink(uri)
                        when (endpoint) {
                            // A when subject compared with an expression uses equals, so this
                            // branch matches only when the returned endpoint equals a newly built
                            // Unknown().
                            DeeplinkNavigationEndPoint.Unknown() -> {
                                onFailed(
                                    BaseErrorCode.GeneralErrorCode(
                                        code = "",
                                        titleLanguageKey = "deeplink_link_error_title",
                                        descriptionLanguageKey = "deeplink_link_error_description",
                                        primaryCTALanguageKey = "deeplink_link_error_cta",
                                        secondaryCTALanguageKey = "",
                                        bannerImageResId = R.drawable.ic_banner_account_error
                                    )
                                )
                                return@let
                            }
                            else -> {
                                // The event carries the original deeplink string, not the resolved
                                // endpoint, so the receiver resolves it again.
                                onNext(UnknownUniversalScanEvent.DeeplinkEvent(it.deeplink))
                            }
                        }
                    }
                    else -> {
                        // Any mapping type not handled above, including values added to the enum
                        // later, produces the generic fallback error.
                        onFailed(BaseErrorCode.FallbackErrorCode())
                    }
                }
            }
        }
    }

    fun directRedeemOffer(
        couponId: String,
        type: DirectRedemptionType,
        timeStamp: Int,
        merchantId: String,
        onSuccess: (GetDirectRedeemMutation.Data) -> Unit
    ) {
        // The four arguments go into DirectRedeemInput positionally, so their order must match the
        // input type's constructor.
        getWithLoading(
            GetDirectRedeemMutation(
                DirectRedeemInput(
                    couponId,
                    type,
                    timeStamp,
                    merchantId
                )
            )
        ) {
            val result = it ?: throw ErrorCodeException("OS999")
            onSuccess(result)
        }
    }

    fun getCouponBottomSheetData(
        id: String,
        onComplete: (company: GetWalletRewardDetailQuery.Data) -> Unit
    ) {
        // The request is always limited to rewards with VALID wallet status, so this sheet cannot
        // load other statuses.
        getWithLoading(
            GetWalletRewardDetailQuery(
                input = Optional.present(
                    WalletRewardDetailInput(
                        id = id,
                        status = RewardWalletStatus.VALID
                    )
                )
            )
        ) {
            val result = it ?: throw ErrorCodeException("OS999")
            onComplete(result)
        }
    }

    fun getOfferBottomSheetData(
        id: String,
        onComplete: (offerDetail: GetRewardDetailQuery.Data) -> Unit
    ) {
        // Unlike the wallet query, only the reward id is sent, with no status filter.
        getWithLoading(
            GetRewardDetailQuery(
                input = Optional.present(RewardDetailInput(rewardId = id))
            )
        ) {
            val result = it ?: throw ErrorCodeException("OS999")
            onComplete(result)
        }
    }
}
