/*
 * Handles the change-password API result for ChangePasswordFragment2: a null value is ignored, and
 * any value that is not an ApiResult fails the cast. Success shows a toast and calls
 * setTitleBarFragment with BACK, while Error toasts the error body's message.
 */
package app.ui2

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.binding.ProgressBinding
import app.ui.core.ApiResult
import app.vallerel.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import toast.ToastUtils

class PasswordChangeObserver(private val fragment: ChangePasswordFragment2) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as ApiResult<*>?)?.let { result ->
            (fragment.binding as ProgressBinding).progressBar.visibility = View.GONE // Hide loading spinner
            // The spinner is hidden before branching, so it goes away on every non-null result,
            // including ones that are neither Success nor Error.
            when (result) {
                is ApiResult.Success<*> -> {
                    ToastUtils.success(
                        fragment.requireContext(),
                        fragment.getString(R.string.password_change_success_message),
                        Toast.LENGTH_SHORT
                    ).show()

                    fragment.setTitleBarFragment(AMSTitleBar.LeftButton.BACK, fragment)
                }
                is ApiResult.Error -> {
                    val errorMessage = result.errorBody?.message
                    ToastUtils.error(fragment.requireContext(), errorMessage.toString()).show()
                }
                else -> {}
            }
        }
    }
}
