package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by product detail and its option picker: the options offered for one attribute and the option chosen. */
class VariationViewModel : ViewModel() {
    /** The options to offer and the one selected now. */
    val variationOptions = MutableLiveData<Pair<List<String>, String?>>()

    /** The option the user picked. */
    val attributesLiveData = MutableLiveData<String>()

    /**
     * This sets value directly, so it must be called on the main thread. Observers then get the
     * options and the selection together.
     */
    fun openVariationTag(options: List<String>, selected: String?) {
        variationOptions.value = Pair(options, selected)
    }
}
