/*
 * Backs a field editor: fetchCustomFields loads checkout fields into checkoutFields through
 * getCustomFields on viewModelScope, and getStatesForCountry looks up the states of the selected
 * country in _countryData, which callers assign first.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.FieldEditorRepository
import app.vallerel.android.network.models.checkoutFields.CheckoutFieldData
import app.vallerel.android.network.models.countries.CountryDataItem
import app.vallerel.android.network.models.countries.State
import app.ui.core.ApiResult

class FieldEditorViewModel(val repository: FieldEditorRepository) : ViewModel() {
    /**
     * First holds the country list and second the selected country name; only getStatesForCountry
     * checks initialization, so any other read before assignment throws.
     */
    lateinit var _countryData: Pair<List<CountryDataItem>, String>
    val checkoutFields = MutableLiveData<ApiResult<CheckoutFieldData>>()
    val states = MutableLiveData<ArrayList<State>>()

    /**
     * The url argument reaches getCustomFields as its countryCode.
     */
    fun fetchCustomFields(url: String) {
        viewModelScope.launch { getCustomFields(url) }
    }


    /**
     * Returns the selected country's states with its name; the states are null when _countryData
     * is unset or no country matches.
     */
    fun getStatesForCountry(): Pair<ArrayList<State>?, String> {
        if (!::_countryData.isInitialized) return Pair(null, "")
        val currentCountryName = _countryData.second
        // The match needs exact, case-sensitive equality of names; if several countries match, the
        // first one is used.
        val currentCountryData = _countryData.first.filter {
            it.name == currentCountryName
        }
        return if (currentCountryData.isNotEmpty()) {
            Pair(currentCountryData.first().states as ArrayList<State>, currentCountryName)
        } else {
            Pair(null, currentCountryName)
        }
    }
}
