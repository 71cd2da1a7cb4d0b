package stubs

import org.junit.rules.ExternalResource
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** The stand-in store server for a test: started with it, the app pointed at it (`vallerel.api.base`), stopped after it. */
class StoreServerRule : ExternalResource() {
    val server = StoreServer(0).also {
        it.start()
        System.setProperty("vallerel.api.base", it.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("vallerel.api.base")
    }

    /** The body the store API answers for [route] (under /api/). */
    fun get(route: String): String = HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(URI.create(server.baseUrl() + "/api/" + route)).build(),
        HttpResponse.BodyHandlers.ofString()
    ).body()
}
