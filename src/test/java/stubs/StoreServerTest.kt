package stubs

import app.repository.ApiRepository3
import app.repository.LoginRepository
import app.repository.MyOrdersGetOrderDetails
import app.repository.MyOrdersRepository
import app.repository.PaymentsCreateOrder
import app.repository.userLogin
import app.ui.core.RemoteDataSource
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

@RunWith(RobolectricTestRunner::class) // OkHttp reads android.os.Build
class StoreServerTest {
    private val server = StoreServer(0).also { it.start() }
    private val http = HttpClient.newHttpClient()

    @After
    fun stop() = server.stop()

    private fun call(path: String): JsonElement {
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/api/wc/" + path))
        val response = http.send(request.build(), HttpResponse.BodyHandlers.ofString())
        assertEquals(response.body(), 200, response.statusCode())
        return JsonParser.parseString(response.body())
    }

    private fun field(list: JsonElement, name: String) = list.asJsonArray.map { it.asJsonObject[name].asString }

    @Test
    fun ordersOfTheLoggedInUserShowTheOrderJustCreatedThroughTheAppsRepositories() = runBlocking {
        val api = RemoteDataSource().buildApi()
        val wc = server.baseUrl() + "/api/wc/"
        val login = LoginRepository(api).userLogin(wc + "login", hashMapOf("username" to "jane@example.org", "password" to "secret-pass-1"))
        val auth = login.token_type + " " + login.access_token
        val orders = ApiRepository3(api)
        fun order(product: String, quantity: Int) = hashMapOf<String, Any>("payment_method" to "cod",
            "shipping_lines" to listOf(mapOf("instance_id" to "1")), "line_items" to listOf(mapOf("product_id" to product, "quantity" to quantity)))
        val order = PaymentsCreateOrder(orders, wc + "createorder", auth, order("1032", 2))()
        PaymentsCreateOrder(orders, wc + "createorder", "", order("105", 1))()

        assertEquals("82.90", order.total) // 2 x 39.00 (sale price of the M hoodie) + 4.90 flat rate
        val mine = MyOrdersGetOrderDetails(MyOrdersRepository(api), wc + "orders", auth, hashMapOf("page" to 1, "per_page" to 20))()
        assertEquals(listOf(order.id), mine.map { it.id })
    }

    @Test
    fun productListsAreReallySearchedFilteredSortedAndPaged() {
        assertEquals(listOf("Classic T-shirt", "Graphic T-shirt", "V-neck T-shirt"),
            field(call("products?search=t-shirt&orderby=title&order=asc"), "name"))
        val byPrice = "search-products?category=20&stock_status=instock&orderby=price&order=desc&per_page=2"
        assertEquals(listOf("Zip Hoodie", "Graphic T-shirt"), field(call("$byPrice&page=1"), "name"))
        assertEquals(listOf("V-neck T-shirt", "Classic T-shirt"), field(call("$byPrice&page=2"), "name"))
        assertEquals(listOf("Baseball Cap", "Classic T-shirt"), field(call("products?filter%5Bpa_color%5D=42&orderby=title&order=asc"), "name"))
    }
}
