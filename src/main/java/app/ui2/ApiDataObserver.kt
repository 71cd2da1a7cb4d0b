/*
 * When the observed value changes, makes sure an ApiData instance exists, then loads the stored
 * user profile into the fragment, marks it logged in and refreshes its sections and greeting.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.vallerel.android.network.ApiData

class ApiDataObserver(private val fragment: ProfileFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val result = t as Boolean?
        if (ApiData.getInstance() == null) {
            val apiData = ApiData()
            ApiData.instance = apiData
        }
        fragment.userProfile = ApiData.getUserProfileData(fragment.requireContext())
        fragment.isLoggedIn = true
        fragment.updateSectionVisibility()
        fragment.updateGreeting()
    }
}
