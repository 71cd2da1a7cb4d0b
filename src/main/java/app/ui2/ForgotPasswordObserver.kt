/*
 * Handles the forgot-password result: it hides the fragment's progress bar, then shows the server
 * message on success or the error body's message on failure.
 */
package app.ui2

import android.widget.Toast
import app.binding.ForgotPasswordBinding
import app.vallerel.android.network.models.forgotPassword.ForgotPasswordData
import app.ui.core.ApiResult

class ForgotPasswordObserver(private val fragment: ForgotPasswordFragment) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        val apiResult = value as ApiResult<*>? ?: return
        val binding = fragment.binding as ForgotPasswordBinding
        // 8 is View.GONE; hiding before the branch covers every non-null result, including those
        // that show no message.
        binding.progressBar.setVisibility(8)
        when (apiResult) {
            is ApiResult.Success<*> -> {
                Toast.makeText(fragment.requireContext(),
                    (apiResult.data as ForgotPasswordData).message,
                    Toast.LENGTH_SHORT
                ).show()
            }
            is ApiResult.Error -> {
                // If errorBody or its message is null, toString() shows the text "null".
                Toast.makeText(fragment.requireContext(),
                    apiResult.errorBody?.message.toString(), Toast.LENGTH_SHORT
                ).show()
            }
            else -> {}
        }
    }
}
