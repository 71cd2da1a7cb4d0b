/*
 * On every emitted value, whatever it is, reloads the stored user profile into the fragment and
 * then refreshes its greeting.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.vallerel.android.network.ApiData

class SearchConfigObserver(private val fragment: ProfileFragment) :
    Observer<Boolean> {

    override fun onChanged(isSearchEnabled: Boolean) {

        if(ApiData.instance == null)
            ApiData.instance = ApiData()
        fragment.userProfile  = ApiData.getUserProfileData(fragment.requireContext())
        fragment.updateGreeting()
    }
}
