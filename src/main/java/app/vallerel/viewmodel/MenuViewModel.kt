/*
 * Fetches primary and secondary menu data and exposes each result as LiveData for the UI. The
 * secondary fetch writes the repository result straight into its backing field, while the primary
 * fetch hands its work to menuPrimaryMenuDataCoroutine inside the same viewModelScope, so both
 * stop when the ViewModel is cleared.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MenuRepository
import app.ui.core.ApiUtils
import app.vallerel.android.network.models.customMenu.CustomMenu
import app.ui.core.ApiResult
import kotlinx.coroutines.launch

class MenuViewModel(
    val repository: MenuRepository
) : ViewModel() {

    val _primaryMenu = MutableLiveData<ApiResult<CustomMenu>>()
    private val _secondaryMenu = MutableLiveData<ApiResult<CustomMenu>>()

    // Expose LiveData for the UI to observe
    val primaryMenu: LiveData<ApiResult<CustomMenu>> get() = _primaryMenu
    val secondaryMenu: LiveData<ApiResult<CustomMenu>> get() = _secondaryMenu

    fun getPrimaryMenuData(path: String, menuKey: String) {
        viewModelScope.launch { menuPrimaryMenuDataCoroutine(path, menuKey) }
    }

    fun getSecondaryMenuData(path: String, locale: String) {
        viewModelScope.launch {
            _secondaryMenu.value = repository.getMenuData(path, locale)
        }
    }
}
