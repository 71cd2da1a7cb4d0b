/*
 * Loads country and rewards data through the repository and hands each result to the UI as
 * LiveData. Both fetch methods follow one pattern: launch in viewModelScope, await the repository
 * call, then write the ApiResult into a private backing field that a read-only property exposes.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CartRepository
import app.ui.core.ApiUtils
import app.vallerel.android.network.models.countries.CountryData
import app.vallerel.android.network.models.rewards.RewardsData
import app.ui.core.ApiResult
import kotlinx.coroutines.launch

class CartViewModel(
    private val repository: CartRepository
) : ViewModel() {

    private val _countryData = MutableLiveData<ApiResult<CountryData>>()
    private val _rewardsData = MutableLiveData<ApiResult<RewardsData>>()

    val countryData: LiveData<ApiResult<CountryData>> get() = _countryData
    val rewardsData: LiveData<ApiResult<RewardsData>> get() = _rewardsData

    fun getCountryData(path: String) {
        viewModelScope.launch {
            // Repeated calls overlap, and whichever request finishes last sets the value.
            _countryData.value = repository.getAllCountries(path)
        }
    }

    fun getPointsAndRewards(path: String) {
        viewModelScope.launch {
            _rewardsData.value = repository.getRewardsAndPoints(path)
        }
    }
}
