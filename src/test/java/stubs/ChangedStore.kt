package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.InputStreamReader
import java.nio.file.Files
import java.nio.file.Path

/** A store file for `StoreServer(port, file)`: the stand-in's store.json as [change] leaves it. */
fun changedStore(change: (JsonObject) -> Unit): Path {
    val data = InputStreamReader(StoreServer::class.java.getResourceAsStream("store.json")!!).use { JsonParser.parseReader(it).asJsonObject }
    change(data)
    return Files.createTempFile("store", ".json").also { Files.writeString(it, data.toString()) }
}
