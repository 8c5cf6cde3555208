/*
 * Converts phone-region query data into CountryCode entries for a callback.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.elronia.aos.dataobject.CountryCode
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import zenvera.elronia.apollo.graphql.GetPhoneRegionsQuery

class CountryCodeRepository(scope: LifecycleCoroutineScope, view: IRequestStateView) : BaseStatusRepository(scope, view) {

	private fun onCountryCodesFetched(data: GetPhoneRegionsQuery.Data?, onNext: (List<CountryCode>) -> Unit) {
		// A null name or region becomes "", the second field is always "" and the flag false; null
		// data or regions gives an empty list.
		val list = data?.phoneRegions?.map {
			CountryCode.CountryCodeContent(it?.name ?: "", "", it?.region ?: "", false)
		}
			?: emptyList()
		onNext(list)
	}
}
