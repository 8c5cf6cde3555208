/*
 * Turns a view click into one of ten actions chosen by kind, casting target and extra to the types
 * that action needs. The constructor takes untyped values, so each caller must pass the pair of
 * objects matching its kind, or onClick throws ClassCastException at the click. Kinds 0 to 8 each
 * name one action; any other kind, negative ones included, falls through to the merchant selection
 * branch. The listener keeps no state of its own and only forwards to the fragment, adapter,
 * player or activity it was given.
 */
package com.elronia.aos.ui.base

import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.elronia.aos.R
import com.elronia.aos.common.DomainType
import com.elronia.aos.debug.DebugActivity
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.model.FnBQueuingEntity
import com.elronia.aos.model.FnBReservationEntity
import com.elronia.aos.model.ParkBicycleEntity
import com.elronia.aos.model.ParkCarEntity
import com.elronia.aos.databinding.ActivityDebugBinding
import com.elronia.aos.databinding.FragmentWebviewContainerBinding
import com.elronia.aos.ui.engagementbox.BoxFnbQueuingFragment
import com.elronia.aos.ui.engagementbox.BoxFnbReservationFragment
import com.elronia.aos.ui.engagementbox.BoxParkBicycleFragment
import com.elronia.aos.ui.engagementbox.BoxParkCarFragment
import com.elronia.aos.ui.mall.MallSelectionAdapter
import com.elronia.aos.ui.mall.entity.ShoppingMall
import com.elronia.aos.ui.mallpromotion.VideoPromotionFragment
import com.elronia.aos.ui.uploadreceipt.adapter.UploadReceiptMallSelectionAdapter
import com.elronia.aos.ui.uploadreceipt.adapter.UploadReceiptMerchantSelectionAdapter
import com.elronia.aos.ui.uploadreceipt.entity.MerchantDisplayableModel
import com.elronia.aos.ui.uploadreceipt.entity.UploadReceiptMallDisplayableModel

/**
 * target and extra swap roles between kinds: kind 1 takes the ShoppingMall as target and its
 * adapter as extra, while kind 8 takes the adapter as target and the item as extra.
 */
class MultiClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as WebViewContainerFragment
                val binding = extra as FragmentWebviewContainerBinding
                // Hides the bottom sheet, if the fragment has one, and then reloads the page
                // currently shown in the web view.
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                binding.webView.reload()
            }
            1 -> {
                val adapter = extra as MallSelectionAdapter
                val item = target as ShoppingMall
                // Passes a copy with isSelected inverted and leaves the bound item as it was; for
                // example an unselected mall reaches the adapter with isSelected true.
                adapter.onClick(item.copy(isSelected = !item.isSelected))
            }
            2 -> {
                val mp = target as MediaPlayer
                val fragment = extra as VideoPromotionFragment
                // Reading isPlaying on a player in the wrong state can throw
                // IllegalStateException; any exception counts as not playing, so the click then
                // does nothing.
                val isPlaying = try { mp.isPlaying } catch (e: Exception) { false }
                if (isPlaying) {
                    // The mute button's selection decides the new volume: when selected, volume
                    // drops to 0 and the selection is cleared; when unselected or when the binding
                    // is gone, volume goes to 1 and the button is selected.
                    val selected = fragment.binding?.muteButton?.isSelected == true
                    if (selected) {
                        mp.setVolume(0f, 0f)
                        fragment.binding?.muteButton?.isSelected = false
                    } else {
                        mp.setVolume(1f, 1f)
                        fragment.binding?.muteButton?.isSelected = true
                    }
                }
            }
            3 -> {
                val binding = target as ActivityDebugBinding
                val activity = extra as DebugActivity
                // Only the first radio id that matches is validated; if none of the four buttons
                // is checked, no domain is validated.
                when {
                    binding.domainGroup.checkedRadioButtonId == R.id.radio_uat_nf -> {
                        activity.validateDomain(DomainType.UAT_NF)
                    }
                    binding.domainGroup.checkedRadioButtonId == R.id.radio_uat_gt -> {
                        activity.validateDomain(DomainType.UAT_GT)
                    }
                    binding.domainGroup.checkedRadioButtonId == R.id.radio_prod_gt -> {
                        activity.validateDomain(DomainType.PROD_GT)
                    }
                    binding.domainGroup.checkedRadioButtonId == R.id.radio_prod_nf -> {
                        activity.validateDomain(DomainType.PROD_NF)
                    }
                }
                // The snackbar shows on every click of this kind, whether or not a domain was
                // validated above.
                Snackbar.make(binding.root, "Success!", Snackbar.LENGTH_SHORT).show()
            }
            4 -> {
                // The box opens its entity's redirect path as a deep link.
                (target as BoxFnbQueuingFragment).openDeeplink(Uri.parse((extra as FnBQueuingEntity).redirectPath))
            }
            5 -> {
                // The box opens its entity's redirect path as a deep link.
                (target as BoxFnbReservationFragment).openDeeplink(Uri.parse((extra as FnBReservationEntity).redirectPath))
            }
            6 -> {
                // The box opens its entity's redirect path as a deep link.
                (target as BoxParkBicycleFragment).openDeeplink(Uri.parse((extra as ParkBicycleEntity).redirectPath))
            }
            7 -> {
                // The box opens its entity's redirect path as a deep link.
                (target as BoxParkCarFragment).openDeeplink(Uri.parse((extra as ParkCarEntity).redirectPath))
            }
            // Forwards the item unchanged, unlike kind 1, which flips its selection before handing
            // it on.
            8 -> {
                val adapter = target as UploadReceiptMallSelectionAdapter
                val item = extra as UploadReceiptMallDisplayableModel
                adapter.onClick(item)
            }
            else -> {
                // Reached for kind 9 and for any other value outside 0 to 8.
                val adapter = target as UploadReceiptMerchantSelectionAdapter
                val item = extra as MerchantDisplayableModel
                adapter.onClick(item)
            }
        }
    }
}
