package stubs

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

class StoreServerTest {
    private val server = StoreServer(0).also { it.start() }
    private val http = HttpClient.newHttpClient()

    @After
    fun stop() = server.stop()

    private fun call(path: String, body: String? = null, auth: String? = null): JsonElement {
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/api/wc/" + path))
        auth?.let { request.header("Authorization", it) }
        body?.let { request.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(it)) }
        val response = http.send(request.build(), HttpResponse.BodyHandlers.ofString())
        assertEquals(response.body(), 200, response.statusCode())
        return JsonParser.parseString(response.body())
    }

    private fun field(list: JsonElement, name: String) = list.asJsonArray.map { it.asJsonObject[name].asString }

    @Test
    fun ordersOfTheLoggedInUserShowTheOrderJustCreated() {
        val login = call("login", """{"username":"jane@example.org","password":"secret-pass-1"}""").asJsonObject
        val auth = login["token_type"].asString + " " + login["access_token"].asString
        val shipping = """"shipping_lines":[{"instance_id":"1"}]"""
        val order = call("createorder", """{"payment_method":"cod",$shipping,"line_items":[{"product_id":"1032","quantity":2}]}""", auth).asJsonObject
        call("createorder", """{"payment_method":"bacs",$shipping,"line_items":[{"product_id":"105","quantity":1}]}""")

        assertEquals("82.90", order["total"].asString) // 2 x 39.00 (sale price of the M hoodie) + 4.90 flat rate
        assertEquals(listOf(order["id"].asString), field(call("orders?page=1&per_page=20", auth = auth), "id"))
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
