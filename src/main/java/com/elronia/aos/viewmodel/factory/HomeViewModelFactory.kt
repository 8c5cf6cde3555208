/*
 * Builds HomeViewModel for ViewModelProvider from the two repositories given to this factory, and
 * rejects any other class.
 */
package com.elronia.aos.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elronia.aos.repository.EngagementBoxRepository
import com.elronia.aos.repository.HomeRepository
import com.elronia.aos.viewmodel.HomeViewModel

class HomeViewModelFactory(
    private val homeRepository: HomeRepository,
    private val engagementBoxRepository: EngagementBoxRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of HomeViewModel, so the unchecked cast to T
        // holds.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(homeRepository, engagementBoxRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
