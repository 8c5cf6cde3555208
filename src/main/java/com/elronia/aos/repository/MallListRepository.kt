/*
 * Loads the mall list over REST and caches it in both MallsManager lists. The network is skipped
 * when a cached list exists, unless a refresh is forced. The fetch runs as a batch job in the base
 * class. onNext runs on the main thread once both lists hold the new malls, or runs at once when
 * the cache is used.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.repository.base.BaseRestfulRepository
import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MallListRepository(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    iRequestStateView: IRequestStateView
) : BaseRestfulRepository(
    lifecycleCoroutineScope, iRequestStateView
) {

    fun fetchMallList(forceRefresh: Boolean, onNext: () -> Unit) {
        // An empty cache counts as a miss, so an empty server result causes a refetch on every
        // call.
        if (forceRefresh || MallsManager.mallList.isEmpty()) {
            runBatchJob("MallListRepository", {
                try {
                    val response = callApi { RetrofitClientV2.service.getMalls("priority") }
                    // response!! throws if callApi returned null. Null or unconvertible entries
                    // are dropped, and a missing data list becomes empty.
                    val malls = response!!.data?.mapNotNull {
                        it?.convertToShoppingMall()
                    } ?: emptyList()
                    val registeredMalls = MallsManager.registeredMalls
                    registeredMalls.apply { clear(); addAll(malls) }
                    MallsManager.mallList.apply {
                        clear()
                        addAll(malls)
                    }
                    withContext(Dispatchers.Main) {
                        onNext()
                    }
                } catch (e: Exception) {
                    // Any failure, including a null response, is rethrown with its cause, and
                    // onNext is then not called.
                    throw IllegalStateException(
                        "Error fetching mall list: ${e.message}", e
                    )
                }
            })
        } else onNext()
    }
}
