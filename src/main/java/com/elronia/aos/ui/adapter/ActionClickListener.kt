/*
 * Routes a view click to one of three behaviours picked by the integer type, and casts first,
 * second and third to whatever that branch expects. Type 1 sends an engagement box row's redirect
 * path to the homepage adapter. Type 0 publishes a selector choice as a fragment result, refilters
 * the list and schedules the sheet's dismissal. Any other value handles an upload receipt success
 * action. Each `as` cast throws ClassCastException at click time if the constructor arguments
 * don't match the type.
 */
package com.elronia.aos.ui.adapter

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkPathKey
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.model.EngagementBoxModel
import com.elronia.aos.ui.GetPhotoBottomSheet
import com.elronia.aos.ui.base.GeneralSelectorModel
import com.elronia.aos.ui.base.SelectorDismissRunnable
import com.elronia.aos.ui.uploadreceipt.ReceiptType
import com.elronia.aos.ui.uploadreceipt.UploadReceiptSuccessFragment

// Shared click listener; type selects what first, second and third hold.
class ActionClickListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val type: Int
): View.OnClickListener {

    /**
     * The clicked view v is never read, so the outcome depends only on the constructor arguments.
     */
    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                val viewHolder = first as RecyclerView.ViewHolder

                val rowData = second as EngagementBoxModel
                val adapter = third as HomepageEngagementBoxAdapter

                // Each view holder subclass is paired with one EngagementBoxModel subtype. The
                // safe cast means a mismatched row, or a holder not listed here, does nothing.
                if (viewHolder is HomepageEngagementBoxAdapter.FnbQueuingViewHolder) {
                    (rowData as? EngagementBoxModel.FnBQueuing)
                        ?.let { adapter.clickAction(it.entity.redirectPath) }
                } else if (viewHolder is HomepageEngagementBoxAdapter.FnbReservationViewHolder) {
                    (rowData as? EngagementBoxModel.FnBReservation)
                        ?.let { adapter.clickAction(it.entity.redirectPath) }
                } else if (viewHolder is HomepageEngagementBoxAdapter.ParkBicycleViewHolder) {
                    (rowData as? EngagementBoxModel.ParkBicycle)
                        ?.let { adapter.clickAction(it.entity.redirectPath) }
                } else if (viewHolder is HomepageEngagementBoxAdapter.ParkCarViewHolder) {
                    (rowData as? EngagementBoxModel.ParkCar)
                        ?.let { adapter.clickAction(it.entity.redirectPath) }
                } else if (viewHolder is HomepageEngagementBoxAdapter.ChargeTransactionViewHolder) {
                    (rowData as? EngagementBoxModel.ChargeTransaction)
                        ?.let { adapter.clickAction(it.entity.redirectPath) }
                }
            }
            // In this branch first is the adapter, second its view holder and third the chosen
            // row. The adapter's callback provides the arguments, activity and adapter used below.
            0 -> {
                val currentAdapter = first as GeneralSelectorBottomSheetAdapter
                val currentViewHolder = second as GeneralSelectorBottomSheetAdapter.InnerViewHolder
                val currentRowData = third as GeneralSelectorModel

                val callBack = currentAdapter.callback
                currentViewHolder.bindingAdapterPosition

                // The bundle carries the selected model plus KEY_FROM_UID copied from the
                // callback's arguments. If that argument is absent, KEY_FROM_UID is an empty
                // string.
                val bundle = Bundle().apply {
                    putParcelable("KEY_SELECTED_MODEL", currentRowData)
                    putString(
                        "KEY_FROM_UID",
                        callBack.arguments?.getString("KEY_FROM_UID") ?: ""
                    )
                }

                // The result goes to the activity's supportFragmentManager under the
                // KEY_REQUEST_KEY argument, so the receiver must listen there with the same key.
                // If there is no activity, no result is sent.
                callBack.activity?.supportFragmentManager?.apply {
                    setFragmentResult(
                        callBack.arguments?.getString("KEY_REQUEST_KEY") ?: "",
                        bundle
                    )
                }

                // Setting filterText to the chosen label and then calling notifyDataSetChanged
                // makes every row rebind against the new text.
                callBack.adapter.apply {
                    filterText = currentRowData.label
                    notifyDataSetChanged()
                }

                // SelectorDismissRunnable runs on the main thread 500 ms after the click, after
                // the result has been set and the list redrawn.
                Handler(Looper.getMainLooper()).postDelayed(
                    SelectorDismissRunnable(callBack),
                    500L
                )
            }
            else -> {
                // Here first is the ReceiptType and third the fragment. Second is read as the
                // transaction id only in the CarPark case.
                val type = first as ReceiptType
                val fragment = third as UploadReceiptSuccessFragment

                when (type) {
                    ReceiptType.CarPark -> {
                        val transactionId = second as String
                        // The deeplink joins the CarPark and CarParkRedeemReceipt path keys and
                        // passes the id under the name "transactionid".
                        val uri = Uri.parse(DeeplinkHelper.buildSpecifiedDeeplink(
                            listOf(
                                DeeplinkPathKey.CarPark.key,
                                DeeplinkPathKey.CarParkRedeemReceipt.key
                            ),
                            mapOf(Pair(
                                "transactionid",
                                transactionId
                            ))
                        ))
                        fragment.openDeeplink(uri)
                    }
                    else -> {
                        // Every receipt type other than CarPark shows a GetPhotoBottomSheet in
                        // SUCCESSFUL_RE_SUBMIT mode.
                        val getPhotoBottomSheet =
                            GetPhotoBottomSheet.newInstance(
                                type = GetPhotoBottomSheet.Type.SUCCESSFUL_RE_SUBMIT
                            )

                        // The sheet is shown on the fragment's parent fragment manager, tagged
                        // "GetPhotoBottomSheet".
                        getPhotoBottomSheet.show(
                            fragment.parentFragmentManager,
                            "GetPhotoBottomSheet"
                        )
                    }
                }
            }
        }
    }
}
