package app.ui.core

import app.vallerel.android.network.response.ErrorBody

/** The outcome of one API call: the parsed answer, or why there is none. */
sealed class ApiResult<out T> {

    /**
     * Holds whatever the call returned, including null when T is nullable.
     */
    data class Success<out T>(val data: T) : ApiResult<T>() {
        /**
         * Another name for data; both return the same object.
         */
        val value: T get() = data
    }

    /**
     * [isNetworkError]: no answer came (no connection, host not reached, read failed); [isTimeout]: the answer did not
     * come in time. Otherwise the server answered with HTTP [errorCode] and [errorBody] (its JSON error, if any).
     */
    data class Error(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?,
        val isTimeout: Boolean = false
    ) : ApiResult<Nothing>()
}
