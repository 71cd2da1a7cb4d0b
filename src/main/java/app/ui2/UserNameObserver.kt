/*
 * Ignores the Boolean it observes and treats every change as a cue to reload the stored profile
 * into userProfileState and derive a display name into nameState. When no profile is stored, the
 * guest string is shown. The shared ApiData instance is created first if it is still null.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.userProfile.UserProfileData

class UserNameObserver(
  val userProfileState: MutableState<UserProfileData?>,
  val nameState: MutableState<String>,
  val fragment: ProfileFragment2
) : Observer<Boolean> {
  override fun onChanged(value: Boolean) {
    if (ApiData.instance == null) {
      ApiData.instance = ApiData()
    }
    val context = this.fragment.requireContext()
    this.userProfileState.value = ApiData.getUserProfileData(context)
    if (this.userProfileState.value == null) {
      this.nameState.value = this.fragment.getString(R.string.guest)
    } else {
      val str: String
      // The name field is used only when both first_name and last_name are null or empty; a null
      // name then gives an empty string.
      if (this.userProfileState.value!!.first_name.isNullOrEmpty() &&
        this.userProfileState.value!!.last_name.isNullOrEmpty()
      ) {
        str = this.userProfileState.value?.name ?: ""
      } else {
        // Otherwise first_name and last_name are joined with a single space between them.
        str = "" + this.userProfileState.value?.first_name + " " + this.userProfileState.value?.last_name
      }
      this.nameState.value = str
    }
  }
}
