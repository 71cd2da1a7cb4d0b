package app.ui.core

import app.vallerel.android.network.response.ErrorBody
import com.google.gson.Gson
import config.ApiCredentials
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/** The repositories' base: runs API calls into an [ApiResult] and builds the store's request headers. */
open class ApiUtils {

    /**
     * Delegates to the top-level function, so all three entry points behave the same.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): ApiResult<T> = app.ui.core.safeApiCall(apiCall)

    /** The store app's client id/secret and, when [authToken] ("<token_type> <access_token>") is given, the user's. */
    fun getHeaders(authToken: String? = null): HashMap<String, Any> {
        val headers = hashMapOf<String, Any>(
            "client_id" to ApiCredentials.clientId,
            "client_secret" to ApiCredentials.clientSecret
        )
        // A null or empty token sends only the app credentials, without an Authorization header.
        if (!authToken.isNullOrEmpty()) headers["Authorization"] = authToken
        return headers
    }

    companion object {
        suspend fun <T> safeApiCall(apiCall: suspend () -> T): ApiResult<T> = app.ui.core.safeApiCall(apiCall)
    }
}

/** Runs [apiCall] off the main thread; an HTTP error or a failed connection comes back as [ApiResult.Error]. */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): ApiResult<T> = withContext(Dispatchers.IO) {
    // The call runs on the IO dispatcher; the result comes back to the caller's context.
    try {
        ApiResult.Success(apiCall.invoke())
    } catch (e: HttpException) {
        val body = try {
            // A missing or unreadable error body leaves body null, but the HTTP code is still
            // reported.
            Gson().fromJson(e.response()?.errorBody()?.charStream(), ErrorBody::class.java)
        } catch (_: Exception) {
            null
        }
        ApiResult.Error(false, e.code(), body)
    } catch (e: SocketTimeoutException) {
        ApiResult.Error(true, null, null, isTimeout = true)
    } catch (e: IOException) {
        ApiResult.Error(true, null, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // an answer that could not be read as the expected model
        ApiResult.Error(false, null, null)
    }
}
