package app.ui2

import app.binding.ForgotPasswordBinding
import app.vallerel.android.network.models.forgotPassword.ForgotPasswordData
import app.ui.core.ApiResult

class ForgotPasswordObserver(private val fragment: ForgotPasswordFragment) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        val apiResult = value as ApiResult? ?: return
        val binding = fragment.binding as ForgotPasswordBinding
        binding.progressBar.setVisibility(8)
        when (apiResult) {
            is ApiResult.Success<*> -> {
                jf.a_2.c(fragment.requireContext(),
                    (apiResult.data as ForgotPasswordData).message,
                    0
                ).show()
            }
            is ApiResult.Error -> {
                jf.a_2.b(fragment.requireContext(),
                    apiResult.errorBody?.message.toString(),
                ).show()
            }
            else -> {}
        }
    }
}
