package com.elronia.aos.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zenvera.elronia.apollo.graphql.GetPointBalanceQuery

/**
 * Shows the balances fetched by HomeActivityRepository.fetchLatestBalance on the home tab.
 */
internal class SyncLatestBalanceListener(
    private val activity: HomeActivity,
) : (GetPointBalanceQuery.Data) -> Unit {
    override fun invoke(data: GetPointBalanceQuery.Data) {
        val balances = data.pointBalance ?: return
        // A balance type missing from the response counts as 0.
        fun balanceOf(key: String) = balances.firstOrNull { it.pointType.key == key }?.point?.toInt() ?: 0
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.getHomeFragment()?.updateNFPoints(balanceOf("SEED"), balanceOf("POINT"))
        }
    }
}
