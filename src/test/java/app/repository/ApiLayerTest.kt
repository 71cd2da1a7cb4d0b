package app.repository

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ui.core.ApiResult
import app.ui.core.RemoteDataSource
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetSearchProducts
import app.vallerel.viewmodel.AppInitViewModel
import com.sun.net.httpserver.HttpServer
import config.ApiConfig
import config.ApiCredentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

/** Repositories and a view model through the real client (Retrofit + OkHttp + Gson) against an HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class ApiLayerTest {
    private lateinit var server: HttpServer
    private val seen = mutableListOf<String>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, so runs never clash on a fixed one; the backlog
        // of 0 leaves the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            seen += "${ex.requestURI} client_id=${ex.requestHeaders.getFirst("client_id")}"
            // Any other path answers 404 with a JSON error body, which the error test reads back
            // as code and message.
            val (status, body) = when (ex.requestURI.path) {
                "/api/wc/search-products" ->
                    200 to """[{"id":101,"name":"Classic T-shirt","price":"15.00"},{"id":102,"name":"Hoodie","price":"40.00"}]"""
                "/api/init" -> 200 to """{"init_updated_at":"2026-12-01 10:00:00"}"""
                else -> 404 to """{"code":"rest_no_route","message":"No route was found matching the URL.","data":{"status":404}}"""
            }
            val bytes = body.toByteArray()
            ex.responseHeaders.set("Content-Type", "application/json")
            // The declared length must equal the byte count written below, or the client waits for
            // bytes that never come.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The client's requests reach this server through this property; stopServer clears it so
        // no later test inherits the port.
        System.setProperty("vallerel.api.base", "http://127.0.0.1:${server.address.port}")
        // The value the client_id header is expected to carry in
        // productListComesBackParsedFromTheStoreRoute.
        ApiCredentials.clientId = "ck_test"
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("vallerel.api.base")
    }

    private fun productList(url: String) = runBlocking {
        ProductListRepository(RemoteDataSource().buildApi()).getNewProducts(url, hashMapOf("category" to 21))
    }

    @Test
    fun productListComesBackParsedFromTheStoreRoute() {
        val result = productList(ApiAmsWcGetSearchProducts(v1_route = "search-products").getApiUrl())

        assertTrue(result is ApiResult.Success)
        val products = (result as ApiResult.Success).data
        assertEquals(listOf("Classic T-shirt", "Hoodie"), products.map { it.name })
        assertEquals("15.00", products[0].price)
        // Exactly one request: the category map became the query string and the client_id header
        // was attached.
        assertEquals(listOf("/api/wc/search-products?category=21 client_id=ck_test"), seen)
    }

    @Test
    fun serverErrorAnswerIsAnErrorWithItsCodeAndMessage() {
        // The route is unknown to the server, so the answer is its 404 JSON body rather than a
        // product list.
        val result = productList(ApiAmsWcGetSearchProducts(v1_route = "no-such-route").getApiUrl()) as ApiResult.Error

        assertFalse(result.isNetworkError)
        assertEquals(404, result.errorCode)
        assertEquals("No route was found matching the URL.", result.errorBody?.message)
    }

    @Test
    fun startViewModelGetsTheInitDataThroughItsRepository() {
        val viewModel = AppInitViewModel(
            SplashRepository(RemoteDataSource().buildApi()), ApplicationProvider.getApplicationContext()
        )

        // This request ends up at /api/init on this server, so the success below carries its JSON.
        viewModel.loadInitData("${ApiConfig.default_v2_base_url}/api/init")
        // The result is posted from a background call, so the main looper is idled until it
        // arrives or 10 s pass; on timeout the value is still null and the cast below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.initDataLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val result = viewModel.initDataLiveData.value as ApiResult.Success
        assertEquals("2026-12-01 10:00:00", result.data.init_updated_at)
    }

    @Test
    fun serverDownIsANetworkError() {
        // Stopped before the call, so the connection is refused and the result must be a network
        // error, not an HTTP code.
        server.stop(0)

        val result = productList(ApiAmsWcGetSearchProducts(v1_route = "search-products").getApiUrl())

        assertTrue(result is ApiResult.Error)
        assertTrue((result as ApiResult.Error).isNetworkError)
    }
}
