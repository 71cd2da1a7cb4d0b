/*
 * Exposes cart data as a LiveData map with string keys for observers to read or set.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.EmptyStateRepository

class EmptyStateViewModel(repository: EmptyStateRepository) : ViewModel() {
    val cartData = MutableLiveData<Map<String, Any>>()
}
